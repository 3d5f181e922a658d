/*
 * A RecyclerView adapter base that inflates each row from the subclass's layout for its view type
 * into an AttrsViewHolder and passes the row's item to convert when it is bound.
 */
package com.ralvito.jingxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the goods attribute picker's adapter: one row per item of datas, inflated from the
 * subclass's layout and filled by convert.
 */
public abstract class AttrsBaseRecyclerAdapter<T> extends RecyclerView.Adapter<AttrsViewHolder> {

    protected Context context;
    protected List<T> datas;

    public AttrsBaseRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and get never meet null; a given list
        // is kept as is, not copied.
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(AttrsViewHolder holder, int position, T bean);

    @Override
    public AttrsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return new AttrsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AttrsViewHolder holder, int position) {
        // convert gets the bound position and the item at that position.
        convert(holder, position, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
