/*
 * Tests the measurement and installation appointment screens against the local mall server, mostly
 * by building each activity directly with the extras a caller would send. Static helpers build
 * shared inputs: sofa makes the goods model from the server's sku details, and book places an
 * order for its default address, fills the service form and returns the code of the single record
 * it creates. The tests then set a record's status on server.state directly to reach the paid,
 * taken, measured and finished stages and check what each sheet offers. Every test makes its own
 * server, and stop shuts it down when one was made.
 */
package com.ralvito.jingxuan.olderservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.address.AddressTest;
import com.ralvito.jingxuan.model.GoodDetailsBean;
import com.ralvito.jingxuan.model.GoodsInfoModel;
import com.ralvito.jingxuan.model.AppointmentNotesModel;
import com.ralvito.jingxuan.model.HpGoodInfoDataBean;
import com.ralvito.jingxuan.model.OrderDetailsModel;
import com.ralvito.jingxuan.ui.activity.AppointmentInstallActivity;
import com.ralvito.jingxuan.ui.activity.AppointmentNotesActivity;
import com.ralvito.jingxuan.ui.activity.AppointmentScheduleActivity;
import com.ralvito.jingxuan.ui.activity.AppointmentSelectShopActivity;
import com.ralvito.jingxuan.ui.activity.AppointmentServiceActivity;
import com.ralvito.jingxuan.ui.activity.MessageActivity;
import com.ralvito.jingxuan.ui.activity.ServiceDetailsActivity;
import com.ralvito.jingxuan.ui.activity.ServicePaperDetailsActivity;
import com.ralvito.jingxuan.ui.activity.ServicePaperMesureActivity;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.wrapper.AttrsRecyclerAdapter;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the older measurement appointment, from booking through the records to the service sheet. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    private static final String MEASURING = "免费上门测量，出具摆放方案"; // the sofa's measuring service in the seed
    /**
     * Stays null if a test fails before creating it, which is why stop checks.
     */
    private MallServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    /** The sofa as the goods page hands it on: its class name and measuring service from the stand-in's details. */
    static GoodsInfoModel sofa(MallServer server) {
        // Asks the server for sku 100101's details in-process, without HTTP, and parses the JSON
        // body with Gson.
        HpGoodInfoDataBean details = new Gson().fromJson(server.answer(new MallServer.Call("goods/goods/sku/user/details", null,
                Collections.singletonMap("id", "100101"))).getBody().readUtf8(), GoodDetailsBean.class).getData();
        GoodsInfoModel goods = new GoodsInfoModel();
        goods.setSkuId("100101");
        goods.setNum("1");
        goods.setShowName("北欧布艺沙发 浅灰 三人位");
        goods.setInitMoney("3999.00");
        // The class name comes from the details' server block.
        goods.setGoodsType(details.getServer().getGoodsType());
        // Takes the service name from the service of type 0; if several match, the last one wins.
        for (HpGoodInfoDataBean.ServiceBean s : details.getService()) if (s.getType() == 0) goods.setServiceDetailsName(s.getServiceDetailsName());
        goods.setPic("");
        goods.setInfo("浅灰 三人位");
        return goods;
    }

    static String book(MallServer server) throws Exception {
        OlderOrdersTest.placeOrder(server); // adds the default address
        // The front money of 100 passed here becomes the record's money, which the first test
        // reads back as 100.00.
        AppointmentServiceActivity form = Robolectric.buildActivity(AppointmentServiceActivity.class,
                new Intent().putExtra("goodInfo", sofa(server)).putExtra("frontMoney", "100")).setup().get();
        // Waits for the default address to load before replacing it.
        TestApp.until(() -> AppHost.texts(form).contains("张三"));
        assertTrue(AppHost.texts(form).containsAll(Arrays.asList("定制类", MEASURING))); // 服务类型 and 服务内容
        // A second address is added and chosen, so the saved record proves the form sends the
        // chosen one rather than the default.
        AddressTest.addAndChoose(form, R.id.appointment_service_ll_address, "周七", "劳动路12号2楼");
        assertTrue(AppHost.texts(form).containsAll(Arrays.asList("周七", "陕西省西安市雁塔区劳动路12号2楼")));
        // Once the goods are known to be served there, the form still wants a time.
        for (int i = 0; i < 5 && !"请选择预约时间".equals(OlderOrdersTest.toast()); i++) {
            Thread.sleep(1100); // the button lets one click through a second
            form.findViewById(R.id.appointment_service_btn_next).performClick();
            TestApp.until(() -> OlderOrdersTest.toast() != null);
        }
        assertEquals("请选择预约时间", OlderOrdersTest.toast());
        // No record is saved while the time is missing.
        assertTrue(server.state.serviceInfos.isEmpty());

        form.findViewById(R.id.appointment_service_ll_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepts the time picker's preselected value.
        OlderOrdersTest.find(picker.getWindow().getDecorView(), "确定").performClick();
        // Drains the main looper so the chosen time is applied before next is clicked.
        ShadowLooper.idleMainLooper();
        // Waits past the button's one-second click guard.
        Thread.sleep(1100);
        form.findViewById(R.id.appointment_service_btn_next).performClick();
        TestApp.until(() -> !server.state.serviceInfos.isEmpty());
        // The map holds only this record, since the earlier clicks saved nothing.
        return server.state.serviceInfos.keySet().iterator().next();
    }

    @Test
    public void bookedAppointmentIsListedThenCancelledAndDeletedOnItsSheet() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        String code = book(server);
        MallState.ServiceInfo info = server.state.serviceInfos.get(code);
        assertEquals("1", info.status); // the payment stand-in leaves it unpaid
        assertEquals("100.00", MallState.m(info.money));
        assertEquals("周七", info.consigneeName); // the address chosen on the form
        assertTrue(info.appointmentTime.startsWith(TestApp.daysAhead(1))); // the first day offered, in its own year

        // The records list labels each item with the goods name, a space and the service name.
        AppointmentNotesActivity notes = Robolectric.buildActivity(AppointmentNotesActivity.class).setup().get();
        TestApp.until(() -> AppHost.texts(notes).contains("北欧布艺沙发 浅灰 三人位 " + MEASURING));
        assertTrue(AppHost.texts(notes).contains("待付款"));
        OlderOrdersTest.clickItem(notes, "北欧布艺沙发 浅灰 三人位 " + MEASURING);
        Activity sheet = AppHost.next(notes);
        assertEquals(ServicePaperMesureActivity.class, sheet.getClass());
        // The sheet is opened with the record's code under service_code.
        assertEquals(code, sheet.getIntent().getStringExtra("service_code"));
        TestApp.until(() -> AppHost.texts(sheet).contains("取消订单"));
        assertTrue(AppHost.texts(sheet).contains("待付款"));

        // Cancelling opens a bottom dialog of reasons; picking one sets status 94 with that
        // reason, after which the sheet offers deletion.
        TestApp.click(sheet, "取消订单");
        TestApp.until(() -> ((ServicePaperMesureActivity) sheet).getSupportFragmentManager().findFragmentByTag("BottomDialogFragment") != null);
        OlderOrdersTest.chooseReason((ServicePaperMesureActivity) sheet, "服务时间不合适");
        TestApp.until(() -> "94".equals(info.status));
        assertEquals("服务时间不合适", info.cancelReason);
        TestApp.until(() -> AppHost.texts(sheet).contains("删除记录"));

        TestApp.click(sheet, "删除记录");
        // Deletion is confirmed in a dialog, then the sheet closes and the record is gone from the
        // server.
        OlderOrdersTest.confirmDialog();
        TestApp.until(sheet::isFinishing);
        assertTrue(server.state.serviceInfos.isEmpty());
    }

    @Test
    public void takenAppointmentShowsItsProgressAndMeasuredOneItsResult() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        String code = book(server);
        // Marks the booked record paid, which also produces the success message checked below.
        server.payNotify(code);
        MallState.ServiceInfo info = server.state.serviceInfos.get(code);

        // the paid notice links to the appointment records
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestApp.until(() -> AppHost.texts(messages).contains("预约成功"));
        RecyclerView list = messages.findViewById(R.id.system_message_rv);
        // Clicks the first message row, the paid notice.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView).performClick();
        Intent link = shadowOf(messages).getNextStartedActivity();
        // Resolving the started intent through the package manager checks its target whether the
        // intent names the class or an action.
        assertEquals(AppointmentNotesActivity.class.getName(), messages.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The same extras open both status stages below.
        Intent extras = new Intent().putExtra("service_code", code);

        ServiceDetailsActivity early = Robolectric.buildActivity(ServiceDetailsActivity.class, new Intent().putExtra("id", code)).setup().get();
        // Before any measurement the result screen shows its empty view.
        TestApp.until(() -> early.findViewById(R.id.service_details_tv_empty).isShown());

        info.status = "10"; // the platform sent a worker
        ServicePaperMesureActivity taken = Robolectric.buildActivity(ServicePaperMesureActivity.class, extras).setup().get();
        TestApp.until(() -> AppHost.texts(taken).contains("查看进度"));
        TestApp.click(taken, "查看进度");
        Activity progress = AppHost.next(taken);
        assertEquals(AppointmentScheduleActivity.class, progress.getClass());
        // The progress screen lists both the current step and the earlier payment step.
        assertTrue(AppHost.texts(progress).contains("师傅已接单，待上门服务"));
        assertTrue(AppHost.texts(progress).contains("支付成功，待平台派单"));

        info.status = "30"; // measured
        // A fresh sheet is built so it reads the new status 30.
        ServicePaperMesureActivity measured = Robolectric.buildActivity(ServicePaperMesureActivity.class, extras).setup().get();
        TestApp.until(() -> AppHost.texts(measured).contains("查看测量结果"));
        TestApp.click(measured, "查看测量结果");
        Activity result = AppHost.next(measured);
        assertEquals(ServiceDetailsActivity.class, result.getClass());
        TestApp.until(() -> AppHost.texts(result).contains("北欧布艺沙发 浅灰 三人位"));
        assertTrue(AppHost.texts(result).contains("测量费"));
        // The result shows the goods, the measuring fee line and its amount of 100.00.
        assertTrue(AppHost.texts(result).contains("100.00"));
    }

    @Test
    public void installFormBooksAtTheSkusPriceAndTheSheetConfirmsTheFinishedInstallation() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        OlderOrdersTest.placeOrder(server); // adds the default address
        // The host opens the install form with an order's goods line; it sends the goods page's selection.
        AttrsRecyclerAdapter.goodsInfo = sofa(server);
        OrderDetailsModel.DataBean.OrderDetailsBean line = RefundApplyTest.goods().get(0);
        // The order line gets the sofa's sku so the server's price lookup hits sku 100101.
        line.setSkuId("100101");
        AppointmentInstallActivity form = Robolectric.buildActivity(AppointmentInstallActivity.class,
                new Intent().putExtra("order_data", line)).setup().get();
        // The fee shown comes from the server for the sku, 200.00, not the sofa's 3999.00 in the
        // goods model.
        TestApp.until(() -> AppHost.texts(form).contains("收费标准:¥200.00"));
        assertTrue(AppHost.texts(form).contains("专业师傅上门安装")); // the goods' installation service
        form.findViewById(R.id.installBtnNext).performClick();
        // Next with no time chosen is refused with the time toast.
        TestApp.until(() -> "请选择预约时间".equals(OlderOrdersTest.toast()));

        form.findViewById(R.id.installLlInstallTime).performClick();
        OlderOrdersTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Thread.sleep(1100); // the button lets one click through a second
        form.findViewById(R.id.installBtnNext).performClick();
        // The form finishes only once the record is saved.
        TestApp.until(form::isFinishing);
        MallState.ServiceInfo info = server.state.serviceInfos.values().iterator().next();
        assertEquals("1", info.type);
        // The record keeps the sku's 200.00, not the front money used by the measuring form.
        assertEquals("200.00", MallState.m(info.money));
        assertTrue(info.goodsInfo.contains("定制类," + MEASURING)); // the goods' class name and service, none null
        assertFalse(info.appointmentTime.isEmpty());
        server.payNotify(info.code);
        // Paid first, then set to 15 directly, which the records list shows as completed.
        info.status = "15"; // the worker has finished

        // After booking, the install form started the records list.
        Activity notes = AppHost.next(form);
        assertEquals(AppointmentNotesActivity.class, notes.getClass());
        TestApp.until(() -> AppHost.texts(notes).contains("已完成"));
        OlderOrdersTest.clickItem(notes, "北欧布艺沙发 浅灰 三人位 " + MEASURING);
        Activity sheet = AppHost.next(notes);
        assertEquals(ServicePaperDetailsActivity.class, sheet.getClass());
        TestApp.until(() -> AppHost.texts(sheet).contains("确认完成"));
        TestApp.click(sheet, "确认完成");
        OlderOrdersTest.confirmDialog();
        // Confirming on the details sheet moves the status from 15 to 20 on the server.
        TestApp.until(() -> "20".equals(info.status));
    }

    @Test
    public void recordsLoadedPastTheFirstPageListEachAppointmentOnceOnReturn() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        // A token for the same user lets records be saved through the server's API without the
        // form.
        String token = server.state.login(server.state.byPhone(OlderOrdersTest.PHONE));
        for (int i = 0; i < 11; i++) { // a page holds 10
            Map<String, String> p = new HashMap<>();
            p.put("appointmentTime", TestApp.daysAhead(1));
            p.put("consigneeName", "张三");
            p.put("address", "科技路1号");
            server.answer(new MallServer.Call("order/orderserviceinfo/save", token, p));
        }
        ActivityController<AppointmentNotesActivity> controller = Robolectric.buildActivity(AppointmentNotesActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.appointment_notes_rv);
        // Eleven saved records fill the first page with 10; loading more brings the list to 11.
        TestApp.until(() -> list.getAdapter().getItemCount() == 10);
        controller.get().onLoadmore();
        TestApp.until(() -> list.getAdapter().getItemCount() == 11);
        // Runs the lifecycle of coming back from a record's sheet, which reloads the list.
        controller.pause().stop().restart().start().resume(); // back from a record's sheet
        // The count leaves 11 once the reload has landed.
        TestApp.until(() -> list.getAdapter().getItemCount() != 11);
        Set<String> codes = new HashSet<>();
        for (AppointmentNotesModel.DataBean.ItemsBean row : ((CommonAdapter<AppointmentNotesModel.DataBean.ItemsBean>) list.getAdapter()).getData()) {
            // HashSet.add returns false on a repeated code, so any row listed twice fails with its
            // code as the message.
            assertTrue(row.getCode(), codes.add(row.getCode()));
        }
    }

    @Test
    public void shopPickerListsTheCitysStoresAndHandsOneBack() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        MallState.Store store = null;
        // Keeps the first store whose city matches the city with code 610100.
        for (MallState.Store s : server.state.stores) if (store == null && s.cityId.equals(server.state.city("610100").id)) store = s;
        String name = store.name;

        AppointmentSelectShopActivity picker = Robolectric.buildActivity(AppointmentSelectShopActivity.class,
                new Intent().putExtra("city_code", "610100")).setup().get();
        TestApp.until(() -> AppHost.texts(picker).contains(name));
        OlderOrdersTest.clickItem(picker, name);
        // Picking a row finishes the picker at once and hands back the store's name under shop.
        assertTrue(picker.isFinishing());
        assertEquals(name, shadowOf(picker).getResultIntent().getStringExtra("shop"));
    }
}
