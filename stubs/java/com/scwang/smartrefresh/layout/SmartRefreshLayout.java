// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: a pull-to-refresh layout with the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private static DefaultRefreshHeaderCreator headerCreator;

    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The creator's header is added even when the XML already holds one, and with no creator
        // there is no header, so pulling does nothing; the library uses a header found among the
        // children and otherwise falls back to its own default header.
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) return child;
        }
        return null;
    }

    private int headerHeight() {
        return header == null ? 0 : Math.max(header.getView().getMeasuredHeight(), 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isHeader = header != null && child == header.getView();
            child.measure(widthMeasureSpec, isHeader ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (header != null && header.getView().getMeasuredHeight() > 0) {
            header.onInitialized(this, header.getView().getMeasuredHeight(), header.getView().getMeasuredHeight() * 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (header != null) {
            View view = header.getView();
            view.layout(0, offset - view.getMeasuredHeight(), view.getMeasuredWidth(), offset);
        }
        if (content != null) {
            content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state != RefreshState.Refreshing) {
            return ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || state == RefreshState.Refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (ev.getY() - downY) / 2), true);
                setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    moveTo(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return false;
        }
    }

    private void startRefresh() {
        moveTo(headerHeight(), false);
        header.onReleased(this, headerHeight(), headerHeight() * 2);
        setState(RefreshState.Refreshing);
        header.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /**
     * The offset changes at once, with no animation, where the library animates the header to its
     * new place.
     */
    private void moveTo(int newOffset, boolean dragging) {
        offset = newOffset;
        if (header != null) {
            header.onMoving(dragging, offset / (float) headerHeight(), offset, headerHeight(), headerHeight() * 2);
        }
        requestLayout();
    }

    private void setState(RefreshState newState) {
        if (newState == state) return;
        RefreshState oldState = state;
        state = newState;
        if (header != null) header.onStateChanged(this, oldState, newState);
        if (multiPurposeListener != null) multiPurposeListener.onStateChanged(this, oldState, newState);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) return;
                setState(RefreshState.RefreshFinish);
                // The number of milliseconds returned by onFinish is ignored here, so the header
                // goes back at once; the library keeps the finish state shown for that long before
                // retracting the header.
                header.onFinish(SmartRefreshLayout.this, success);
                moveTo(0, false);
                setState(RefreshState.None);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }
}
