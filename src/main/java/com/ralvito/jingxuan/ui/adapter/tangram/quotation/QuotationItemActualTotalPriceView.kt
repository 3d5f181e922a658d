/*
 * Shows a quotation total as one styled line: the amount from the cell's "msg" string gets a
 * currency prefix and a fixed label in front of it. The label part is drawn smaller and darker
 * than the amount. The builder and both spans are fields of this view, cleared and reapplied on
 * every bind.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.quotation

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.NumberUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_quotation_actual_price.view.*

class QuotationItemActualTotalPriceView : FrameLayout, ITangramViewLifeCycle {

    private val span = SpannableStringBuilder()
    private val fColor = ForegroundColorSpan(Color.parseColor("#333333"))
    private val textsize = RelativeSizeSpan(0.8f)

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_actual_price, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_actual_price, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_actual_price, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val totalMoney = cell.optStringParam("msg")
        // An empty or null amount shows zero; when the isDouble check passes, only the text before
        // the first dot is kept, so "12.50" shows as "¥ 12".
        val str = if (totalMoney.isNullOrEmpty()){
            "¥ 0"
        }else{
            if (NumberUtils.isDouble(totalMoney.toDouble())){
                "¥ ${totalMoney.split(".")[0]}"
            }else{
                "¥ $totalMoney"
            }
        }
        // Clearing first stops text from an earlier bind from piling up when the view is bound
        // again.
        span.clear()
        span.append("费用合计： $str")
        // Label part (everything before the price) gets the smaller dark style
        val length = span.length - str.length
        span.setSpan(fColor, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(textsize, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvTotalPrice.text = span
    }

    override fun postUnBindView(cell: BaseCell<*>) {

    }
}
