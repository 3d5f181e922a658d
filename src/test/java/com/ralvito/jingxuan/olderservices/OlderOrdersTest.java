/*
 * Tests the first-generation order list fragment and the screens it opens, with orders placed
 * directly through a mall server. Static helpers place an order through server calls, host the
 * list in a bare activity, and find and click views by their text, idling the main looper after
 * each click so posted work runs before the next check. The first test follows an unpaid order
 * from list to details to cancellation, then a paid and shipped one to logistics and receipt. The
 * second cancels a paid order from its details and opens the refund it makes.
 */
package com.ralvito.jingxuan.olderservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.OrderDetailsActivity;
import com.ralvito.jingxuan.ui.activity.OrderDetailsRefundActivity;
import com.ralvito.jingxuan.ui.activity.SendDetailsActivity;
import com.ralvito.jingxuan.ui.fragment.CommonOrderFragment;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10b: the first-generation order list (CommonOrderFragment) and its screens, as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrdersTest {

    /**
     * Each test assigns it, so the after-method can shut the server down; it stays null if a test
     * fails before that.
     */
    private MallServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    static final String PHONE = "13800001019";

    /** Signs in and places an order for one sofa through the older fill-order path; answers its id. */
    static String placeOrder(MallServer server) throws Exception {
        // Both calls below go straight to server.answer with this user's new token, without the
        // app's screens.
        MallState.User user = server.state.byPhone(PHONE);
        String token = server.state.login(user);
        Map<String, String> p = new HashMap<>();
        p.put("consigneeName", "张三");
        p.put("consigneePhone", PHONE);
        p.put("cityCode", "610100");
        p.put("area", "陕西省西安市雁塔区");
        p.put("address", "科技路1号");
        server.answer(new MallServer.Call("user/userAddress/addAddress", token, p));
        // The new address is taken as the last one in the server's list.
        String addressId = server.state.addresses.get(server.state.addresses.size() - 1).id;
        // Clearing the map keeps the address fields out of the order-create call that reuses it.
        p.clear();
        p.put("addressId", addressId);
        // One order line: sku 100101, quantity 1, no installation.
        p.put("receiveOrdersStr", "[{\"skuId\":\"100101\",\"skuNumber\":1,\"installNumber\":0}]");
        p.put("payType", "0");
        server.answer(new MallServer.Call("order/app/order/create", token, p));
        String id = null;
        // Keeps the id of the last order the loop visits.
        for (MallState.Order o : server.state.orders.values()) id = o.id;
        return id;
    }

    static CommonOrderFragment showList(int tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment list = CommonOrderFragment.newInstance(tab);
        // commitNow attaches the fragment at once, so its views exist when the caller starts
        // waiting on texts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    static void chooseReason(FragmentActivity activity, String reason) {
        // The bottom sheet must already be showing under this tag; the tests wait for it first, as
        // a null dialog would throw here.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        View view = dialog.getView();
        // The reason's text view may not listen for clicks itself, so the loop below climbs to the
        // nearest ancestor that does.
        View item = find(view, reason);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        // Idling lets the selection's posted work run before the confirm button reads it.
        ShadowLooper.idleMainLooper();
        view.findViewById(R.id.bottom_select_tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, String text) {
        // Depth-first, in child order, returning the first TextView whose text equals the given
        // one exactly; contentEquals compares styled text by its characters. Null when none
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row or item that shows this text (the nearest view up the tree that listens for clicks). */
    static void clickItem(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The failure message lists every text on screen, to show what was there instead.
        if (view == null) throw new AssertionError("no view with text " + text + " in " + AppHost.texts(activity));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast (ToastUtil shows its own view), or null. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Null when no toast has been shown or the latest one has no custom view.
        if (toast == null || toast.getView() == null) return null;
        return ((TextView) toast.getView().findViewById(R.id.title_text)).getText().toString();
    }

    static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Clicks the positive button of the most recently shown AlertDialog, then idles so its
        // action runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsTheOrderItsDetailsCancelAndLogistics() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, PHONE);
        String id = placeOrder(server);

        CommonOrderFragment list = showList(0);
        FragmentActivity host = list.getActivity();
        // The list loads asynchronously; the status text is the sign that the row is there.
        TestApp.until(() -> AppHost.texts(host).contains("待付款"));
        assertTrue(AppHost.texts(host).contains("北欧布艺沙发 浅灰 三人位"));
        assertTrue(AppHost.texts(host).contains("共1件商品"));

        // The row opens the older details screen with the order's id.
        clickItem(host, "北欧布艺沙发 浅灰 三人位");
        Activity details = AppHost.next(host);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        // The details load asynchronously, so the test waits for the order id before reading the
        // rest.
        TestApp.until(() -> AppHost.texts(details).contains(id));
        assertTrue(AppHost.texts(details).contains("待付款"));
        assertTrue(AppHost.texts(details).contains("张三"));

        // Cancelling an unpaid order from the list asks a reason and closes the order.
        TestApp.click(host, "取消订单");
        // The reason sheet is a dialog fragment, so the wait looks it up in the fragment manager.
        TestApp.until(() -> host.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment") != null);
        chooseReason(host, "我不想买了");
        // The cancel reaches the server asynchronously; the test waits for status 2, and the
        // chosen reason is stored with it.
        TestApp.until(() -> server.state.orders.get(id).status == 2);
        assertEquals("我不想买了", server.state.orders.get(id).cancelReason);
        TestApp.until(() -> AppHost.texts(host).contains("已取消"));

        // A paid, shipped order: the list's "查看物流" opens the logistics screen, "确认收货" finishes it.
        String sent = placeOrder(server);
        // Pays and ships the second order on the server only; the refresh reloads the list so its
        // row shows the new buttons.
        server.payNotify(sent);
        server.shipOrder(sent);
        list.refresh();
        TestApp.until(() -> AppHost.texts(host).contains("确认收货"));
        TestApp.click(host, "查看物流");
        Activity logistics = AppHost.next(host);
        assertEquals(SendDetailsActivity.class, logistics.getClass());
        // The logistics screen shows the courier number the server gave the order when shipping
        // it.
        TestApp.until(() -> AppHost.texts(logistics).contains(server.state.orders.get(sent).courierNumber));
        assertTrue(AppHost.texts(logistics).contains("运输中")); // the shipment's status
        // The list's views are still reachable after the logistics screen opens, so receipt is
        // confirmed from the same host.
        TestApp.click(host, "确认收货");
        confirmDialog();
        // Confirming the dialog sends the receipt, after which the server status becomes 98.
        TestApp.until(() -> server.state.orders.get(sent).status == 98);
    }

    @Test
    public void cancellingAPaidOrderOnTheDetailsRefundsItAndShowsTheRefund() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, PHONE);
        String id = placeOrder(server);
        // Marks the order paid before its details open, so they show it awaiting shipment.
        server.payNotify(id);

        // The details screen takes the order id from the order_id extra.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new android.content.Intent().putExtra("order_id", id)).setup().get();
        TestApp.until(() -> AppHost.texts(details).contains("待发货"));
        TestApp.click(details, "取消订单");
        // Here a confirm dialog comes first and the reason sheet only after it.
        confirmDialog();
        TestApp.until(() -> details.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment") != null);
        chooseReason(details, "其他原因");
        // Both the status change and a refund record must land before the refund is read back.
        TestApp.until(() -> server.state.orders.get(id).status == 2 && !server.state.refunds.isEmpty());
        MallState.Refund refund = server.state.refund(server.state.byPhone(PHONE), id);

        // Reloaded, it is a refunding order whose badge opens the refund.
        Activity again = Robolectric.buildActivity(OrderDetailsActivity.class,
                new android.content.Intent().putExtra("order_id", id)).setup().get();
        // A fresh instance loads the order again, now showing its refund state.
        TestApp.until(() -> AppHost.texts(again).contains("退款中"));
        TestApp.click(again, "退款中");
        Activity refundScreen = AppHost.next(again);
        assertEquals(OrderDetailsRefundActivity.class, refundScreen.getClass());
        // The refund screen shows the refund's own code and the reason chosen at cancellation.
        TestApp.until(() -> AppHost.texts(refundScreen).contains(refund.code));
        assertTrue(AppHost.texts(refundScreen).contains("其他原因"));
    }
}
