// Stand-in for SpringView (com.liaoinstan.springview), not served: the members this app calls.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * Wraps one content view. Pulling the content down past the header's height and releasing calls
 * onRefresh, pulling it up past the footer's height calls onLoadmore; onFinishFreshAndLoad moves
 * the content back.
 */
public class SpringView extends ViewGroup {

    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private View content;
    private BaseHeader header;
    private BaseHeader footer;
    private FrameLayout headerHolder;
    private FrameLayout footerHolder;
    private boolean enableHeader = true;
    private boolean enableFooter = true;

    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean draggingHeader;
    private boolean overLimit;
    private boolean busy;
    private int offset;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The type and give attributes in attrs are ignored in this stub, unlike SpringView, which
        // reads them from XML, so the type here stays OVERLAP until setType is called.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
        requestLayout();
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
    }

    public void setEnableFooter(boolean enable) {
        enableFooter = enable;
    }

    public void setHeader(BaseHeader header) {
        if (headerHolder != null) {
            removeView(headerHolder);
        }
        this.header = header;
        headerHolder = holderFor(header);
    }

    public BaseHeader getFooter() {
        return footer;
    }

    public void setFooter(BaseHeader footer) {
        if (footerHolder != null) {
            removeView(footerHolder);
        }
        this.footer = footer;
        footerHolder = holderFor(footer);
    }

    /** Ends a refresh or load-more: the content moves back and the header or footer is told. */
    public void onFinishFreshAndLoad() {
        if (!busy && offset == 0) {
            return;
        }
        final BaseHeader active = offset > 0 ? header : footer;
        busy = false;
        overLimit = false;
        animateTo(0);
        if (active != null) {
            active.onFinishAnim();
        }
    }

    private FrameLayout holderFor(BaseHeader part) {
        FrameLayout holder = new FrameLayout(getContext());
        View view = part.getView(LayoutInflater.from(getContext()), holder);
        if (view != null && view != holder && view.getParent() == null) {
            holder.addView(view);
        }
        // Index 0, so the content is drawn over the header and footer.
        addView(holder, 0);
        return holder;
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerHolder && child != footerHolder) {
                    content = child;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        int width = 0;
        int height = 0;
        if (child != null) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int inner = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int holderWidth = MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY);
        int holderHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerHolder != null) {
            headerHolder.measure(holderWidth, holderHeight);
        }
        if (footerHolder != null) {
            footerHolder.measure(holderWidth, holderHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View child = content();
        if (child != null) {
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        boolean follow = type == Type.FOLLOW;
        if (headerHolder != null) {
            int h = headerHolder.getMeasuredHeight();
            int headerTop = follow ? top - h : top;
            headerHolder.layout(left, headerTop, right, headerTop + h);
        }
        if (footerHolder != null) {
            int h = footerHolder.getMeasuredHeight();
            int footerTop = follow ? bottom : bottom - h;
            footerHolder.layout(left, footerTop, right, footerTop + h);
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                } else {
                    drag(ev.getY() - lastY);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - downY;
        if (busy || Math.abs(dy) <= touchSlop || content() == null) {
            return;
        }
        if (dy > 0 && canPull(enableHeader, headerHolder) && !content.canScrollVertically(-1)) {
            dragging = true;
            draggingHeader = true;
            header.onPreDrag(headerHolder);
        } else if (dy < 0 && canPull(enableFooter, footerHolder) && !content.canScrollVertically(1)) {
            dragging = true;
            draggingHeader = false;
            footer.onPreDrag(footerHolder);
        }
        if (dragging) {
            lastY = y;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private static boolean canPull(boolean enabled, View holder) {
        return enabled && holder != null && holder.getMeasuredHeight() > 0;
    }

    private void drag(float dy) {
        View holder = draggingHeader ? headerHolder : footerHolder;
        BaseHeader part = draggingHeader ? header : footer;
        int limit = holder.getMeasuredHeight();
        int next = offset + (int) (dy * DRAG_RATE);
        next = draggingHeader ? Math.max(0, Math.min(next, limit * 2)) : Math.min(0, Math.max(next, -limit * 2));
        setOffset(next);
        part.onDropAnim(holder, offset);
        boolean over = Math.abs(offset) >= limit;
        if (over != overLimit) {
            overLimit = over;
            part.onLimitDes(holder, dy < 0);
        }
    }

    private void release() {
        if (!overLimit || offset == 0) {
            overLimit = false;
            animateTo(0);
            return;
        }
        busy = true;
        boolean refresh = offset > 0;
        View holder = refresh ? headerHolder : footerHolder;
        animateTo(refresh ? holder.getMeasuredHeight() : -holder.getMeasuredHeight());
        if (refresh) {
            header.onStartAnim();
        } else {
            footer.onStartAnim();
        }
        if (listener != null) {
            if (refresh) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        applyOffset();
    }

    private void applyOffset() {
        boolean follow = type == Type.FOLLOW;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerHolder != null) {
            headerHolder.setTranslationY(follow ? offset : 0);
            headerHolder.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footerHolder != null) {
            footerHolder.setTranslationY(follow ? offset : 0);
            footerHolder.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
