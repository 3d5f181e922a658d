package com.ralvito.jingxuan.ui.adapter.span;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Span handling for adapters that wrap another adapter and add rows of their own (headers,
 * footers, placeholders) which must fill a whole grid row.
 */
public final class SpanSizeHelper {

    private SpanSizeHelper() {
    }

    public interface SpanSizeCallback {
        /**
         * The span size of position; old is the lookup the grid had before, or null.
         */
        int spanSizeFor(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup old, int position);
    }

    /**
     * Lets the inner adapter see the RecyclerView too, and, in a grid, puts a lookup in front of
     * the grid's own one that asks the callback for each position.
     */
    public static void attachSpanSize(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView,
                                      final SpanSizeCallback callback) {
        // The wrapper is attached in place of the inner adapter, so this call is what lets the
        // inner one run its own attach setup.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Read before it is replaced, so the callback can still defer to the earlier lookup
            // for the inner adapter's rows. Each call wraps the current lookup again, so attaching
            // twice chains two wrappers.
            final GridLayoutManager.SpanSizeLookup old = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.spanSizeFor(gridLayoutManager, old, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * In a staggered grid, makes the holder's row take every column.
     */
    public static void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Params of other layout managers are left alone. In a GridLayoutManager the span comes
        // from the lookup set in attachSpanSize.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
