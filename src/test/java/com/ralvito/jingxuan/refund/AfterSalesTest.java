package com.ralvito.jingxuan.refund;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.OrderRefundActivity;
import com.ralvito.jingxuan.ui.activity.RefundAddSendActivity;
import com.ralvito.jingxuan.ui.activity.RefundGoodsActivity;
import com.ralvito.jingxuan.ui.activity.RefundMoneyActivity;
import com.ralvito.jingxuan.ui.activity.RefundScanBarCodeActivity;
import com.ralvito.jingxuan.ui.activity.RefundSelectSendActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    private static final String PHONE = "13800000010";
    private MallServer server;
    private MallState.Refund refund;
    private MallState.Refund goodsReturn;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        MallState st = server.state;
        String userId = st.byPhone(PHONE).id;
        JsonArray goods = new JsonArray();
        com.google.gson.JsonObject line = new com.google.gson.JsonObject();
        line.addProperty("goodsSkuId", "100101");
        line.addProperty("num", "1");
        goods.add(line);
        refund = st.newRefund(1, userId, new BigDecimal("3999.00"), "不想要了");
        refund.orderId = "O1";
        refund.lines.addAll(st.lines(goods));
        goodsReturn = st.newRefund(2, userId, new BigDecimal("3999.00"), "尺寸不合适");
        goodsReturn.orderId = "O2";
        goodsReturn.lines.addAll(st.lines(goods));
        server.approveRefund(goodsReturn.code);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Activity openAfterSales() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        TestApp.click(main, "退款/售后");
        Activity list = AppHost.next(main);
        assertEquals(OrderRefundActivity.class, list.getClass());
        TestApp.until(() -> AppHost.texts(list).contains("退货中"));
        return list;
    }

    @Test
    public void theListShowsBothAndTheReturnIsShippedWithAChosenCarrierAndAScannedNumber() throws Exception {
        Activity list = openAfterSales();
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("退款中"));

        RecyclerView rv = list.findViewById(R.id.fragment_all_order_rv);
        rv.getChildAt(1).performClick(); // the money refund and its progress
        Activity money = AppHost.next(list);
        assertEquals(RefundMoneyActivity.class, money.getClass());
        TestApp.until(() -> AppHost.texts(money).contains(refund.code));
        assertTrue(AppHost.texts(money).toString(), AppHost.texts(money).contains("退款中"));
        server.approveRefund(refund.code); // the platform pays it: success, with the amount refunded
        rv.getChildAt(1).performClick();
        Activity paid = AppHost.next(list);
        TestApp.until(() -> AppHost.texts(paid).contains("退款成功"));
        assertTrue(paid.findViewById(R.id.refund_ll_price).isShown());

        rv.getChildAt(0).performClick(); // newest first: the return
        Activity detail = AppHost.next(list);
        assertEquals(RefundGoodsActivity.class, detail.getClass());
        TestApp.until(() -> AppHost.texts(detail).contains("货物已发出,填写单号"));
        assertTrue(detail.findViewById(R.id.refund_tv_next).isEnabled()); // three days left to send the goods back
        TestApp.click(detail, "货物已发出,填写单号");
        Activity send = AppHost.next(detail);
        assertEquals(RefundAddSendActivity.class, send.getClass());

        send.findViewById(R.id.refundTvSendCompany).performClick();
        Activity select = AppHost.next(send);
        assertEquals(RefundSelectSendActivity.class, select.getClass());
        TestApp.until(() -> AppHost.texts(select).contains("京东物流"));
        TestApp.click(select, "京东物流");
        select.findViewById(R.id.refund_tv_confirm).performClick();
        Intent picked = Shadows.shadowOf(select).getResultIntent();
        Shadows.shadowOf(send).receiveResult(Shadows.shadowOf(send).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(select).getResultCode(), picked);
        assertEquals("京东物流", ((TextView) send.findViewById(R.id.refundTvSendCompany)).getText().toString());

        // an empty tracking number is refused on the screen: nothing reaches the server
        send.findViewById(R.id.refund_tv_submit).performClick();
        assertEquals("请输入运单号", toast());
        assertTrue(goodsReturn.canDelivery);

        // the number is scanned off the parcel: the camera is asked for, granted, and its preview shows the bar code
        send.findViewById(R.id.refundIvSendNumber).performClick();
        assertEquals(4, Shadows.shadowOf(send).getLastRequestedPermission().requestCode);
        Shadows.shadowOf(send.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        send.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Activity scan = AppHost.next(send);
        assertEquals(RefundScanBarCodeActivity.class, scan.getClass());
        Camera camera = (Camera) TestApp.field(scan.findViewById(R.id.zXingView), "camera");
        Shadows.shadowOf(camera).invokePreviewCallback(barcodeFrame("JD0012345", camera.getParameters().getPreviewSize()));
        assertTrue(scan.isFinishing());
        Shadows.shadowOf(send).receiveResult(Shadows.shadowOf(send).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(scan).getResultCode(), Shadows.shadowOf(scan).getResultIntent());
        assertEquals("JD0012345", ((TextView) send.findViewById(R.id.refundEtSendNumber)).getText().toString());

        Thread.sleep(1100); // the button takes one tap a second
        send.findViewById(R.id.refund_tv_submit).performClick();
        TestApp.until(() -> !goodsReturn.canDelivery);
        assertEquals("JD", goodsReturn.deliveryCode);
        assertEquals("JD0012345", goodsReturn.logisticsNo);
    }

    @Test
    public void aReturnAwaitingReviewIsWithdrawnOnceConfirmed() throws Exception {
        MallState.Refund pending = server.state.newRefund(2, goodsReturn.userId, new BigDecimal("3999.00"), "颜色不喜欢");
        pending.orderId = "O3";
        pending.lines.addAll(goodsReturn.lines);
        Activity list = openAfterSales();
        ((RecyclerView) list.findViewById(R.id.fragment_all_order_rv)).getChildAt(0).performClick();
        Activity detail = AppHost.next(list);
        TestApp.until(() -> AppHost.texts(detail).contains("等待处理"));
        TestApp.click(detail, "撤销申请");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.until(detail::isFinishing);
        assertEquals("撤销申请成功!", toast());
        assertEquals("4", pending.appStatus);
        assertEquals("2", goodsReturn.appStatus); // the other return stays as it was
    }

    @Test
    public void withNoAfterSalesTheListShowsItsEmptyView() throws Exception {
        server.state.refunds.clear();
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        TestApp.click(main, "退款/售后");
        Activity list = AppHost.next(main);
        TestApp.until(() -> AppHost.texts(list).contains("暂无数据"));
        assertTrue(!list.findViewById(R.id.fragment_all_order_sv).isShown());
    }

    /** A camera preview frame (NV21, white) with the text as a Code 128 bar code drawn by zxing's writer. */
    private static byte[] barcodeFrame(String text, Camera.Size size) throws Exception {
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width / 2, size.height / 4);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int left = (size.width - bars.getWidth()) / 2, top = (size.height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) if (bars.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
        }
        return frame;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString();
    }
}
