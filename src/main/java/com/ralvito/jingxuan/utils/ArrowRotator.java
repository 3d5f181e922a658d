/*
 * Toggles a label's visibility and swaps an arrow icon. It then spins the icon half a turn around
 * its center in a tenth of a second, holding the end angle.
 */
package com.ralvito.jingxuan.utils;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;

/**
 * 箭头图标动画
 */
public class ArrowRotator {

    public  static void rotateArrow(ImageView drawable, boolean flag, TextView tv) {
        // The pivot is the view's center in pixels. Before layout the size is zero, so the pivot
        // falls at the top-left corner.
        float pivotX = drawable.getWidth() / 2f;
        float pivotY = drawable.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (flag) {
            tv.setVisibility(View.VISIBLE);
            drawable.setImageResource(R.drawable.coupon_down_point);
            toDegrees = 180f;
        } else {
            tv.setVisibility(View.GONE);
            drawable.setImageResource(R.drawable.coupon_top_point);
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees,toDegrees,pivotX,pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        drawable.startAnimation(animation);
    }
}
