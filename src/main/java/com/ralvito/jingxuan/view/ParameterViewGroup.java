/*
 * A ViewGroup that places children left to right and starts a new row when the next child would
 * pass the available width, with 30 px between rows. onMeasure adds up row widths and heights to
 * size itself. onLayout repeats the same row breaking using the measured widths, keeps the rows
 * and their heights in parallel lists, and then positions each child. Children must carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 动态换行的ViewGroup
 */
public class ParameterViewGroup extends ViewGroup {

    /**
     * Vertical gap in pixels added between rows but not after the last row.
     */
    private int spacing = 30;

    /**
     * Rebuilt on every layout pass. Entry i of rows matches entry i of rowHeights.
     */
    private List<List<View>> rows = new ArrayList<>();

    private List<Integer> rowHeights = new ArrayList<>();

    public ParameterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting every params object to MarginLayoutParams keeps the casts in onMeasure and
        // onLayout valid.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams
                .MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int rootWidth = 0;
        int rootHeight = 0;
        int row_height = 0;
        int row_width = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured against this view's own specs, and its margins are added
            // afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            // Example with width 300 and children 120x40, 120x50 and 100x30 (margins included):
            // the first two fit in a row 240 wide and 50 high. The third would make 340, so it
            // wraps, giving rootWidth 240 and rootHeight 50 + 30 = 80. After the last child,
            // rootHeight becomes 80 + 30 = 110.
            if (row_width + childWidth > width) {
                //换行
                rootWidth = Math.max(rootWidth, Math.max(row_width, childWidth));
                rootHeight += row_height + spacing;
                row_width = childWidth;
                row_height = childHeight;
            } else {
                row_width += childWidth;
                row_height = Math.max(row_height, childHeight);
            }
            if (i == childCount - 1) {
                rootWidth = Math.max(rootWidth, row_width);
                rootHeight += row_height;
            }
        }
        // An EXACTLY spec overrides the computed size. Other modes use the width and height of the
        // packed rows.
        rootWidth = widthmode == MeasureSpec.EXACTLY ? width : rootWidth;
        rootHeight = heightMode == MeasureSpec.EXACTLY ? height : rootHeight;
        setMeasuredDimension(rootWidth, rootHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are cleared first so rows from an earlier pass are not laid out again.
        rows.clear();
        rowHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // The same break test as onMeasure, but against the actual width from getWidth().
            if (lineWidth + childW + layoutParams.leftMargin + layoutParams.rightMargin > width) {
                //换行
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += childW + layoutParams.leftMargin + layoutParams.rightMargin;
            lineHeight = Math.max(lineHeight, childH + layoutParams.topMargin + layoutParams.bottomMargin);
            lineViews.add(child);
        }
        //添加最后一行
        rowHeights.add(lineHeight);
        // The row still being built when the loop ends is never closed inside it, so it is added
        // here.
        rows.add(lineViews);

        //布局left坐标
        int left = 0;
        //布局top坐标
        int top = 0;

        int rowNums = rows.size();
        for (int i = 0; i < rowNums; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // Each row's top follows the tallest child of the row above plus the spacing, and x
            // starts again from 0.
            top += lineHeight + spacing;
            left = 0;
        }
    }
}
