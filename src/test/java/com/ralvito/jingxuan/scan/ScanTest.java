package com.ralvito.jingxuan.scan;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity;
import com.ralvito.jingxuan.ui.activity.ScanActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.xinboxinmei.zxing.ZXingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Shows the code to the scanner's camera: one NV21 preview frame with the QR code in its luminance. */
    private static void showToCamera(ScanActivity scan, String text) throws Exception {
        ZXingView view = scan.findViewById(R.id.zXingView);
        Field field = ZXingView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean inCode = x >= left && y >= top && x < left + code.getWidth() && y < top + code.getHeight();
                frame[y * size.width + x] = (byte) (inCode && code.get(x - left, y - top) ? 0 : 255);
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void aScannedGoodsCodeOpensItsDetailsAndAnUnknownCodeShowsTheServersMessage() throws Exception {
        Activity main = TestApp.startAtMain();
        main.findViewById(R.id.imgScanQRCode).performClick();
        ScanActivity scan = (ScanActivity) AppHost.next(main);

        showToCamera(scan, "https://m.example/goods?skuId=999999");
        TestApp.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未识别的商品二维码",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString());
        assertFalse(scan.isFinishing());
        // (the home tab may have opened the new-user gift screen meanwhile: only the details must not open)
        for (android.content.Intent started; (started = Shadows.shadowOf(scan).getNextStartedActivity()) != null; ) {
            assertNotEquals(HpGoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        }

        showToCamera(scan, "https://m.example/goods?skuId=100101");
        TestApp.until(scan::isFinishing);
        Activity details = AppHost.next(scan);
        assertEquals(HpGoodsDetailActivity.class, details.getClass());
        assertEquals("100101", details.getIntent().getStringExtra("goodsId"));
        TestApp.until(() -> AppHost.texts(details).toString().contains("北欧布艺沙发"));
    }
}
