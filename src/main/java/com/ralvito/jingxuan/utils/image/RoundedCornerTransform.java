/*
 * Glide bitmap transformation that clips a bitmap to a rounded rectangle and can draw a border
 * around it. transform paints a filled rounded rectangle on an offscreen layer, then draws the
 * source with SRC_IN so only pixels inside the shape remain, then strokes the border on top.
 */
package com.ralvito.jingxuan.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornerTransform extends BitmapTransformation {

  /**
   * The xfermode is static and shared; each transform draws with its own paint so concurrent
   * calls do not share paint state.
   */
  private static PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
  private float radius;
  private int borderColor;
  private float borderWidth;

  public RoundedCornerTransform(Context context, float radius, float borderWidth,
      int borderColor) {
    super();
    this.radius = radius;
    this.borderWidth = borderWidth;
    this.borderColor = borderColor;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
    if (bitmap == null) {
      return null;
    }
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int squareSize = Math.min(w, h);
    // When the radius reaches half the shorter side, the canvas becomes a square of that side, so
    // the result can be a circle. For example, a 200×100 bitmap with radius 50 gives a 100×100
    // canvas, and the source's left 100×100 area is kept because it is drawn unscaled from (0, 0).
    if (radius >= squareSize / 2) {
      w = h = squareSize;
    }
    // A pool bitmap is reused when one is available, otherwise a new one is allocated; outWidth
    // and outHeight play no part in the size.
    Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }
    Log.d("GlideRoundTransform", "source width = " + bitmap.getWidth()
        + ", source height = " + bitmap.getHeight());
    Log.d("GlideRoundTransform", "canvas width = " + w + ", canvas height = " + h);
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The offscreen layer makes SRC_IN combine only with the rounded rectangle drawn on it, so the
    // source keeps pixels only where that shape has alpha.
    int saveCount = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);

    boolean hasBorder = borderWidth > 0;
    RectF canvasRectF;
    if (hasBorder) {
      // With a border, the fill is inset by the border width on every side, leaving a ring for the
      // stroke.
      canvasRectF = new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
    } else {
      canvasRectF = new RectF(0, 0, w, h);
    }
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRoundRect(canvasRectF, radius, radius, paint);

    paint.setXfermode(xfermode);
    // 绘制图片
    canvas.drawBitmap(bitmap, 0, 0, paint);
    paint.setXfermode(null);

    if (hasBorder) {
      paint.setStrokeWidth(borderWidth);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setColor(borderColor);
      float halfBorderWidth = borderWidth / 2;
      // A stroke is centred on its path, so this rect is inset by half the width. With borderWidth
      // 4, the stroke covers 0 to 4, exactly the ring left by the inset fill.
      canvasRectF.set(halfBorderWidth, halfBorderWidth, w - halfBorderWidth,
          h - halfBorderWidth);
      canvas.drawRoundRect(canvasRectF, radius, radius, paint);
    }
    canvas.restoreToCount(saveCount);
    return result;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {

  }
}
