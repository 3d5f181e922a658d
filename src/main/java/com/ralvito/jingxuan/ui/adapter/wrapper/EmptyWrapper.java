/*
 * Wraps another RecyclerView adapter and, when an empty view or layout id is set and the inner
 * adapter has no items, shows that view as a single full-width row instead. isEmpty is checked in
 * each callback, so count, view type, holder creation and binding switch to the placeholder
 * together; otherwise everything is forwarded.
 */
package com.ralvito.jingxuan.ui.adapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvito.jingxuan.ui.adapter.span.SpanSizeHelper;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

/**
 * 内部 Adapter 无数据时显示空布局的包装
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private android.support.v7.widget.RecyclerView.Adapter innerAdapter;
    private View emptyView;
    private int emptyLayoutId;

    public EmptyWrapper(android.support.v7.widget.RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    private boolean isEmpty() {
        // With no empty view or layout configured, an empty inner adapter simply shows nothing.
        return (emptyView != null || emptyLayoutId != 0) && innerAdapter.getItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isEmpty()) {
            return emptyView != null ? ViewHolder.of(parent.getContext(), emptyView)
                    :ViewHolder.create(parent.getContext(), parent, emptyLayoutId);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanSizeHelper.attachSpanSize(innerAdapter, recyclerView, new SpanSizeHelper.SpanSizeCallback() {
            @Override
            public int spanSizeFor(GridLayoutManager layoutManager,
                                   GridLayoutManager.SpanSizeLookup old, int position) {
                if (isEmpty()) {
                    // In a grid the placeholder spans every column; otherwise an existing lookup
                    // or 1 is used.
                    return layoutManager.getSpanCount();
                }
                if (old != null) {
                    return old.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        if (isEmpty()) {
            SpanSizeHelper.applyFullSpan(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            // Reserved type for the placeholder row; inner view types must differ from it.
            return Integer.MAX_VALUE - 1;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            // The placeholder has no data to bind.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            // One row so the placeholder gets laid out.
            return 1;
        }
        return innerAdapter.getItemCount();
    }
}
