package com.ralvito.jingxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T. Each view type has its own row layout; a subclass says
 * which layout a view type uses and fills a row in convert. Row taps go to the click listeners.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Tap and long tap on a whole row. position is the holder's adapter position, which is
     * RecyclerView.NO_POSITION (-1) for a row that is no longer bound.
     */
    public interface MultiItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * A second slot with the same calls. When both listeners are set, both get every tap,
     * MultiItemClickListener first.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    private MultiItemClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context) {
        this(context, null);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<T>();
    }

    /**
     * The row layout for a view type.
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.create(mContext, parent, getItemLayoutId(viewType));
        // Listeners are attached once, when the holder is made, and read the position at tap time,
        // so a row that has moved still reports where it is now.
        setListener(holder);
        return holder;
    }

    private void setListener(final ViewHolder holder) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder, position);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                boolean handled = false;
                if (itemClickListener != null) {
                    handled = itemClickListener.onItemLongClick(v, holder, position);
                }
                if (onItemClickListener != null) {
                    // A long tap counts as handled if either listener returns true. |= still calls
                    // the second listener when the first has handled it.
                    handled |= onItemClickListener.onItemLongClick(v, holder, position);
                }
                return handled;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // convert gets the holder's position in the RecyclerView's adapter, which counts a
        // wrapper's header rows (FillOrderActivity reads its item at position - 1).
        convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // mDatas is not null after the constructor or setData; the check covers a subclass setting
        // the protected field to null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getData() {
        // This returns the kept list itself, so changes to it show only after a notify call.
        return mDatas;
    }

    /**
     * Shows this list, which the adapter keeps and reads from from now on; null shows nothing.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * refresh true shows only this list (a first page); false appends it (a next page).
     */
    public void setData(List<T> datas, boolean refresh) {
        if (refresh) {
            setData(datas);
        } else {
            addData(datas);
        }
    }

    /**
     * This and resetData both do exactly what setData(datas, refresh) does.
     */
    public void updateData(List<T> datas, boolean refresh) {
        setData(datas, refresh);
    }

    public void resetData(List<T> datas, boolean refresh) {
        setData(datas, refresh);
    }

    /**
     * Appends to the list shown.
     */
    public void addData(List<T> datas) {
        // A null or empty page changes nothing and triggers no redraw.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        // This writes into the kept list, which is the caller's own list when one was passed to
        // the constructor or to setData, so that list grows too.
        mDatas.addAll(datas);
        // Every row is redrawn, not only the appended ones.
        notifyDataSetChanged();
    }

    public void setItemClickListener(MultiItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
