/*
 * Exercises the older goods details, fill-order and pay screens, each built directly from an
 * intent with its extras. `signIn` sets up the shared `server` and the user, `addAddress` gives
 * that user an address through the server's own path, and `@After` shuts the server down. Each
 * test checks both what the screen shows and what the server recorded.
 */
package com.ralvito.jingxuan.legacy;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.address.AddressTest;
import com.ralvito.jingxuan.model.CreateOrderBean;
import com.ralvito.jingxuan.ui.activity.FillOrderActivity;
import com.ralvito.jingxuan.ui.activity.GoodDetailsActivity;
import com.ralvito.jingxuan.ui.activity.PayActivity;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J07b and J09b: the older goods details, fill-order and pay screens, started from the host with their extras. */
@RunWith(RobolectricTestRunner.class)
public class OlderShoppingTest {

    private static final String PHONE = "13800001818";
    private MallServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    /**
     * The main screen is started before the sign-in, and the user is then looked up in the
     * server's state by phone.
     */
    private MallState.User signIn() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, PHONE);
        return server.state.byPhone(PHONE);
    }

    /**
     * The address is added through the server path with the user's login token; its city code
     * matches the `CITYCODE` preference set in the details test.
     */
    private void addAddress(MallState.User user) {
        Map<String, String> p = new HashMap<>();
        p.put("consigneeName", "张三");
        p.put("consigneePhone", PHONE);
        p.put("cityCode", "610100");
        p.put("area", "陕西省西安市雁塔区");
        p.put("address", "科技路1号");
        server.answer(new MallServer.Call("user/userAddress/addAddress", server.state.login(user), p));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsDetailsShowTheSkuWithItsCityStockAndPutItInTheCart() throws Exception {
        MallState.User user = signIn();
        // The city code is stored before the details screen is built, so it is already there when
        // the screen starts.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "CITYCODE", "610100");
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("goodId", "100401")).setup().get();
        TestApp.until(() -> text(details, R.id.good_details_name).contains("简约双人床"));
        assertTrue(text(details, R.id.good_details_price).contains("2599"));
        assertTrue(details.findViewById(R.id.good_details_add_cart).isShown()); // bought, not booked for measuring

        details.findViewById(R.id.good_details_add_cart).performClick();
        // The property dialog is a fragment tagged `parameter`; its view exists only after it is
        // laid out, so there are two waits.
        TestApp.until(() -> details.getFragmentManager().findFragmentByTag("parameter") != null);
        DialogFragment dialog = (DialogFragment) details.getFragmentManager().findFragmentByTag("parameter");
        TestApp.until(() -> dialog.getView() != null);
        dialog.getView().findViewById(R.id.choose_property_good_add_cart).performClick();
        // The cart entry appears on the server asynchronously; the test waits for it, then checks
        // its SKU and owner.
        TestApp.until(() -> !server.state.carts.isEmpty());
        assertEquals("100401", server.state.carts.get(0).sku.id);
        assertEquals(user.id, server.state.carts.get(0).userId);
        TestApp.until(() -> !dialog.isAdded()); // closed: the details show the price the dialog showed, less its "¥ "
        assertEquals("2599.00", text(details, R.id.good_details_price));

        GoodDetailsActivity sofa = Robolectric.buildActivity(GoodDetailsActivity.class, new Intent().putExtra("goodId", "100101")).setup().get();
        TestApp.until(() -> "安装服务、测量服务".equals(text(sofa, R.id.can_choose_service))); // made to measure: both services offered
    }

    @Test
    public void fillOrderPricesTheGoodsCreatesAnOrderAndItsPaymentBooksTheInstallationDay() throws Exception {
        MallState.User user = signIn();
        ArrayList<CreateOrderBean> goods = new ArrayList<>();
        goods.add(new CreateOrderBean("100201", 1, 1)); // installed, after its 20 days' supply
        Intent intent = new Intent().putExtra("selectGoods", goods);
        ArrayList<CreateOrderBean> withBeds = new ArrayList<>(goods);
        withBeds.add(new CreateOrderBean("100401", 2, 2)); // two beds, both installed
        FillOrderActivity noAddress = Robolectric.buildActivity(FillOrderActivity.class,
                new Intent().putExtra("selectGoods", withBeds)).setup().get();
        // Removing one bed's installation must lower the total by 14797 − 14647 = 150.
        TestApp.until(() -> text(noAddress, R.id.fill_order_foot_total).contains("14797")); // 8999 + 300 + 2 × (2599 + 150)
        assertTrue(noAddress.findViewById(R.id.item_allorderbody_instal_cl).isShown()); // the sofa's installation, to choose
        ((RecyclerView) noAddress.findViewById(R.id.fill_order_rv)).getChildAt(2).findViewById(R.id.item_allorderbody_instal_del).performClick();
        TestApp.until(() -> text(noAddress, R.id.fill_order_foot_total).contains("14647")); // one bed installed: charged once
        noAddress.findViewById(R.id.fill_order_foot_next).performClick();
        // With no address, moving on is refused with the `please_choose_address` toast and no
        // order is created.
        assertEquals(noAddress.getString(R.string.please_choose_address),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString());
        assertTrue(server.state.orders.isEmpty());

        addAddress(user);
        FillOrderActivity fill = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        // Only the first good is ordered here, so the total is 8999 + 300 = 9299.
        TestApp.until(() -> text(fill, R.id.fill_order_foot_total).contains("9299"));
        assertTrue(text(fill, R.id.fill_order_take_people).contains("张三"));
        // Adds a second address and chooses it, so the order's consignee becomes 李四.
        AddressTest.addAndChoose(fill, R.id.fill_head_yesAdrr_ll, "李四", "科技路2号");
        assertEquals("李四", text(fill, R.id.fill_order_take_people));
        RecyclerView rows = fill.findViewById(R.id.fill_order_rv);
        // The installation-time cell sits in the list's foot, so the list is scrolled and idled
        // until the foot is laid out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // to the foot
        ShadowLooper.idleMainLooper();
        fill.findViewById(R.id.installCl).performClick();
        // Confirming the date dialog without changing it picks the first day offered.
        TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String day = TestApp.daysAhead(21); // the first day offered, in its own year
        assertEquals(day, text(fill, R.id.installTimeTv));

        fill.findViewById(R.id.fill_order_foot_next).performClick();
        // The paying dialog appears only after the order has been created, so the server's single
        // order can then be read.
        TestApp.until(() -> fill.getSupportFragmentManager().findFragmentByTag("PayingToOrderDialog") != null);
        MallState.Order order = server.state.orders.values().iterator().next();
        assertEquals(user.id, order.userId);
        // Status 0 and `payMethod` "1" are recorded before payment; the booking exists only after
        // `payNotify`.
        assertEquals(0, order.status);
        assertEquals("1", order.payMethod);
        assertEquals("李四", order.userName);
        assertTrue(server.payNotify(order.id)); // paid: the installation booking keeps the day as the current screens do
        assertEquals(1, server.state.bookings.size()); // the sofa's installation
        assertEquals(day, server.state.bookings.values().iterator().next().appointmentTime);
    }

    @Test
    public void payAsksForTheOrdersPaymentAndTheOrderStaysUnpaid() throws Exception {
        MallState.User user = signIn();
        addAddress(user);
        Map<String, String> p = new HashMap<>();
        // The last address in the list is the one just added.
        p.put("addressId", server.state.addresses.get(server.state.addresses.size() - 1).id);
        p.put("receiveOrdersStr", "[{\"skuId\":\"100101\",\"skuNumber\":1,\"installNumber\":0}]");
        p.put("payType", "1");
        server.answer(new MallServer.Call("order/app/order/create", server.state.login(user), p));
        MallState.Order order = server.state.orders.values().iterator().next();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra("is_order", true).putExtra("id", order.id)
                .putExtra("rest_millis", "1800000").putExtra("actual_payment", "3999.00")).setup().get();
        pay.findViewById(R.id.pay_tv_pay_now).performClick();
        TestApp.until(() -> pay.getSupportFragmentManager().findFragmentByTag("PayingToOrderDialog") != null);
        assertEquals("1", order.payMethod);
        assertEquals(0, order.status);
    }
}
