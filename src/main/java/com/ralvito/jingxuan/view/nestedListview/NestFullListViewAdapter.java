package com.ralvito.jingxuan.view.nestedListview;

import java.util.List;

/**
 * Binds the rows of a NestFullListView: every row is inflated from one layout and filled by onBind.
 */
public abstract class NestFullListViewAdapter<T> {

    private final int itemLayoutId;
    private final List<T> datas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        // The list is kept as given, not copied; changes to it show after updateUI.
        this.datas = datas;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Called for every row on each updateUI, reused rows included.
     */
    public abstract void onBind(int position, T item, NestFullViewHolder holder);
}
