package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * SpringView pull-to-refresh header sized from the screen: the header is a tenth of the screen
 * height and its image a tenth of the screen width. While dragging the image steps through
 * {@link RefreshFrames#pullFrames} with the drag distance; while refreshing the frames loop.
 */
public class RefreshHeader extends BaseHeader {
    private final Context context;
    private final int headerHeight;
    private final int imageSize;
    private ImageView imageView;
    private AnimationDrawable refreshAnim;

    public RefreshHeader(Context context, int screenWidth, int screenHeight) {
        this.context = context;
        // Integer division: for example, a 1920 by 1080 screen gives a 192 px header and a 108 px
        // image.
        this.headerHeight = screenHeight / 10;
        this.imageSize = screenWidth / 10;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        FrameLayout header = new FrameLayout(context);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
        params.gravity = Gravity.CENTER;
        header.addView(imageView, params);
        // pullFrames must not be empty. Frame 0 is the resting image and the one onFinishAnim
        // restores.
        imageView.setImageResource(RefreshFrames.pullFrames[0]);
        refreshAnim = new AnimationDrawable();
        for (int frame : RefreshFrames.pullFrames) {
            // Each frame lasts 75 ms, so ten frames make a 750 ms loop that repeats until
            // onFinishAnim.
            refreshAnim.addFrame(ContextCompat.getDrawable(context, frame), 75);
        }
        refreshAnim.setOneShot(false);
        return header;
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    /**
     * Picks the frame by how far the drag has gone towards the refresh limit, e.g. halfway shows
     * the middle frame.
     */
    @Override
    public void onDropAnim(View rootView, int dy) {
        int limit = rootView.getMeasuredHeight();
        // A height of 0 would divide by zero below. While the loop plays, a drag must not replace
        // it.
        if (limit <= 0 || (refreshAnim != null && refreshAnim.isRunning())) {
            return;
        }
        int last = RefreshFrames.pullFrames.length - 1;
        // abs covers either drag direction, and min holds the index at the last frame past the
        // limit. For example, with ten frames, a limit of 200 and dy 100, the index is 100 * 9 /
        // 200 = 4.
        int index = Math.min(last, Math.abs(dy) * last / limit);
        imageView.setImageResource(RefreshFrames.pullFrames[index]);
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    @Override
    public void onStartAnim() {
        // This needs getView to have run, since the image view and the animation are made there.
        imageView.setImageDrawable(refreshAnim);
        refreshAnim.start();
    }

    @Override
    public void onFinishAnim() {
        if (refreshAnim != null) {
            refreshAnim.stop();
        }
        if (imageView != null) {
            imageView.setImageResource(RefreshFrames.pullFrames[0]);
        }
    }
}
