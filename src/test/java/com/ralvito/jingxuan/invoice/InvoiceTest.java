/*
 * Robolectric tests of the invoice flow: picking paid orders, filling in the invoice header and
 * address, then browsing the invoice history, its details and its orders. `paidOrder` creates and
 * pays orders through the server's own request paths, and `call` checks each answer's `errorCode`.
 * The view helpers `collect` and `tap` search only views that are shown. The tests share `server`,
 * which `@After` shuts down.
 */
package com.ralvito.jingxuan.invoice;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.coupon.CouponTest;
import com.ralvito.jingxuan.ui.activity.BillDetailsActivity;
import com.ralvito.jingxuan.ui.activity.BillNotesActivity;
import com.ralvito.jingxuan.ui.activity.BillOrderDetailsActivity;
import com.ralvito.jingxuan.ui.activity.BillSettingActivity;
import com.ralvito.jingxuan.ui.activity.DrawBillActivity;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * The same user signs in for both tests; each test gets a fresh server.
     */
    private static final String PHONE = "13800000031";
    private MallServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    @Test
    public void twoPickedOrdersMakeOneInvoiceThatTheHistoryListsWithTheirTotal() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        paidOrder(PHONE, "100101");
        paidOrder(PHONE, "100201");
        paidOrder(PHONE, "100301");
        TestApp.startAtMain();
        // MyFragment's 我的发票 branch has no menu title: the screen is started as that branch does.
        Activity draw = Robolectric.buildActivity(DrawBillActivity.class).setup().get();
        TestApp.until(() -> AppHost.texts(draw).contains("全选（3）"));

        List<CheckBox> boxes = new ArrayList<>();
        // `collect` gathers the shown checkboxes in tree order; the first two stand for two of the
        // three orders.
        collect(draw.getWindow().getDecorView(), CheckBox.class, boxes);
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        // The total is read before moving on so it can later be compared with the server's own sum
        // for the invoiced orders.
        String total = ((TextView) draw.findViewById(R.id.billdraw_tv_total)).getText().toString();
        draw.findViewById(R.id.billdraw_tv_next).performClick();
        Activity setting = AppHost.next(draw);
        assertEquals(BillSettingActivity.class, setting.getClass());

        TestApp.type(setting, R.id.bill_setting_et_company_name, "某某家居有限公司");
        TestApp.type(setting, R.id.bill_setting_et_code, "91610000123456789X");
        TestApp.type(setting, R.id.bill_setting_et_taker, "张三");
        TestApp.type(setting, R.id.bill_setting_et_phone, "13900000001");
        setting.findViewById(R.id.bill_setting_tv_city).performClick();
        // The city picker is a dialog fragment added under the tag `newAddAddress`.
        TestApp.until(() -> setting.getFragmentManager().findFragmentByTag("newAddAddress") != null);
        DialogFragment picker = (DialogFragment) setting.getFragmentManager().findFragmentByTag("newAddAddress");
        for (String level : new String[]{"陕西省", "西安市", "雁塔区"}) {
            // `tap` returns false until the level's text is shown, so each `until` retries as the
            // picker loads the next level. Province, city and district must be tapped in this
            // order.
            TestApp.until(() -> picker.getDialog() != null && tap(picker.getDialog().getWindow().getDecorView(), level));
        }
        assertEquals("陕西省西安市雁塔区", ((TextView) setting.findViewById(R.id.bill_setting_tv_city)).getText().toString());
        TestApp.type(setting, R.id.bill_setting_et_address, "科技路1号");
        setting.findViewById(R.id.bill_setting_tv_save).performClick();
        TestApp.until(setting::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so the result
        // code and intent of `setting` are handed to `draw` through `receiveResult`.
        ShadowActivity shadow = Shadows.shadowOf(setting);
        Shadows.shadowOf(draw).receiveResult(setting.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // With two of the three orders invoiced, only one order is left to pick.
        TestApp.until(() -> AppHost.texts(draw).contains("全选（1）"));

        MallState.Invoice invoice = server.state.invoices.get(0);
        assertEquals(2, invoice.orderIds.size());
        BigDecimal sum = BigDecimal.ZERO;
        // Each invoiced order's `quote.pay` is added as a `BigDecimal`, then formatted with `¥`
        // and `AppTextUtils.formatMoney`; the result must match the total shown before saving.
        for (String id : invoice.orderIds) sum = sum.add(server.state.orders.get(id).quote.pay);
        String money = "¥" + AppTextUtils.formatMoney(sum.doubleValue());
        assertEquals(money, total);

        // `rightView` opens the invoice history list.
        draw.findViewById(R.id.rightView).performClick();
        Activity notes = AppHost.next(draw);
        assertEquals(BillNotesActivity.class, notes.getClass());
        TestApp.until(() -> AppHost.texts(notes).contains("某某家居有限公司"));
        assertTrue(AppHost.texts(notes).contains(money));

        // Taps the history row that shows the company name.
        tap(notes.getWindow().getDecorView(), "某某家居有限公司");
        Activity details = AppHost.next(notes);
        assertEquals(BillDetailsActivity.class, details.getClass());
        assertTrue(AppHost.texts(details).contains("陕西省西安市雁塔区科技路1号"));
        // This view in the details screen opens the invoice's order list.
        details.findViewById(R.id.bill_details_tv_health_status).performClick();
        Activity orders = AppHost.next(details);
        assertEquals(BillOrderDetailsActivity.class, orders.getClass());
        TestApp.until(() -> AppHost.texts(orders).containsAll(java.util.Arrays.asList(
                "订单号：" + invoice.orderIds.get(0), "订单号：" + invoice.orderIds.get(1))));
    }

    @Test
    public void aMissingHeaderIsRefusedAndNoOrderPickedIsRefused() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        paidOrder(PHONE, "100301");
        Activity draw = Robolectric.buildActivity(DrawBillActivity.class).setup().get();
        TestApp.until(() -> AppHost.texts(draw).contains("全选（1）"));
        // No checkbox was clicked, so moving on is refused at once with a toast.
        draw.findViewById(R.id.billdraw_tv_next).performClick();
        assertEquals("请至少选择一个订单!", CouponTest.toast());

        // The settings screen is started with the extras `oiIdsStr` and `price`. Only the code
        // field is filled, so the company name is still empty when saving.
        Activity setting = Robolectric.buildActivity(BillSettingActivity.class,
                new Intent().putExtra("oiIdsStr", "x").putExtra("price", 1299.0)).setup().get();
        TestApp.type(setting, R.id.bill_setting_et_code, "91610000123456789X");
        setting.findViewById(R.id.bill_setting_tv_save).performClick();
        TestApp.until(() -> "请输入发票抬头!".equals(CouponTest.toast()));
        assertFalse(setting.isFinishing());
        // Neither refusal may leave an invoice on the server.
        assertTrue(server.state.invoices.isEmpty());
    }

    /** An order the user made and paid earlier, through the server's own paths. */
    private void paidOrder(String phone, String skuId) throws Exception {
        String token = null;
        String userId = server.state.byPhone(phone).id;
        for (Map.Entry<String, String> e : server.state.tokens.entrySet()) if (e.getValue().equals(userId)) token = e.getKey();
        Map<String, String> address = new HashMap<>();
        address.put("consigneeName", "张三");
        address.put("consigneePhone", "13900000001");
        address.put("area", "陕西省西安市雁塔区");
        address.put("address", "科技路1号");
        address.put("cityCode", "610113");
        String addressId = call("user/userAddress/addAddress", token, address).get("data").getAsString();
        Map<String, String> order = new HashMap<>();
        // The order list is JSON built by concatenation, with the SKU id inserted as given.
        order.put("receiveOrdersStr", "[{\"skuId\":\"" + skuId + "\",\"skuNumber\":1,\"installNumber\":0}]");
        order.put("addressId", addressId);
        order.put("payType", "1");
        String code = call("order/app/order/create", token, order).getAsJsonObject("data").get("orderCode").getAsString();
        assertTrue(server.payNotify(code));
    }

    /**
     * Fails the test with the raw body as its message unless `errorCode` is 0; otherwise returns
     * the parsed answer.
     */
    private com.google.gson.JsonObject call(String path, String token, Map<String, String> params) {
        String body = server.answer(new MallServer.Call(path, token, params)).getBody().readUtf8();
        com.google.gson.JsonObject answer = new JsonParser().parse(body).getAsJsonObject();
        assertEquals(body, 0, answer.get("errorCode").getAsInt());
        return answer;
    }

    /**
     * Hidden subtrees are skipped entirely, so only shown views of the given type are added, in
     * depth-first order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (!view.isShown()) return;
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /**
     * Unlike `CouponTest.tap`, a missing text returns false instead of throwing, so this can be
     * used as an `until` condition. The last matching text wins, and the click goes to its nearest
     * ancestor that has a click listener.
     */
    private static boolean tap(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        View hit = null;
        for (TextView t : texts) if (text.contentEquals(t.getText())) hit = t;
        if (hit == null) return false;
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }
}
