package com.ralvito.jingxuan.view.nestedListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A list for use inside another list's row: it lays out every item at once, as a vertical
 * LinearLayout, so it is always as tall as all its rows. Rows are reused when the adapter is set
 * again.
 */
public class NestFullListView extends LinearLayout {

    private NestFullListViewAdapter adapter;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        this.adapter = adapter;
        // Binds at once; after changing the adapter's list, call updateUI again.
        updateUI();
    }

    public NestFullListViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Binds one row per item of the adapter; extra rows from an earlier, longer list are removed.
     */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        if (adapter == null) {
            removeAllViews();
            return;
        }
        List datas = adapter.getDatas();
        int count = datas == null ? 0 : datas.size();
        for (int i = 0; i < count; i++) {
            View row;
            NestFullViewHolder holder;
            // A row is reused only if this class made it for the same layout id; any other child
            // at this position is replaced.
            if (i < getChildCount() && getChildAt(i).getTag() instanceof NestFullViewHolder
                    && ((NestFullViewHolder) getChildAt(i).getTag()).getLayoutId() == adapter.getItemLayoutId()) {
                row = getChildAt(i);
                holder = (NestFullViewHolder) row.getTag();
            } else {
                row = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false);
                holder = new NestFullViewHolder(getContext(), row, adapter.getItemLayoutId());
                row.setTag(holder);
                // Replacing in place keeps each child's position equal to its data index.
                if (i < getChildCount()) {
                    removeViewAt(i);
                }
                addView(row, i);
            }
            // Reused rows are bound again too, so onBind must set every view it relies on.
            adapter.onBind(i, datas.get(i), holder);
        }
        // Rows past the new count are dropped; a null or empty list leaves no rows.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
    }
}
