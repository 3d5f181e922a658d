/*
 * Shows one line of header text for an order detail section: the constructors inflate the header
 * layout into this view, and postBindView copies the cell's "msg" string parameter into tvHeader.
 * The other two lifecycle callbacks are empty.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_order_details_header.view.*

class OrderDetailsItemHeaderView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_header, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_header, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_header, this, true)
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        // optStringParam reads "msg" as plain text, unlike the sibling views, which read a JSON
        // object under the same key.
        val msg = cell.optStringParam("msg")
        tvHeader.text = msg
    }
}
