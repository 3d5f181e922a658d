/*
 * Clips its image to a circle centred in the view, sized by the view's shorter side.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片: an ImageView clipped to the largest circle that fits its bounds.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200 by 100 view gives radius 50 centred at (100, 50), so the circle touches the top
        // and bottom edges.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The path is reused across draws, so it is emptied first; otherwise each frame would add
        // another circle to it.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the whole drawable inside the circle.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
