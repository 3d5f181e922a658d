package com.ralvito.jingxuan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one attribute row of the goods attribute picker, with its child views looked up once
 * by id.
 */
public class AttrsViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public AttrsViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is not cached, so every later call searches the row again and returns null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // This throws ClassCastException if the id names a view that is not a TextView.
        return (TextView) getView(viewId);
    }
}
