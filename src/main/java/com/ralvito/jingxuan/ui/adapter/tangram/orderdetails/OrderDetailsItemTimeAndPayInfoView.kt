/*
 * Shows an order's payment method, order number, flow number and four timestamps as labelled rows,
 * read from the JSON object under the cell's "msg" parameter. The layout is inflated once in
 * whichever constructor runs. Tangram then calls postBindView for each bound cell, which fills
 * every row and hides the rows whose value is empty. The init and unbind hooks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_order_details_pay_info.view.*

class OrderDetailsItemTimeAndPayInfoView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        // Each constructor inflates the same layout with attachToRoot true, so the synthetic row
        // properties find their views inside this frame; a layout change must be made in all
        // three.
        LayoutInflater.from(context).inflate(R.layout.item_order_details_pay_info, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_pay_info, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_pay_info, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        // optString returns an empty string for a missing key, and the visibility checks below
        // rely on that.
        val json = cell.optJsonObjectParam("msg")
        val payMethod = json.optString("payMethod")
        val id = json.optString("id")
        val orderTime = json.optString("orderTime")
        val flow = json.optString("flow")
        val payTime = json.optString("payTime")
        val sendTime = json.optString("sendTime")
        val finishTime = json.optString("finishTime")
        // Only the value "1" selects the first name; any other value, including empty, gets the
        // second, though an empty value hides the row anyway.
        val payMethodName = if (payMethod == "1") "支付宝" else "微信"
        tvPayMethod.text = "支付方式：$payMethodName"
        tvOrderNumber.text = "订单编号：$id"
        tvOrderCreateTime.text = "创建时间：$orderTime"
        tvTransactionFlowNumber.text = "交易流水号：$flow"
        tvPayTime.text = "付款时间：$payTime"
        tvDeliveryTime.text = "发货时间：$sendTime"
        tvTransactionTime.text = "成交时间：$finishTime"
        // Rows without a value are hidden
        tvPayMethod.setVisible(payMethod.isNotEmpty())
        tvOrderNumber.setVisible(id.isNotEmpty())
        tvOrderCreateTime.setVisible(orderTime.isNotEmpty())
        tvTransactionFlowNumber.setVisible(flow.isNotEmpty())
        tvPayTime.setVisible(payTime.isNotEmpty())
        tvDeliveryTime.setVisible(sendTime.isNotEmpty())
        tvTransactionTime.setVisible(finishTime.isNotEmpty())
    }

    override fun postUnBindView(cell: BaseCell<*>) {

    }

}
