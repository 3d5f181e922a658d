/*
 * Renders one SKU attribute value as a padded chip whose background and text color follow a
 * three-way state. setShowState uses the state's pos as the index into both bgList and colorList,
 * so the enum order and the list order must stay aligned. Clicks report the chip's index among its
 * parent's children.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R

class ShowSkuItemView : TextView {

    val bgList = arrayListOf<Int>(
        R.drawable.circle_rect_solid_ff9e37_50dp,
        R.drawable.sku_gray_bg,
        R.drawable.sku_gray_bg
    )

    val colorList = arrayListOf<Int>(R.color.white, R.color.black_333333, R.color.color_9d9d9d)

    var mState: ShowState = ShowState.SELECTABLE

    val showState: ShowState
        get() = mState

    fun setShowState(state: ShowState) {
        mState = state
        // Example: NOT_SELECTABLE has pos 2, giving bgList[2] sku_gray_bg and colorList[2]
        // color_9d9d9d, while SELECTED uses entry 0 of each list.
        setBackgroundResource(bgList[state.pos])
        setTextColor(PriceFormatter.getColor(context, colorList[state.pos]))
    }

    constructor(context: Context) : super(context) {
        // Padding is 14dp horizontal and 6dp vertical; the text color stays at its default until
        // setShowState is first called.
        val vertical = PriceFormatter.dp2px(getContext(), 6F)
        val horizontal = PriceFormatter.dp2px(getContext(), 14F)
        setPadding(horizontal, vertical, horizontal, vertical)
        setBackgroundResource(R.drawable.sku_gray_bg)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val vertical = PriceFormatter.dp2px(getContext(), 6F)
        val horizontal = PriceFormatter.dp2px(getContext(), 14F)
        setPadding(horizontal, vertical, horizontal, vertical)
        setBackgroundResource(R.drawable.sku_gray_bg)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val vertical = PriceFormatter.dp2px(getContext(), 6F)
        val horizontal = PriceFormatter.dp2px(getContext(), 14F)
        setPadding(horizontal, vertical, horizontal, vertical)
        setBackgroundResource(R.drawable.sku_gray_bg)
    }

    /**
     * Sets the right and top margins when the item sits in a FlexboxLayout.
     */
    fun adjustMargins() {
        val margins = PriceFormatter.dp2px(context, 6F)
        // layoutParams are only a FlexboxLayout.LayoutParams after the view has been added to such
        // a parent, so calling this before addView changes nothing.
        val params = layoutParams
        if (params is FlexboxLayout.LayoutParams) {
            params.rightMargin = margins
            params.topMargin = margins
        }
    }

    fun setOnItemClick(callBack: (Int, Int) -> Unit) {
        setOnClick {
            val pGroup: ViewGroup = parent as ViewGroup
            val index: Int = pGroup.indexOfChild(this)
            // The first argument is always 0; the chip must have a ViewGroup parent when it is
            // clicked.
            callBack(0, index)
        }
    }

    fun isItemSelected(): Boolean {
        return mState == ShowState.SELECTED
    }

    enum class ShowState(val pos: Int) {
        SELECTED(0), SELECTABLE(1), NOT_SELECTABLE(2)
    }
}
