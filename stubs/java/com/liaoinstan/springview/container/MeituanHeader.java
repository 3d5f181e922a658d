// Stand-in for SpringView's MeituanHeader (com.liaoinstan.springview), not served: a frame-animation header.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows the pull frames one by one as the content is dragged and loops the load frames while
 * refreshing. Without frames it shows a spinning progress bar.
 */
public class MeituanHeader extends BaseHeader {
    private final Context context;
    private final int[] pullFrames;
    private final int[] loadFrames;
    private ImageView image;
    private AnimationDrawable loadAnim;

    public MeituanHeader(Context context) {
        this(context, null, null);
    }

    public MeituanHeader(Context context, int[] pullFrames, int[] loadFrames) {
        this.context = context;
        this.pullFrames = pullFrames;
        this.loadFrames = loadFrames;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        View view;
        if (hasFrames(pullFrames) || hasFrames(loadFrames)) {
            image = new ImageView(context);
            showPullFrame(0);
            view = image;
        } else {
            view = new ProgressBar(context);
        }
        view.setPadding(padding, padding, padding, padding);
        parent.addView(view, params);
        return parent;
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
        if (hasFrames(pullFrames) && rootView.getMeasuredHeight() > 0) {
            int index = Math.abs(dy) * pullFrames.length / rootView.getMeasuredHeight();
            showPullFrame(Math.min(index, pullFrames.length - 1));
        }
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    @Override
    public void onStartAnim() {
        if (image == null || !hasFrames(loadFrames)) {
            return;
        }
        loadAnim = new AnimationDrawable();
        for (int frame : loadFrames) {
            loadAnim.addFrame(ContextCompat.getDrawable(context, frame), 75);
        }
        loadAnim.setOneShot(false);
        image.setImageDrawable(loadAnim);
        loadAnim.start();
    }

    @Override
    public void onFinishAnim() {
        if (loadAnim != null) {
            loadAnim.stop();
            loadAnim = null;
        }
        showPullFrame(0);
    }

    private void showPullFrame(int index) {
        if (image == null) {
            return;
        }
        if (hasFrames(pullFrames)) {
            image.setImageResource(pullFrames[index]);
        } else {
            image.setImageResource(loadFrames[0]);
        }
    }

    private static boolean hasFrames(int[] frames) {
        return frames != null && frames.length > 0;
    }
}
