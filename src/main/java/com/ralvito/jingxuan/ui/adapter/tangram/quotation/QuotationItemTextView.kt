/*
 * Shows one quotation text cell from the cell's "msg" string parameter and aligns it by the cell's
 * position, so consecutive cells alternate between left and right alignment.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_quotation_text.view.*

class QuotationItemTextView : FrameLayout, ITangramViewLifeCycle {

    // Each constructor inflates the same layout into this frame, so any layout change must be
    // copied to all three.
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_text, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_text, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_text, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        tvQuotation.text = cell.optStringParam("msg")
        // Even positions align left, odd positions align right
        if (cell.pos % 2 == 0){
            tvQuotation.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        }else{
            tvQuotation.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }
    }

    override fun postUnBindView(cell: BaseCell<*>) {

    }
}
