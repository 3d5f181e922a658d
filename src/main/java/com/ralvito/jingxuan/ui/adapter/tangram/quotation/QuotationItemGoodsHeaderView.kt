/*
 * Shows a goods-section heading taken straight from the cell's "msg" string parameter and replaces
 * the text on each bind; the layout is inflated in every constructor and the other lifecycle hooks
 * do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_quotation_goods_header.view.*

class QuotationItemGoodsHeaderView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        // attachToRoot true places the inflated layout inside this frame, which is where the
        // synthetic tvGoodsHeader property looks it up.
        LayoutInflater.from(context).inflate(R.layout.item_quotation_goods_header, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_goods_header, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_goods_header, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        tvGoodsHeader.text = cell.optStringParam("msg")
    }

    override fun postUnBindView(cell: BaseCell<*>) {

    }
}
