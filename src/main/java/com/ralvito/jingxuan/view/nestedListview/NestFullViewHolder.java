/*
 * Wraps one inflated row and caches its child views by id, so later getView calls skip
 * findViewById. NestFullListView compares layoutId with the adapter's layout before it reuses a
 * row.
 */
package com.ralvito.jingxuan.view.nestedListview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * One row of a NestFullListView, with its child views looked up once by id.
 */
public class NestFullViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private final int layoutId;

    public NestFullViewHolder(Context context, View convertView, int layoutId) {
        this.context = context;
        this.convertView = convertView;
        this.layoutId = layoutId;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A miss is not cached, so an absent id is searched again on each call.
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked, so a mismatched type fails with ClassCastException where the
        // caller assigns it.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    int getLayoutId() {
        return layoutId;
    }
}
