package com.ralvito.jingxuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvito.jingxuan.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group header above the first row of each group in a vertical list, and keeps the header
 * of the group at the top pinned, pushed up by the next group's header. The groups and the
 * header's content come from the callback; one header view is measured once and drawn for each.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    public interface GroupCallback {
        /**
         * Adds one GroupItem per group, in list order, each with its start position.
         */
        void buildGroups(List<GroupItem> groups);

        /**
         * Fills the header view for a group.
         */
        void bindGroupView(View itemView, GroupItem data);
    }

    private final Context context;
    private final View groupView;
    private final GroupCallback callback;
    private final List<GroupItem> groups = new ArrayList<>();

    public GroupItemDecoration(Context context, View groupView, GroupCallback callback) {
        this.context = context;
        this.groupView = groupView;
        this.callback = callback;
        // The groups are read only here, so they must match the adapter data when the decoration
        // is created.
        callback.buildGroups(groups);
    }

    /**
     * This is a linear scan; it returns null when no group starts at position.
     */
    private GroupItem groupStartingAt(int position) {
        for (GroupItem group : groups) {
            if (group.getStartPosition() == position) {
                return group;
            }
        }
        return null;
    }

    /**
     * This relies on groups being sorted by start position. It returns null for positions before
     * the first group.
     */
    private GroupItem groupOf(int position) {
        GroupItem result = null;
        for (GroupItem group : groups) {
            if (group.getStartPosition() <= position) {
                result = group;
            } else {
                break;
            }
        }
        return result;
    }

    private void measureGroupView(RecyclerView parent) {
        ViewGroup.LayoutParams lp = groupView.getLayoutParams();
        int heightSpec;
        // A fixed layout height is used exactly; otherwise the header takes the height its content
        // needs.
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // The width is the list's width less its horizontal padding, at least 0.
        groupView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
    }

    private int groupHeight(RecyclerView parent) {
        // Measured only while the height is still 0; a header whose content measures 0 is measured
        // again on each call.
        if (groupView.getMeasuredHeight() == 0) {
            measureGroupView(parent);
        }
        return groupView.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && groupStartingAt(position) != null) {
            // Space above the first row of each group, where its header is drawn.
            outRect.set(0, groupHeight(parent), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (groups.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        int height = groupHeight(parent);
        int left = parent.getPaddingLeft();
        // Headers of the groups that start among the visible rows.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            GroupItem group = position == RecyclerView.NO_POSITION ? null : groupStartingAt(position);
            // Only headers that fit fully below the top padding are drawn here; higher ones are
            // replaced by the pinned header.
            if (group != null && child.getTop() - height >= parent.getPaddingTop()) {
                drawGroup(c, group, left, child.getTop() - height);
            }
        }
        // The pinned header of the group at the top, pushed up when the next group's first row
        // comes within one header height.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        GroupItem top = firstPosition == RecyclerView.NO_POSITION ? null : groupOf(firstPosition);
        if (top == null) {
            return;
        }
        int y = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && groupStartingAt(position) != null
                    && groupStartingAt(position) != top) {
                int nextHeaderTop = child.getTop() - height;
                // With a header height of 40 and no padding, a next row at top 60 gives
                // nextHeaderTop 20. That is less than 40, so y is -20 and half the pinned header
                // slides out.
                if (nextHeaderTop < y + height) {
                    y = nextHeaderTop - height;
                }
                break;
            }
        }
        drawGroup(c, top, left, y);
    }

    private void drawGroup(Canvas c, GroupItem group, int left, int top) {
        // One view serves every header, so it is rebound before each draw.
        callback.bindGroupView(groupView, group);
        // Rebinding may change the text, so the view is laid out again at its measured size.
        groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
        // save and restore keep the translation from affecting later drawing.
        c.save();
        c.translate(left, top);
        groupView.draw(c);
        c.restore();
    }
}
