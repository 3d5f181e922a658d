/*
 * Robolectric tests of the booking screens against a local MallServer. Each test seeds a booking
 * in the server's state and advances it through status codes. It then opens the booking list from
 * the "我的" tab, a card's details and the screens those lead to, and checks the shown texts and the
 * server's state after the user's taps. Answers arrive on the main looper, so every check after a
 * step waits through TestApp.until instead of asserting at once. setUp signs in one fixed phone
 * before each test, and tearDown stops that test's server.
 */
package com.ralvito.jingxuan.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.BookingOrderActivity;
import com.ralvito.jingxuan.ui.activity.BookingOrderDetailsActivity;
import com.ralvito.jingxuan.ui.activity.BookingOrderScheduleActivity;
import com.ralvito.jingxuan.ui.activity.MeasureResultRenderingActivity;
import com.ralvito.jingxuan.ui.activity.QuotationActivity;
import com.ralvito.jingxuan.ui.activity.ShowImageActivity;
import com.ralvito.jingxuan.ui.fragment.BookingOrderFragment;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen, so the lists lay out all their rows
public class BookingOrderTest {

    /**
     * The account signed in before each test; booking() looks the user up by this same number, so
     * the two must stay equal.
     */
    private static final String PHONE = "13800000011";
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        // TestApp.server() drops the last test's session before starting, and the sign-in must
        // come before booking(), which reads this user's id from the server by phone.
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets a new server in setUp, so each one is stopped here.
        server.shutdown();
    }

    /** A measurement booking of the sofa, moved through the given statuses as the platform would. */
    private MallState.Booking booking(String... statuses) {
        // Every booking starts at status "0" with a matching first record, so the status codes
        // passed in replay the platform's moves from the very beginning.
        MallState st = server.state;
        MallState.Booking b = st.newBooking("32", st.byPhone(PHONE).id, st.sku("100101"));
        b.status = "0";
        b.appointmentTime = "2026-12-20 10:00";
        b.userName = "张三";
        b.userTel = PHONE;
        b.address = "北京市朝阳区建国路1号";
        b.price = new BigDecimal("100.00");
        b.earnest = new BigDecimal("500.00");
        // Total is the deposit plus the price: 500.00 + 100.00 = 600.00.
        b.total = b.earnest.add(b.price);
        // A record is an array of time, text, status code and a list of strings, as the server
        // state keeps it.
        b.records.add(new Object[]{st.now(), "预约单已提交，等待付款", "0", new java.util.ArrayList<String>()});
        // Statuses are applied in the order given; the schedule screen later shows steps that the
        // initial record lacks, such as "测量完成，待平台提交方案". With no statuses, the booking stays unpaid
        // at "0".
        for (String status : statuses) server.advanceBooking(b.id, status);
        return b;
    }

    /**
     * Launches as a later start, so the app opens straight on MainActivity rather than a
     * first-start screen.
     */
    private Activity openBookings() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        tapRow(main, "我的预约");
        // The activity the row tap started must be the booking list, or the rest of the test would
        // run on the wrong screen.
        Activity list = AppHost.next(main);
        assertEquals(BookingOrderActivity.class, list.getClass());
        return list;
    }

    /** Taps the menu row showing this text (the row, not its label, takes the tap). */
    private static void tapRow(Activity activity, String text) {
        // The match is usually the label; the loop climbs its parents to the first view that has a
        // click listener.
        View row = withText(activity.getWindow().getDecorView(), text);
        while (row != null && !row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /**
     * isShown is tested only on the matching TextView. It is false under any hidden ancestor, so
     * hidden rows are still skipped even though hidden groups are walked through.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void clickFirstCard(Activity activity) {
        // Takes the first RecyclerView in the window, waits until it has laid out a card, and taps
        // card 0, which is the one booking seeded so far.
        RecyclerView rv = AppHost.find(activity.getWindow().getDecorView(), RecyclerView.class);
        TestApp.until(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
    }

    @Test
    public void aMeasuredBookingShowsUnderItsStateWithItsStepsAndItsQuotation() throws Exception {
        // Advanced through "1", "2", "3", "4" and "6"; for this booking the list labels the state
        // "已接单".
        MallState.Booking b = booking("1", "2", "3", "4", "6");
        // The goods' deposit changes after the booking's own 500.00 was set. The details then show
        // "¥ 500.50", with the cents kept.
        b.sku.goods.earnestPrice = new BigDecimal("500.50"); // a deposit with cents
        Activity list = openBookings();
        // The list loads from the server, so the appointment text marks when the rows have
        // arrived.
        TestApp.until(() -> AppHost.texts(list).contains("预约时间：2026-12-20 10:00"));
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("已接单"));

        clickFirstCard(list);
        Activity details = AppHost.next(list);
        assertEquals(BookingOrderDetailsActivity.class, details.getClass());
        // "查看进度" only appears once the details answer has landed.
        TestApp.until(() -> AppHost.texts(details).contains("查看进度"));
        assertTrue(AppHost.texts(details).toString(), AppHost.texts(details).contains("¥ 500.50"));
        TestApp.click(details, "查看进度");
        Activity schedule = AppHost.next(details);
        assertEquals(BookingOrderScheduleActivity.class, schedule.getClass());
        // Waits for the latest step, then checks that an earlier step is listed as well.
        TestApp.until(() -> AppHost.texts(schedule).contains("测量完成，待平台提交方案"));
        assertTrue(AppHost.texts(schedule).toString(), AppHost.texts(schedule).contains("工人已接单，待上门测量"));

        details.findViewById(R.id.tvQuotation).performClick();
        Activity quotation = AppHost.next(details);
        assertEquals(QuotationActivity.class, quotation.getClass());
        TestApp.until(() -> AppHost.texts(quotation).contains("北欧布艺沙发 浅灰 三人位"));
        // the booked sofa and its installation, summed
        List<String> lines = AppHost.texts(quotation);
        // "¥ 3999" is shown without decimals while "200.00" keeps them; the sum is 3999 + 200.00 =
        // 4199, shown as "费用合计： ¥ 4199".
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList("¥ 3999", "200.00", "费用合计： ¥ 4199")));

        // the design pictures; a tapped one opens in the viewer with all of them
        details.findViewById(R.id.tvRendering).performClick();
        Activity rendering = AppHost.next(details);
        assertEquals(MeasureResultRenderingActivity.class, rendering.getClass());
        RecyclerView pictures = rendering.findViewById(R.id.recyclerView);
        TestApp.until(() -> pictures.getChildCount() > 0);
        // Child 1 is the second picture.
        pictures.getChildAt(1).performClick();
        // Reads the intent without starting the viewer, so its extras can be checked first.
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(rendering).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        List<String> urls = viewer.getStringArrayListExtra("urls");
        // The list is ordered by picture number: design-<id>-1 comes first, then -2.
        assertTrue(urls.toString(), urls.get(0).endsWith("img/design-" + b.id + "-1.png") && urls.get(1).endsWith("-2.png"));
        // The viewer receives every picture the adapter holds, not just the tapped one.
        assertEquals(urls.size(), pictures.getAdapter().getItemCount());
        // The tapped index 1 is shown one-based as "2/" followed by the count.
        assertTrue(AppHost.texts(AppHost.start(viewer)).contains("2/" + urls.size())); // the tapped one of all

        // turned on the 待付款 tab, the screen still lists only the unpaid booking there
        booking().appointmentTime = "2026-12-21 09:00";
        // A second, unpaid booking now exists alongside the measured one. recreate() rebuilds the
        // activity as on a configuration change, and turned.get() is read again on each poll
        // because it then returns the new instance.
        ActivityController<BookingOrderActivity> turned = Robolectric.buildActivity(BookingOrderActivity.class,
                new Intent().putExtra("order_status", "0")).setup();
        turned.recreate();
        // shownTab is null until the recreated fragments are attached and have views, so it is
        // checked before searching.
        TestApp.until(() -> shownTab(turned.get()) != null && TestApp.withText(shownTab(turned.get()), "预约时间：2026-12-21 09:00") != null);
        // The measured booking, which is past "0", must not appear on the 待付款 tab.
        assertNull(TestApp.withText(shownTab(turned.get()), "预约时间：2026-12-20 10:00"));
    }

    private static View shownTab(BookingOrderActivity activity) {
        // Returns the first BookingOrderFragment whose user-visible hint is set and whose view
        // exists, or null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookingOrderFragment && f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        return null;
    }

    @Test
    public void anInstallationInProgressShowsItsStepsAndTheUserConfirmsItDone() throws Exception {
        MallState st = server.state;
        // Built by hand, unlike booking(), so its type, record text and prices differ.
        MallState.Booking b = st.newBooking("33", st.byPhone(PHONE).id, st.sku("100101"));
        b.status = "0";
        b.appointmentTime = "2026-12-22 14:00";
        // Price and total share one value of 200.00, which the list shows without decimals as
        // "服务价格：¥ 200".
        b.price = b.total = new BigDecimal("200.00");
        b.records.add(new Object[]{st.now(), "生成安装单，待平台确认", "0", new java.util.ArrayList<String>()});
        for (String status : new String[]{"1", "2", "3"}) server.advanceBooking(b.id, status);
        Activity list = openBookings();
        TestApp.until(() -> AppHost.texts(list).contains("服务类型：安装服务"));
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(java.util.Arrays.asList("已接单", "服务价格：¥ 200")));

        clickFirstCard(list);
        // Cast so that refreshData can be called on it later.
        BookingOrderDetailsActivity details = (BookingOrderDetailsActivity) AppHost.next(list);
        TestApp.until(() -> AppHost.texts(details).contains("查看进度"));
        assertTrue(AppHost.texts(details).toString(), AppHost.texts(details).containsAll(java.util.Arrays.asList("小美师傅已接单", "北欧布艺沙发 浅灰 三人位")));
        TestApp.click(details, "查看进度");
        Activity schedule = AppHost.next(details);
        TestApp.until(() -> AppHost.texts(schedule).contains("工人已接单，安装中"));
        assertTrue(AppHost.texts(schedule).toString(), AppHost.texts(schedule).contains("已派单，待工人接单"));

        // refreshData is called directly, in place of a pull.
        server.advanceBooking(b.id, "5"); // the worker has finished; the user pulls to refresh
        details.refreshData();
        TestApp.until(() -> AppHost.texts(details).contains("确认完成"));
        // The confirm tap opens an AlertDialog; its positive button sends the confirmation.
        TestApp.click(details, "确认完成");
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the server's status to reach "6" and the details screen to show it.
        TestApp.until(() -> "6".equals(b.status) && AppHost.texts(details).contains("服务完成"));
        // Once the service is complete, the confirm button is no longer shown.
        assertTrue(AppHost.texts(details).toString(), !AppHost.texts(details).contains("确认完成"));
    }

    @Test
    public void cancellingAnUnpaidBookingWithAReasonClosesIt() throws Exception {
        // With no statuses passed, the booking stays unpaid at "0".
        MallState.Booking b = booking();
        Activity list = openBookings();
        TestApp.until(() -> AppHost.texts(list).contains("待付款"));
        clickFirstCard(list);
        Activity details = AppHost.next(list);
        TestApp.until(() -> AppHost.texts(details).contains("取消订单"));
        TestApp.click(details, "取消订单");
        // The cancel dialog is a fragment added under the tag "cancelDialog"; it can only be found
        // once that transaction has run.
        TestApp.until(() -> ((AppCompatActivity) details).getSupportFragmentManager().findFragmentByTag("cancelDialog") != null);
        Fragment dialog = ((AppCompatActivity) details).getSupportFragmentManager().findFragmentByTag("cancelDialog");
        dialog.getView().findViewById(R.id.tvDetermine).performClick(); // no reason chosen: nothing happens
        // The dialog is still added, so confirming without a reason neither closes it nor calls
        // the server.
        assertTrue(dialog.isAdded());
        RecyclerView reasons = dialog.getView().findViewById(R.id.recyclerView);
        // Chooses the first listed reason.
        reasons.getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.tvDetermine).performClick();
        // The server moves the booking to "8" on cancellation.
        TestApp.until(() -> "8".equals(b.status));
        // It stores the chosen reason's text, here the first row's "我不想买了".
        assertEquals("我不想买了", b.closedReason);
    }
}
