package com.ralvito.jingxuan.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView holder for one inflated row. Child views are looked up once by id and kept, so a
 * rebind does not search the row again.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    /**
     * Wraps a view that already exists, such as a header or footer.
     */
    public static ViewHolder of(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    /**
     * Inflates layoutId into parent's layout params without attaching it.
     */
    public static ViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // RecyclerView adds the row to the list itself, so inflating must not attach it to parent.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * createFromView, createFromLayout, findView and getItemView are other names for of, create,
     * getView and getConvertView.
     */
    public static ViewHolder createFromView(Context context, View itemView) {
        return of(context, itemView);
    }

    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        return create(context, parent, layoutId);
    }

    /**
     * The child with this id, or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Only found views are cached. An id the row lacks is searched again on each call and
        // keeps returning null.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // Unchecked: asking for the wrong view type fails with a ClassCastException where the
        // result is assigned, not here.
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getItemView() {
        return convertView;
    }

    public Context getContext() {
        return context;
    }
}
