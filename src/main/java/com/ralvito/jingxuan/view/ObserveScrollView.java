/*
 * A ScrollView that forwards each change of scroll position to one optional listener, after the
 * base class has handled it.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Function: 可滚动监听的ScrollView
 */
public class ObserveScrollView extends ScrollView {

    /**
     * 滚动监听
     */
    private OnScrollChangedListener scrollListener = null;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int horizontal, int vertical, int oldHorizontal, int oldVertical) {
        super.onScrollChanged(horizontal, vertical, oldHorizontal, oldVertical);
        if (scrollListener != null) {
            // Arguments are passed as new x, new y, old x, old y, the same order the framework
            // supplies them.
            scrollListener.onScrollChanged2(this, horizontal, vertical, oldHorizontal,
                    oldVertical);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(ObserveScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
