/*
 * Robolectric tests that drive the order-management screens against an in-process mall server and
 * check both the screens and the server's own order records. setUp signs one user in and adds four
 * single-item orders straight into the server state, then pays three, ships two and marks one
 * finished, so each status tab has exactly one order. The tests open the screens from the main
 * activity, then find views by their shown text inside one tab's OrderManagerFragment, using the
 * count, find, click and tabTexts helpers. Each action is followed by idling the main looper or by
 * polling with TestApp.until instead of asserting at once. tearDown shuts the server down after
 * every test.
 */
package com.ralvito.jingxuan.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.LogisticsProgressActivity;
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude.BookingOrderScheduleItemView;
import com.ralvito.jingxuan.ui.activity.MyOrderDetailsActivity;
import com.ralvito.jingxuan.ui.activity.OrderManagerActivity;
import com.ralvito.jingxuan.ui.fragment.OrderManagerFragment;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

    /**
     * The phone both signs the user in and becomes each order's userTel, so every seeded order
     * belongs to the signed-in user.
     */
    private static final String PHONE = "13800000091";
    private MallServer server;
    private MallState st;
    /**
     * Kept as fields so the tests can assert server-side changes (status, deleted, cancelReason)
     * on the same objects the server mutates.
     */
    private MallState.Order unpaid, toShip, shipped, finished;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        st = server.state;
        MallState.User user = st.byPhone(PHONE);
        unpaid = order(user, "100101");   // 3999.00
        toShip = order(user, "100102");   // 4599.00
        shipped = order(user, "100103");  // 4199.00
        finished = order(user, "100401"); // 2599.00
        // unpaid is left out, so it stays in the awaiting-payment state it was created in.
        for (MallState.Order o : new MallState.Order[]{toShip, shipped, finished}) server.payNotify(o.id);
        server.shipOrder(shipped.id);
        server.shipOrder(finished.id);
        // Status is set directly rather than through confirming receipt; 98 is the value the order
        // routes map to the finished tradeState "5".
        finished.status = 98;
    }

    /**
     * Builds a one-line goods array (one unit of the SKU), prices it with st.quote and inserts the
     * order into st.orders directly, without any app request.
     */
    private MallState.Order order(MallState.User user, String sku) {
        JsonArray goods = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("goodsSkuId", sku);
        line.addProperty("num", "1");
        goods.add(line);
        MallState.Order o = new MallState.Order();
        o.id = st.nextId("81");
        o.userId = user.id;
        o.quote = st.quote(user, st.lines(goods), "", null);
        o.userName = "张三";
        o.userTel = PHONE;
        o.address = "陕西省西安市雁塔区科技路1号";
        o.area = "610100";
        // Adding the current order count gives each seeded order a distinct, increasing creation
        // time; for example, if the map is empty, unpaid gets now and toShip gets now+1.
        o.created = st.now() + st.orders.size();
        // Track entries are {time, text} pairs; the first one says the order was submitted and is
        // awaiting payment.
        o.track.add(new Object[]{o.created, "订单已提交，等待付款"});
        st.orders.put(o.id, o);
        return o;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachTabListsItsOwnAndASentOrderShowsItsLogisticsThenIsReceivedAndDeleted() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        main.findViewById(R.id.waitSh).performClick();
        Activity orders = AppHost.next(main);
        assertEquals(OrderManagerActivity.class, orders.getClass());
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // The "awaiting receipt" shortcut opens the pager on tab 3.
        assertEquals(3, pager.getCurrentItem());
        // Indexed by tab; tab 0 ("all") holds all four orders, so it gets no single price.
        String[] prices = {"", "3999.00", "4599.00", "4199.00", "2599.00"};
        // Visits every tab from 4 down to 0, waiting until each list has loaded; count returns -1
        // until then, so the wait ends only once that tab's adapter holds at least one order.
        for (int i = 4; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            int tab = i;
            TestApp.until(() -> count(orders, tab) > 0);
            if (i > 0) {
                assertEquals(1, count(orders, tab));
                // The footer reads "1 item in total, sum ¥price".
                assertTrue(tabTexts(orders, tab).contains("共1件, 合计: ¥" + prices[i]));
            }
        }
        assertEquals(4, count(orders, 0));

        pager.setCurrentItem(3, false);
        TestApp.until(() -> tabTexts(orders, 3).contains("查看物流"));
        click(orders, 3, "查看物流");
        Activity logistics = AppHost.next(orders);
        assertEquals(LogisticsProgressActivity.class, logistics.getClass());
        TestApp.until(() -> AppHost.texts(logistics).toString().contains("仓库已发货"));
        // The courier number on the logistics screen must be the one the server gave the shipped
        // order.
        assertTrue(AppHost.texts(logistics).toString().contains(shipped.courierNumber));
        View step = AppHost.find(logistics.getWindow().getDecorView(), BookingOrderScheduleItemView.class);
        assertEquals(View.GONE, step.findViewById(R.id.recyclerViewImages).getVisibility()); // a step with no pictures
        assertTrue(AppHost.texts(logistics).contains("第三方物流配送")); // a courier, not the mall's own fitter

        // The orders activity is still reachable while the logistics screen is on top, so "confirm
        // receipt" is clicked on tab 3 directly.
        click(orders, 3, "确认收货");
        confirm();
        // 98 on the server means the confirmation reached it, not just the dialog.
        TestApp.until(() -> shipped.status == 98);
        pager.setCurrentItem(4, false);
        // The completed tab now holds finished and shipped.
        TestApp.until(() -> count(orders, 4) == 2);
        // Deletes whichever order's button comes first in the view tree, which is why the next
        // wait accepts either order being deleted.
        click(orders, 4, "删除订单");
        confirm();
        TestApp.until(() -> finished.deleted || shipped.deleted);
        TestApp.until(() -> count(orders, 4) == 1);
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetailsWithAChosenReason() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        main.findViewById(R.id.waitPay).performClick();
        Activity orders = AppHost.next(main);
        TestApp.until(() -> count(orders, 1) == 1);
        // Locates the unpaid order by its footer text, then walks up to the item view that handles
        // the click.
        View item = find(orders, 1, "共1件, 合计: ¥3999.00");
        while (!(item instanceof com.ralvito.jingxuan.ui.adapter.tangram.OrderManagerItemView)) item = (View) item.getParent();
        item.performClick();
        // The intent is taken instead of the started activity, so the details screen can be built
        // with a controller that can recreate it.
        android.content.Intent opened = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MyOrderDetailsActivity> turned = Robolectric.buildActivity(MyOrderDetailsActivity.class, opened).setup();
        // the reasons' sheet, open as the screen turns, comes back with them and closes
        TestApp.until(() -> AppHost.texts(turned.get()).contains("取消订单"));
        TestApp.click(turned.get(), "取消订单");
        TestApp.until(() -> turned.get().getSupportFragmentManager().findFragmentByTag("cancelDialog") != null);
        // Recreating simulates a configuration change while the cancel sheet is open; the sheet
        // must come back under the same tag.
        turned.recreate();
        Fragment restored = turned.get().getSupportFragmentManager().findFragmentByTag("cancelDialog");
        // The restored sheet must reload all four reasons into its list.
        TestApp.until(() -> restored.getView() != null && ((RecyclerView) restored.getView().findViewById(R.id.recyclerView)).getChildCount() == 4);
        restored.getView().findViewById(R.id.imgClose).performClick();
        ShadowLooper.idleMainLooper();
        // turned.get() now returns the recreated activity instance, which the rest of the test
        // uses.
        Activity details = turned.get();
        TestApp.until(() -> AppHost.texts(details).contains("取消订单"));
        TestApp.click(details, "取消订单");
        FragmentManager fm = ((FragmentActivity) details).getSupportFragmentManager();
        TestApp.until(() -> fm.findFragmentByTag("cancelDialog") != null && fm.findFragmentByTag("cancelDialog").getView() != null);
        View sheet = fm.findFragmentByTag("cancelDialog").getView();
        RecyclerView reasons = sheet.findViewById(R.id.recyclerView);
        TestApp.until(() -> reasons.getChildCount() == 4);
        sheet.findViewById(R.id.tvDetermine).performClick(); // no reason chosen: nothing is sent
        ShadowLooper.idleMainLooper();
        // Confirming without a reason must leave the sheet open.
        assertTrue(fm.findFragmentByTag("cancelDialog").isVisible());
        reasons.getChildAt(0).performClick();
        sheet.findViewById(R.id.tvDetermine).performClick();
        TestApp.until(() -> unpaid.status == 2);
        assertEquals("我不想买了", unpaid.cancelReason);
        TestApp.until(() -> AppHost.texts(details).toString().contains("关闭原因：我不想买了"));
    }

    /**
     * Presses the positive button of the most recently shown dialog, which must be a support
     * AlertDialog, then runs the queued main-thread work.
     */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns -1 while the tab's fragment, its view or its adapter does not exist yet, so "not
     * loaded" is never mistaken for an empty list.
     */
    private static int count(Activity activity, int tab) {
        Fragment f = fragment(activity, tab);
        if (f == null || f.getView() == null) return -1;
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Fails with the tab's visible texts when the text is missing, then idles the looper so the
     * click's effects are applied.
     */
    private static void click(Activity activity, int tab, String text) {
        find(activity, tab, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(Activity activity, int tab, String text) {
        View found = withText(fragment(activity, tab).getView(), text);
        if (found == null) throw new AssertionError("no " + text + " in " + tabTexts(activity, tab));
        return found;
    }

    /**
     * Depth-first search in child order; returns the first shown TextView whose text equals the
     * given one exactly.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Tab index 0 to 4 selects the fragment by its order-type label, so the result does not depend
     * on the order of getFragments(); returns null if that tab's fragment does not exist yet.
     */
    private static Fragment fragment(Activity activity, int tab) {
        String type = new String[]{"全部", "待付款", "待发货", "待收货", "交易完成"}[tab];
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManagerFragment && type.equals(((OrderManagerFragment) f).getOrderType())) return f;
        }
        return null;
    }

    /**
     * Returns an empty list while the tab's fragment or its view is missing.
     */
    private static List<String> tabTexts(Activity activity, int tab) {
        List<String> out = new ArrayList<>();
        Fragment f = fragment(activity, tab);
        if (f != null && f.getView() != null) collect(f.getView(), out);
        return out;
    }

    /**
     * Collects shown, non-empty texts in pre-order, parents before children.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
