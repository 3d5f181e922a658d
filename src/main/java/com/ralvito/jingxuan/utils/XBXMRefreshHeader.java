/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows one image, grows it as the
 * user pulls, and switches to a frame animation once the pull reaches full header height. The
 * constructors chain to the three-argument one, which inflates the layout and builds both frame
 * animations from RefreshFrames at 75 ms per frame. The layout calls onMoving during the pull and
 * onFinish when refreshing ends. A frameStarted flag shared between them makes the animation start
 * once per pull and resets it for the next.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ralvito.jingxuan.R;

public class XBXMRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView imageView;
    private AnimationDrawable pullAnimation;
    private AnimationDrawable loadAnimation;
    /**
     * Set when the animation starts during a pull and cleared in onFinish.
     */
    private boolean frameStarted = false;
    public XBXMRefreshHeader(Context context) {
        this(context,null);

    }

    public XBXMRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBXMRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates straight into this layout, so the returned view is this header itself.
        View view = View.inflate(context, R.layout.xbxm_refresh_header, this);
        imageView = view.findViewById(R.id.meituan_header_img);
        imageView.setImageResource(R.drawable.refresh_14);
        pullAnimation = new AnimationDrawable();
        loadAnimation = new AnimationDrawable();
        // Each frame shows for 75 ms; the pull animation is set to play once and the load
        // animation to loop.
        for (int i = 1; i < RefreshFrames.pullFrames.length; i++) {
            pullAnimation.addFrame(ContextCompat.getDrawable(context, RefreshFrames.pullFrames[i]), 75);
            pullAnimation.setOneShot(true);
        }
        for (int i = 1; i < RefreshFrames.loadFrames.length; i++) {
            loadAnimation.addFrame(ContextCompat.getDrawable(context, RefreshFrames.loadFrames[i]), 75);
            loadAnimation.setOneShot(false);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Percent is pull distance over header height; below full height the image scales with it,
        // e.g. 0.4 draws it at 40% size.
        if (percent < 1.0f) {
            imageView.setScaleX(percent);
            imageView.setScaleY(percent);
        }
        // Runs once per pull, because the flag blocks restarts while the user keeps moving past
        // full height.
        if (percent >= 1 && !frameStarted) {
            imageView.setImageDrawable(loadAnimation);
            loadAnimation = (AnimationDrawable) imageView.getDrawable();
            loadAnimation.start();
            frameStarted = true;
        }


    }

    @Override
    public void onInitialized(@NonNull RefreshKernel layout, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {


    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops whichever animation is running before the image is reset, then clears the flag so
        // the next pull can start it again.
        if (pullAnimation != null)
            if (pullAnimation.isRunning())
                pullAnimation.stop();
        if (loadAnimation != null)
            if (loadAnimation.isRunning())
                loadAnimation.stop();
        imageView.clearAnimation();
        imageView.setImageResource(R.drawable.refresh_14);
        frameStarted = false;
        // Zero means the layout waits no extra time before closing the header.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
