/*
 * Tests the refund and return forms, built directly with the extras a caller would send, against
 * the local mall server. goods makes the one-line order both forms show, which the appointment
 * tests also reuse, and uploaded reads the return form's private certificatePaths by reflection to
 * tell when a picture has been uploaded. The refund test shows the server refusing an unpaid order
 * and then accepting it once paid; the return test meets the form's checks in order, reason first,
 * then picture, before the server records the return.
 */
package com.ralvito.jingxuan.olderservices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.model.OrderDetailsModel;
import com.ralvito.jingxuan.ui.activity.RefundApplySuccessActivity;
import com.ralvito.jingxuan.ui.activity.RefundGoodsApplyActivity;
import com.ralvito.jingxuan.ui.activity.RefundMoneyActivity;
import com.ralvito.jingxuan.ui.activity.RefundMoneyApplyActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 apply: the refund and return forms, started by the host with the order's goods. */
@RunWith(RobolectricTestRunner.class)
public class RefundApplyTest {

    private MallServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    /**
     * Builds a new list and line on each call, so a caller may change the line, as the install
     * test sets its sku, without affecting others.
     */
    static ArrayList<OrderDetailsModel.DataBean.OrderDetailsBean> goods() {
        OrderDetailsModel.DataBean.OrderDetailsBean line = new OrderDetailsModel.DataBean.OrderDetailsBean();
        line.setShowName("北欧布艺沙发 浅灰 三人位");
        line.setCurrentPrice(3999);
        line.setSkuNumber(1);
        ArrayList<OrderDetailsModel.DataBean.OrderDetailsBean> list = new ArrayList<>();
        list.add(line);
        return list;
    }

    @Test
    public void refundOfAPaidOrderIsAppliedAndLeadsToItsProgress() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        String id = OlderOrdersTest.placeOrder(server);

        // Not paid yet: the server refuses and the form says so.
        Intent extras = new Intent().putParcelableArrayListExtra("goods_data", goods()).putExtra("price", 3999.0).putExtra("order_id", id);
        RefundMoneyApplyActivity early = Robolectric.buildActivity(RefundMoneyApplyActivity.class, extras).setup().get();
        assertTrue(AppHost.texts(early).contains("北欧布艺沙发 浅灰 三人位"));
        TestApp.click(early, "申请退款");
        // The refusal comes from the server, so the toast is awaited rather than read at once.
        TestApp.until(() -> "当前订单状态不能申请退款".equals(OlderOrdersTest.toast()));

        server.payNotify(id);
        // A fresh form is built after payment so it submits against the now paid order.
        RefundMoneyApplyActivity form = Robolectric.buildActivity(RefundMoneyApplyActivity.class, extras).setup().get();
        TestApp.click(form, "申请退款");
        TestApp.until(form::isFinishing);
        MallState.Refund refund = server.state.refund(server.state.byPhone(OlderOrdersTest.PHONE), id);
        // Applying sets the order to status 2 and stores a refund for this user and order.
        assertEquals(2, server.state.orders.get(id).status);

        Activity success = AppHost.next(form);
        assertEquals(RefundApplySuccessActivity.class, success.getClass());
        assertTrue(AppHost.texts(success).contains("退款申请提交成功"));
        TestApp.click(success, "查看详情");
        Activity progress = AppHost.next(success);
        assertEquals(RefundMoneyActivity.class, progress.getClass());
        // Details opens the progress screen for the stored refund's code.
        assertEquals(refund.code, progress.getIntent().getStringExtra("refund_code"));
    }

    @Test
    public void returnOfAShippedOrderNeedsAReasonAndAPictureThenIsApplied() throws Exception {
        server = TestApp.server();
        TestApp.startAtMain();
        TestApp.signIn(server, OlderOrdersTest.PHONE);
        String id = OlderOrdersTest.placeOrder(server);
        server.payNotify(id);
        // The order is paid and then shipped, the state a return needs.
        server.shipOrder(id);

        RefundGoodsApplyActivity form = Robolectric.buildActivity(RefundGoodsApplyActivity.class, new Intent()
                .putParcelableArrayListExtra("goods_data", goods()).putExtra("order_id", id)
                .putExtra("name", "张三").putExtra("phone", OlderOrdersTest.PHONE)).setup().get();
        TestApp.click(form, "提交");
        // The missing reason is caught by the form itself, so the toast can be read right away.
        assertEquals("请选择退货原因!", OlderOrdersTest.toast());

        form.findViewById(R.id.refund_ll_reason_content).performClick();
        TestApp.until(() -> form.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment") != null);
        OlderOrdersTest.chooseReason(form, "尺寸不合适");
        assertTrue(AppHost.texts(form).contains("尺寸不合适"));
        TestApp.click(form, "提交");
        // With a reason chosen, the next local check asks for a picture.
        assertEquals("请上传凭证!", OlderOrdersTest.toast());

        // A picture from the album is uploaded, then the form goes through.
        form.findViewById(R.id.item_certificate_iv_pic).performClick();
        TestApp.until(() -> form.getSupportFragmentManager().findFragmentByTag("BottomSelectPicDialogFragment") != null);
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("BottomSelectPicDialogFragment");
        picker.getView().findViewById(R.id.select_picture_tv_album).performClick();
        // Album starts an activity for result; the test answers that request itself.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.application.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40×40 PNG to the cache directory and returns its file URI as the picked
            // picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is asynchronous, so submitting waits until a path has been recorded.
        TestApp.until(() -> uploaded(form));
        TestApp.click(form, "提交");
        TestApp.until(form::isFinishing);

        MallState.Refund refund = server.state.refund(server.state.byPhone(OlderOrdersTest.PHONE), id);
        assertEquals(2, refund.type);
        assertEquals("尺寸不合适", refund.cause);
        // The stored picture is the URL the upload returned, not the local file path.
        assertTrue(refund.pics.startsWith("http"));
        Activity success = AppHost.next(form);
        assertEquals(RefundApplySuccessActivity.class, success.getClass());
        // The success screen gets the return's id under return_id, while the refund flow passes a
        // code instead.
        assertEquals(refund.id, success.getIntent().getStringExtra("return_id"));
    }

    /**
     * True once any entry of certificatePaths is non-null and non-empty; a missing field or access
     * failure becomes an AssertionError, so the wait fails instead of looping.
     */
    @SuppressWarnings("unchecked")
    static boolean uploaded(RefundGoodsApplyActivity form) {
        try {
            java.lang.reflect.Field f = RefundGoodsApplyActivity.class.getDeclaredField("certificatePaths");
            f.setAccessible(true);
            for (String path : (java.util.List<String>) f.get(form)) if (path != null && !path.isEmpty()) return true;
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
