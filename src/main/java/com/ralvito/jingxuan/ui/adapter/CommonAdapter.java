/*
 * Subclasses pass one layout id to the constructor and implement only convert; the view type never
 * changes the layout.
 */
package com.ralvito.jingxuan.ui.adapter;

import android.content.Context;

import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

import java.util.List;

/**
 * A one-layout list adapter: every row is inflated from layoutId and filled by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        // With no list, the adapter starts empty and is filled later through setData or addData.
        this(context, layoutId, null);
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T item, int position);
}
