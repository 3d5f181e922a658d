/*
 * Fills the trade-time and payment rows of a service-order detail card from the bound cell's msg
 * JSON. Each field is read as a string and written into its row after a fixed Chinese label. A row
 * is then hidden when its string is empty, so the card shows only the fields the JSON actually
 * carries.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R

/**
 *    desc   : 交易时间和支付信息
 */
class BookingOrderDetailsItemTimeAndPayInfoView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_details_pay_info, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_details_pay_info, this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_details_pay_info, this, true)
    }

    override fun postBindView(cell: BaseCell<*>) {
        // optString gives an empty string for a missing key, so an absent field ends up as a
        // hidden row rather than an error.
        val values = cell.optJsonObjectParam("msg")
        val payMethods = values.optString("paymentMethod")
        val orderNumbers = values.optString("moid")
        val orderCreateTimes = values.optString("orderTime")
        val transactionFlowNumbers = values.optString("outTradeNo")
        val payTimes = values.optString("payTime")
        val closedTimes = values.optString("closedTime")

        // Only the value "1" maps to 支付宝; any other value maps to 微信, and an empty value hides the
        // row below anyway.
        val payMethod = if (payMethods == "1") "支付宝" else "微信"
        findViewById<TextView>(R.id.tvPayMethod)!!.text = "支付方式：$payMethod"
        findViewById<TextView>(R.id.tvOrderNumber)!!.text = "服务单编号：$orderNumbers"
        findViewById<TextView>(R.id.tvOrderCreateTime)!!.text = "创建时间：$orderCreateTimes"
        findViewById<TextView>(R.id.tvTransactionFlowNumber)!!.text = "交易流水号：$transactionFlowNumbers"
        findViewById<TextView>(R.id.tvPayTime)!!.text = "付款时间：$payTimes"
        findViewById<TextView>(R.id.tvClosedTime)!!.text = "关闭时间：$closedTimes"
        // 显示或隐藏
        findViewById<TextView>(R.id.tvPayMethod)!!.setVisible(payMethods.isNotEmpty())
        // Each row's visibility follows only its own source string, and the text set above stays
        // in place while the row is hidden.
        findViewById<TextView>(R.id.tvOrderNumber)!!.setVisible(orderNumbers.isNotEmpty())
        findViewById<TextView>(R.id.tvOrderCreateTime)!!.setVisible(orderCreateTimes.isNotEmpty())
        findViewById<TextView>(R.id.tvTransactionFlowNumber)!!.setVisible(
            transactionFlowNumbers.isNotEmpty()
        )
        findViewById<TextView>(R.id.tvPayTime)!!.setVisible(payTimes.isNotEmpty())
        findViewById<TextView>(R.id.tvClosedTime)!!.setVisible(closedTimes.isNotEmpty())
    }

    /**
     * The view keeps no state and no timer, so init and unbind have nothing to do.
     */
    override fun cellInited(cell: BaseCell<*>) {}

    override fun postUnBindView(cell: BaseCell<*>) {}

}
