/*
 * Shows a category row as a white, fixed-height horizontal RecyclerView filled from the cell's
 * "msg" JSON array, and can nudge the list once to hint that it scrolls. Tangram calls
 * postBindView, which installs a ClassifiedViewAdapter. If the last item is not fully visible and
 * the flag on ClassifiedGoodsActivity is unset, postBindView sets that flag and starts
 * leftMoveAnimator. When leftMoveAnimator ends, it starts rightMoveAnimator, which scrolls back
 * toward the start. The four constructors run identical setup, so a change to one must be copied
 * to the others.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.classified

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.ralvevel.tools.DisplayUtils
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.ui.activity.ClassifiedGoodsActivity
import com.ralvito.jingxuan.ui.adapter.ClassifiedViewAdapter

/**
 * 分类页的横向列表
 *
 * 内含一动画，首次进入分类时显示
 */
class ClassifiedView : FrameLayout, ITangramViewLifeCycle {

    private val layoutManager: LinearLayoutManager
    private val recyclerView = RecyclerView(context)
    /**
     * Peak value, in pixels, that leftMoveAnimator feeds to smoothScrollBy.
     */
    private val endOffset = 20

    /**
     * Built on first use; it waits 500 ms, then runs for 500 ms, slowing toward the end. Each
     * frame passes the current animated value (0 up to endOffset) to smoothScrollBy, not the
     * change since the last frame, so the list is pushed right by the sum of the frame values. Its
     * end listener chains rightMoveAnimator.
     */
    private val leftMoveAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, endOffset).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                recyclerView.smoothScrollBy(animatedValue, 0)
            }
            startDelay = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    rightMoveAnimator.start()
                }
            })
        }
    }

    private val rightMoveAnimator: ValueAnimator by lazy {
        // The range is fixed when this lazy property is first read, which happens at the end of
        // leftMoveAnimator. It therefore spans the scroll offset reached at that moment, and any
        // later start reuses the same range.
        ValueAnimator.ofInt(0, recyclerView.computeHorizontalScrollOffset()).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                // Negated so the list scrolls back toward its first item; as in the left move,
                // each frame passes the current value rather than a delta.
                recyclerView.smoothScrollBy(-animatedValue, 0)
            }
        }
    }

    constructor(context: Context) : super(context) {
        // Horizontal and not reversed; visibleCountEqualsItemCount reads positions from this same
        // manager, so it must remain the one set on recyclerView.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setBackgroundColor(Color.WHITE)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.layoutManager = layoutManager
        // The RecyclerView fills this view, and onMeasure then forces the height of the whole
        // view.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setBackgroundColor(Color.WHITE)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.layoutManager = layoutManager
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setBackgroundColor(Color.WHITE)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.layoutManager = layoutManager
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setBackgroundColor(Color.WHITE)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.layoutManager = layoutManager
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        // The adapter is rebuilt on every bind and replaces whatever the previous cell showed.
        val array = cell.optJsonArrayParam("msg")
        recyclerView.adapter = ClassifiedViewAdapter(array, cell)

        // The hint runs only when items overflow the row. The flag is checked and then set before
        // starting, so only the first bind that finds it unset plays the animation.
        if (!visibleCountEqualsItemCount(cell)) {
            if (!ClassifiedGoodsActivity.isAnimatorShown(context)) {
                ClassifiedGoodsActivity.setAnimatorShown(context, true)
                leftMoveAnimator.start()
            }
        }
    }

    /**
     * True when the last fully visible position equals the card's last cell index, e.g. 5 cells
     * with position 4 fully visible. It compares against card.cells, not the adapter's item count.
     * If no child is laid out yet, the position is -1 (RecyclerView.NO_POSITION), which matches
     * only a card with no cells.
     */
    private fun visibleCountEqualsItemCount(cell: BaseCell<*>): Boolean {
        val lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition()
        val card: Card = cell.parent
        return lastVisibleItemPos == card.cells.size - 1
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth

        // Keeps the width that super measured but forces the height to 97dp, whatever
        // heightMeasureSpec asked for.
        setMeasuredDimension(width, DisplayUtils.dpToPx(context, 97f))
    }

}
