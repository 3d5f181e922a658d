package com.ralvevel.tools.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts [space] pixels between the items of a linear list, along its orientation (below each item
 * of a vertical list, right of each item of a horizontal one). With [includeEdge] the same space
 * also goes before the first and after the last item. A non-zero [color] paints the gaps, which
 * turns the space into divider lines.
 */
class SpaceItemDecoration @JvmOverloads constructor(
        private val space: Int,
        private val includeEdge: Boolean = false,
        private val color: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@SpaceItemDecoration.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed can report NO_POSITION; it is left with no offset.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // With 3 items, space 10 and no edge, items 0 and 1 get 10 after and item 2 none. With
        // includeEdge, item 0 also gets 10 before and item 2 gets 10 after.
        val last = position == state.itemCount - 1
        val before = if (includeEdge && position == 0) space else 0
        val after = if (!last || includeEdge) space else 0
        if (isVertical(parent)) {
            outRect.set(0, before, 0, after)
        } else {
            outRect.set(before, 0, after, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Color 0 is fully transparent, and a space of 0 or less leaves no gap to paint.
        if (color == 0 || space <= 0) {
            return
        }
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val offsets = Rect()
            // The decorated bounds include the offsets set in getItemOffsets. The strip between
            // the child's margin edge and these bounds is exactly the gap.
            parent.getDecoratedBoundsWithMargins(child, offsets)
            if (vertical) {
                val left = parent.paddingLeft.toFloat()
                val right = (parent.width - parent.paddingRight).toFloat()
                val bottom = child.bottom + params.bottomMargin
                // Gap below the item, then the leading gap of the first item if it has one.
                c.drawRect(left, bottom.toFloat(), right, offsets.bottom.toFloat(), paint)
                c.drawRect(left, offsets.top.toFloat(), right, (child.top - params.topMargin).toFloat(), paint)
            } else {
                val top = parent.paddingTop.toFloat()
                val bottom = (parent.height - parent.paddingBottom).toFloat()
                val right = child.right + params.rightMargin
                // The vertical case turned sideways: the gap right of the item, then the leading
                // gap of the first item.
                c.drawRect(right.toFloat(), top, offsets.right.toFloat(), bottom, paint)
                c.drawRect(offsets.left.toFloat(), top, (child.left - params.leftMargin).toFloat(), bottom, paint)
            }
        }
    }

    private fun isVertical(parent: RecyclerView): Boolean {
        val layoutManager = parent.layoutManager
        // Any layout manager that is not a LinearLayoutManager is treated as vertical.
        return layoutManager !is LinearLayoutManager || layoutManager.orientation == LinearLayoutManager.VERTICAL
    }
}
