/*
 * Shows a delivery address as the header cell of a Tangram logistics list. Every constructor
 * inflates item_logistics_header into this FrameLayout, and postBindView copies the cell's "msg"
 * parameter straight into tvAddress; the init and unbind callbacks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.logistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_logistics_header.view.*

class LogisticsItemHeaderView : FrameLayout, ITangramViewLifeCycle {


    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_header, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_header, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_header, this, true)
    }

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>) {

        // Here "msg" is read as a plain string, not as the JSON object the other cells read.
        val address = cell.optStringParam("msg")
        tvAddress.text = address

    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }

}
