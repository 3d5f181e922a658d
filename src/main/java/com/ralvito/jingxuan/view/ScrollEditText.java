/*
 * An EditText that keeps vertical drags for its own text scrolling and hands them back to the
 * parent when the text reaches its top or bottom. It also hands them back when the finger moves
 * past the slop before any scroll has happened. The per-gesture flags are reset on ACTION_DOWN in
 * dispatchTouchEvent, before onTouchEvent and onScrollChanged read them.
 */
package com.ralvito.jingxuan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Function: 可滚动的EditText(不影响外层布局)
 */
@SuppressLint("AppCompatCustomView")
public class ScrollEditText extends EditText {

    /**
     * The largest vertical scroll offset. For example, 500 px of text with 20 px total padding in
     * a 200 px view gives 320.
     */
    private int maxScrollY;
    private boolean reachedEdge = false;
    private boolean scrolled = false;
    /**
     * Pixels of raw vertical travel allowed before a gesture with no text scroll goes back to the
     * parent.
     */
    private final int touchSlop = 20;
    private float startY = 0;

    public ScrollEditText(Context context) {
        this(context, null);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Depends on getLayout() being available after the base measure.
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop()
                + getTotalPaddingBottom() - getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reachedEdge = false;
            scrolled = false;
            startY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        // When it does not scroll to max child can drag vertical
        if (!reachedEdge) {
            // Asked again on every event until an edge has been reached, so the parent stays
            // blocked from intercepting.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (startY == 0) {
                startY = event.getRawY();
            }
            // If the finger has moved more than 20 px and the text has not scrolled, the drag is
            // released to the parent on this same event.
            if (Math.abs(startY - event.getRawY()) > touchSlop && !scrolled) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return onTouchEvent;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        scrolled = true;
        // When it scroll to the top or bottom,can be drag vertical
        if (vert == maxScrollY || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            reachedEdge = true;
        }
    }

}
