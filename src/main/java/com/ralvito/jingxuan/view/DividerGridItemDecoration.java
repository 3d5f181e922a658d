/*
 * Reserves space to the right of and below each grid cell and paints the divider drawable into
 * that space. getItemOffsets and onDraw use the same isLastColumn and isLastRow tests and the same
 * line sizes, so the painted lines fill exactly the gaps left between cells. Column and row come
 * from the adapter position and the span count alone, treating each item as one span wide.
 */
package com.ralvito.jingxuan.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Draws the divider drawable between the cells of a grid: a horizontal line under every row but
 * the last and a vertical line right of every column but the last. The drawable's intrinsic height
 * and width are the line thickness.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so every item passes the last-column test
        // and gets no vertical line.
        return 1;
    }

    private int lineHeight() {
        // Drawables with no intrinsic size, such as a plain ColorDrawable, report -1, so the line
        // thickness is at least 1 pixel.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    private int lineWidth() {
        return Math.max(divider.getIntrinsicWidth(), 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                int left = child.getLeft() - params.leftMargin;
                // Extending right by one line width makes the horizontal line also cover the
                // corner where it crosses the vertical line.
                int right = child.getRight() + params.rightMargin + lineWidth();
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + lineHeight());
                divider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, left + lineWidth(), bottom);
                divider.draw(c);
            }
        }
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 spans, positions 2, 5 and 8 are last in their row.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Rows are rounded up: 7 items in 3 spans give 3 rows, so only position 6 is in the last
        // row, and positions 4 and 5 still get a line below them.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // A view not yet bound to a position gets no offset.
            outRect.set(0, 0, 0, 0);
            return;
        }
        int right = isLastColumn(position, spanCount) ? 0 : lineWidth();
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : lineHeight();
        outRect.set(0, 0, right, bottom);
    }
}
