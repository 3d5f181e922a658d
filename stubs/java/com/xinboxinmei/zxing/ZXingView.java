// Stand-in for the app maker's ZXingView (com.xinboxinmei.zxing), not published: a scanner view that decodes with zxing core.
package com.xinboxinmei.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.xinboxinmei.zxing.core.ScanDelegate;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the scan frame and, while scanning, reads the back camera's preview frames (NV21) with
 * zxing; each QR or bar code found goes to the delegate. decodeQRCode(Bitmap) reads a picture.
 */
public class ZXingView extends View implements Camera.PreviewCallback {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint();
    private final Rect frame = new Rect();
    private final MultiFormatReader reader = new MultiFormatReader();
    private ScanDelegate delegate;
    private boolean scanning;
    private boolean flashlight;
    private Camera camera;

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        lightPaint.setColor(0x30FFFFFF);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera (once) and reads its preview frames. */
    public void startScan() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        if (camera != null) {
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
        scanning = true;
        invalidate();
    }

    public void stopScan() {
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        invalidate();
    }

    public void stopCamera() {
        stopScan();
        closeFlashlight();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void openFlashlight() {
        flashlight = true;
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
        invalidate();
    }

    public void closeFlashlight() {
        flashlight = false;
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
        invalidate();
    }

    private void setTorch(String mode) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    /** A preview frame (NV21: its first width*height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning || delegate == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    }

    public void destroy() {
        stopCamera();
        delegate = null;
    }

    public void release() {
        destroy();
    }

    /** Reads a code from the bitmap with zxing; while scanning, what is found goes to the delegate. */
    public void decodeQRCode(Bitmap bitmap) {
        if (!scanning || delegate == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        decode(new RGBLuminanceSource(width, height, pixels));
    }

    private void decode(LuminanceSource source) {
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
        Result result;
        try {
            result = reader.decodeWithState(image);
        } catch (NotFoundException e) {
            return;
        } finally {
            reader.reset();
        }
        delegate.onScanSuccess(result.getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        if (flashlight) {
            canvas.drawRect(frame, lightPaint);
        }
        framePaint.setAlpha(scanning ? 255 : 96);
        canvas.drawRect(frame, framePaint);
    }
}
