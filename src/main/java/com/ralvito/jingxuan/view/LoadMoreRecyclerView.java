/*
 * A RecyclerView that asks its listener for more data when the user scrolls downward near the end
 * of the list. A scroll listener reads the last visible position from the layout manager and
 * passes it to checkLoadMore. checkLoadMore sets the loading flag and posts the view itself as a
 * delayed Runnable, and run() clears the flag and calls the listener. setNoMore stops further
 * requests. Separately, onInterceptTouchEvent leaves gestures that have moved more sideways than
 * up or down to the children.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Function: 加载更多
 */
public class LoadMoreRecyclerView extends RecyclerView implements Runnable {

    /**
     * While true, checkLoadMore never starts a load. It changes only through setNoMore.
     */
    private boolean noMore;
    /**
     * The last touch point seen by onInterceptTouchEvent. A value of exactly 0 makes the next move
     * restart from the current point.
     */
    private float lastX;
    private float lastY;
    /**
     * Summed absolute horizontal and vertical travel since the last ACTION_DOWN, compared to
     * decide whether the gesture is mainly horizontal.
     */
    private float totalDx;
    private float totalDy;
    private boolean loading;
    private OnLoadMoreListener listener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    private void initScrollListener() {
        /*
          滚动监听
         */
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs on every scroll step, so the layout manager is queried each time
                // rather than cached.
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    //线性布局
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastPosition = linearManager.findLastVisibleItemPosition();
                    int itemCount = linearManager.getItemCount();
                    checkLoadMore(dy, itemCount, lastPosition);
                } else if (layoutManager instanceof GridLayoutManager) {
                    //网格布局
                    GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                    int lastPosition = gridManager.findLastVisibleItemPosition();
                    int itemCount = gridManager.getItemCount();
                    checkLoadMore(dy, itemCount, lastPosition);
                } else {
                    //瀑布流布局
                    StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                    int itemCount = staggeredLayoutManager.getItemCount();
                    // A staggered grid reports one last position per span, and the first two are
                    // compared. For example, spans ending at 9 and 10 give 10.
                    int lastPosition = Math.max(lastPositions[0], lastPositions[1]);
                    checkLoadMore(dy, itemCount, lastPosition);
                }
            }
        });
    }

    /**
     * 检测滑动到底部
     */
    private void checkLoadMore(int dy, int itemCount, int lastPosition) {
        // Fires only while moving down with one of the last two items visible. With 20 items, a
        // lastPosition of 18 or 19 qualifies and 17 does not.
        if (lastPosition >= itemCount - 2 && dy > 0) {
            //控制加载频率,判断是否在加载更多
            if (!loading && !noMore) {
                // Set before the delayed post so further scroll events cannot queue a second load;
                // run() sets it back to false when the load callback fires.
                loading = true;
                //回调加载更多函数
                if (null != listener) {
                    int delayTime = 500;
                    // The view itself is the posted Runnable, so run() executes on the UI thread
                    // about 500 ms later.
                    postDelayed(this, delayTime);
                }
            }
        }
    }

    /**
     * 是否有更多   true:表示后面没有更多数据了，false 表示还有更多数据
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener t) {
        listener = t;
    }

    @Override
    public void run() {
        // Cleared before calling the listener, so the next qualifying scroll can request another
        // page; there is no separate "load finished" call.
        loading = false;
        listener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //判断滑动方向
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no ACTION_DOWN set the start, or a coordinate is exactly 0, the current point
                // becomes the start and this step adds no travel.
                if (0 == lastX || 0 == lastY) {
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                float currentX = ev.getX();
                float currentY = ev.getY();
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // Returning false leaves mostly horizontal drags to the children. Otherwise
                // RecyclerView's own interception decides.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
