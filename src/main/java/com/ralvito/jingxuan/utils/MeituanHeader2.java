/*
 * Pull-to-refresh header for the SpringView container that plays frame animations in one
 * ImageView. getView inflates the layout and shows the first pull frame. onDropAnim widens the
 * image as the drag grows, and onLimitDes plays the pull frames forward or backward depending on
 * the limit flag. onStartAnim loops the refresh frames, and onFinishAnim restores the first pull
 * frame. getView must run before the other callbacks, since they use imageView; some callbacks
 * also forward to delegate when it is non-null.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liaoinstan.springview.container.BaseHeader;
import com.liaoinstan.springview.utils.DensityUtil;
import com.ralvito.jingxuan.R;

@SuppressWarnings("all")
public class MeituanHeader2 extends BaseHeader {
    private Context context;
    private BaseHeader delegate;
    private ImageView imageView;

    /**
     * Default frame resources, replaced by constructor arguments only when those are non-null.
     */
    private int[] pullFrames = new int[]{
            R.drawable.mt_pull
            ,R.drawable.mt_pull01
            ,R.drawable.mt_pull02
            ,R.drawable.mt_pull03
            ,R.drawable.mt_pull04
            ,R.drawable.mt_pull05
    };
    private int[] refreshFrames = new int[]{
            R.drawable.mt_refreshing01
            ,R.drawable.mt_refreshing02
            ,R.drawable.mt_refreshing03
            ,R.drawable.mt_refreshing04
            ,R.drawable.mt_refreshing05
            ,R.drawable.mt_refreshing06
    };

    private AnimationDrawable pullAnim;
    private AnimationDrawable releaseAnim;
    private AnimationDrawable refreshAnim;

    /**
     * Builds the three AnimationDrawables once, with every frame shown for 75 ms.
     */
    public MeituanHeader2(Context context, int[] pullFrames, int[] refreshFrames) {
        this.context = context;
        if (pullFrames != null) {
            this.pullFrames = pullFrames;
        }
        if ( refreshFrames != null) {
            this.refreshFrames = refreshFrames;
        }

        pullAnim = new AnimationDrawable();
        releaseAnim = new AnimationDrawable();
        refreshAnim = new AnimationDrawable();

        // Starts at index 1 because frame 0 is the still image set in getView; with six frames the
        // pull animation plays frames 1 to 5 once.
        for (int i = 1; i < this.pullFrames.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(context,this.pullFrames[i]);
            pullAnim.addFrame(drawable,75);
            pullAnim.setOneShot(true);
        }
        // Plays every pull frame in reverse once, ending on frame 0.
        for (int i = this.pullFrames.length -1; i >= 0; i--) {
            Drawable drawable = ContextCompat.getDrawable(context,this.pullFrames[i]);
            releaseAnim.addFrame(drawable,75);
            releaseAnim.setOneShot(true);
        }

        // Refresh frames loop until another drawable replaces them.
        for (int i: this.refreshFrames) {
            Drawable drawable = ContextCompat.getDrawable(context,i);
            refreshAnim.addFrame(drawable,75);
            refreshAnim.setOneShot(false);
        }
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        final View header = inflater.inflate(R.layout.meituan_header, viewGroup, true);
        imageView = (ImageView) header.findViewById(R.id.meituan_header_img);
        if (pullFrames != null && pullFrames.length>0) {
            imageView.setImageResource(pullFrames[0]);
        }
        return header;
    }

    @Override
    public void onPreDrag(View rootView) {
        if (delegate != null) {
            delegate.onPreDrag(rootView);
        }
    }

    @Override
    public void onDropAnim(View rootView, final int dy) {
        // Width grows with the drag, reaching the full 45dp when the drag equals the root view's
        // measured height. For example, maxLen 90 px, height 400 and dy -200 give 90*200/400 = 45
        // px. A longer drag gives more than maxLen and leaves the width unchanged.
        int maxLen = DensityUtil.dp2px(45);
        int curLen = Math.abs(dy);
        int imgLen = maxLen * curLen / rootView.getMeasuredHeight();
        if (imgLen <= maxLen) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imgLen;
            imageView.setLayoutParams(params);
        }
        if (delegate != null) {
            delegate.onDropAnim(rootView, dy);
        }
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimitTop) {
        // false plays the forward pull frames; true plays the reversed release frames.
        if (!overLimitTop) {
            imageView.setImageDrawable(pullAnim);
            pullAnim.start();
        } else {
            imageView.setImageDrawable(releaseAnim);
            releaseAnim.start();
        }
    }

    @Override
    public void onStartAnim() {
        imageView.setImageDrawable(refreshAnim);
        refreshAnim.start();
    }

    @Override
    public void onFinishAnim() {
        if (pullFrames != null && pullFrames.length>0) {
            imageView.setImageResource(pullFrames[0]);
        }
        if (delegate != null) {
            delegate.onFinishAnim();
        }
    }
}
