/*
 * Draws a fixed top block for the quotation. It is a vertical LinearLayout with 8dp top and bottom
 * padding and side padding from the activity_margin dimension, holding the inflated top layout.
 * Nothing is read from the cell, so binding leaves the view as built. All setup happens in the
 * constructors, which repeat the same steps.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.DisplayUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R

class QuotationItemTopView : LinearLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        // The 8dp value is used for both top and bottom, and the dimension value for both left and
        // right.
        val paddingTop = PriceFormatter.dpToPx(context, 8f)
        val paddingStart = DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        setPadding(paddingStart, paddingTop, paddingStart, paddingTop)
        // Inflation comes after orientation and padding are set, and attachToRoot true adds the
        // layout's views as children of this vertical layout.
        LayoutInflater.from(context).inflate(R.layout.item_quotation_top,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        val paddingTop = PriceFormatter.dpToPx(context, 8f)
        val paddingStart = DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        setPadding(paddingStart, paddingTop, paddingStart, paddingTop)
        LayoutInflater.from(context).inflate(R.layout.item_quotation_top,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        val paddingTop = PriceFormatter.dpToPx(context, 8f)
        val paddingStart = DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        setPadding(paddingStart, paddingTop, paddingStart, paddingTop)
        LayoutInflater.from(context).inflate(R.layout.item_quotation_top,this,true)
    }

    override fun cellInited(cell: BaseCell<*>) {

    }

    override fun postBindView(cell: BaseCell<*>) {
    }

    override fun postUnBindView(cell: BaseCell<*>) {

    }
}
