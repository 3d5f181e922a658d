// Stand-in for paging's PagedListAdapter (android.arch.paging), not served: a RecyclerView adapter over a diffed list.
package android.arch.paging;

import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Holds the items shown; a new list is compared with the old one by the item callback, off the
 * main thread, and only the changes are passed to the RecyclerView. Pages are plain lists here.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final AsyncListDiffer<T> differ;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        differ = new AsyncListDiffer<>(this, diffCallback);
    }

    public void submitList(List<T> list) {
        differ.submitList(list);
    }

    protected T getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
