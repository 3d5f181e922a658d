/*
 * Wraps another RecyclerView adapter and, when a footer view or layout resource is held, appends
 * one extra row after the inner items to show it. Every position before the footer, and the attach
 * callback, is forwarded to the inner adapter. The footer uses a reserved view type, and binding
 * it calls the listener, so reaching the end of the list starts a load. On grid and staggered
 * layouts the footer is made to fill the full width.
 */
package com.ralvito.jingxuan.ui.adapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.adapter.span.SpanSizeHelper;

/**
 * RecyclerView加载更多
 */

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;
    /**
     * Reserved view type for the footer; if the inner adapter returned this value for a normal
     * row, that row would be created as the footer.
     */
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private View mLoadMoreView;
    private int mLoadMoreLayoutRes;
    private OnLoadMoreListener mListener;

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean hasLoadMore(){
        // A footer exists when either a ready view or a non-zero layout resource is held; with
        // neither, the wrapper adds no row and forwards everything.
        return mLoadMoreView !=null || mLoadMoreLayoutRes != 0;
    }

    private boolean isLoadMorePosition(int position){
        // The footer is the position just past the inner items: with 5 inner items it is position
        // 5.
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE){
            // A supplied view wins over the layout resource when both are held.
            ViewHolder holder = mLoadMoreView !=null ?
                    ViewHolder.createFromView(parent.getContext(),mLoadMoreView) :
                    ViewHolder.createFromLayout(parent.getContext(),parent,mLoadMoreLayoutRes);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)){
            // Runs every time the footer row is bound, so the listener can be called again for the
            // same page; guarding against duplicate loads is left to the listener.
            if (mListener != null){
                mListener.onLoadMore();
            }
            // Returns without touching the inner adapter, which has no item at this position.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder,position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanSizeHelper.attachSpanSize(mInnerAdapter, recyclerView, new SpanSizeHelper.SpanSizeCallback() {
            @Override
            public int spanSizeFor(GridLayoutManager gridLayoutManager,
                    GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isLoadMorePosition(position)){
                    // In a grid the footer takes all spans so it fills a row; other rows keep the
                    // lookup that was already set, or 1 span when there was none.
                    return gridLayoutManager.getSpanCount();
                }
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so the footer's full width is set on its layout
        // params when it is attached.
        int position = holder.getLayoutPosition();
        if (isLoadMorePosition(position)){
            makeFullSpan(holder);
        }
    }

    private void makeFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams){
            ((StaggeredGridLayoutManager.LayoutParams)lp).setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // With 5 inner items and a footer this returns 6; without a footer it returns 5.
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }
}
