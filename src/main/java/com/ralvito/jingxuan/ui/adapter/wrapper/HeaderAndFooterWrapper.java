/*
 * Wraps another RecyclerView adapter and places header views before and footer views after its
 * items in one list. Positions map as headers first, then inner items shifted by the header count,
 * then footers. Types from 100000 mark headers and from 200000 footers, and onCreateViewHolder
 * uses them to tell the three apart. Header and footer rows are never bound and span the full
 * width in a grid.
 */
package com.ralvito.jingxuan.ui.adapter.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvito.jingxuan.ui.adapter.span.SpanSizeHelper;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

/**
 * 为内部 Adapter 添加 headerView、footerView 的包装
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner adapters must not use these type values, or their rows would be created from the
     * header or footer views.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    private android.support.v7.widget.RecyclerView.Adapter innerAdapter;

    public HeaderAndFooterWrapper(android.support.v7.widget.RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return ViewHolder.of(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return ViewHolder.of(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header i gets the i-th key, so types follow header order.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Example with 1 header, 5 inner items and 1 footer: position 6 maps to footer index
            // 0, type 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
        }
        // In the same example position 3 is inner item 2.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Header and footer views come ready-made and need no binding.
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanSizeHelper.attachSpanSize(innerAdapter, recyclerView, new SpanSizeHelper.SpanSizeCallback() {
            @Override
            public int spanSizeFor(GridLayoutManager layoutManager,
                                   GridLayoutManager.SpanSizeLookup old, int position) {
                // Header and footer rows span all columns; inner rows keep the previous lookup's
                // size, or 1 without one.
                int viewType = getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (footerViews.get(viewType) != null) {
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
        // Layout position decides whether the holder is a header or footer row.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanSizeHelper.applyFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerCount();
    }

    public void addHeaderView(View view) {
        // Existing headers are cleared first, so at most one header is held, always under type
        // 100000; a second call replaces the first.
        headerViews.clear();
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);

    }

    public void addFooterView(View view) {
        // As with headers, at most one footer is held, always under type 200000.
        footerViews.clear();
        footerViews.put(footerViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }
}
