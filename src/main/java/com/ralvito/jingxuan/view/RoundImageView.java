/*
 * Clips the view to a rectangle with 4 dp rounded corners before the ImageView draws, so the image
 * is cut to that shape.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片: an ImageView drawn with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 4 dp to pixels, for example 12 px at density 3.
        float radius = 4 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        // Resetting stops rectangles from earlier frames piling up and picks up any size change.
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
