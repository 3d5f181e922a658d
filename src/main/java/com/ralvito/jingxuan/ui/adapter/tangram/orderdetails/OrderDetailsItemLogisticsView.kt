/*
 * Shows the latest logistics update of an order and opens the full tracking screen when tapped.
 * postBindView takes currentMessage and currentTime from the cell's "msg" object for the two text
 * views. It then installs a click handler on this whole view that reads order_id from the same
 * object. cellInited and postUnBindView are empty.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.LogisticsProgressActivity
import kotlinx.android.synthetic.main.item_order_details_logistics.view.*

class OrderDetailsItemLogisticsView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_logistics, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_logistics, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_logistics, this, true)
    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    @SuppressLint("SetTextI18n")
    override fun postBindView(cell: BaseCell<*>) {
        val orderLogistics = cell.optJsonObjectParam("msg")
        val logisticsInfo = orderLogistics.optString("currentMessage")
        val logisticsTime = orderLogistics.optString("currentTime")
        //设置最新的物流
        tvUpToDateLogisticsInfo.text = logisticsInfo
        tvUpToDate.text = logisticsTime
        // The handler captures the object from this bind, so the order id is read at tap time. An
        // absent order_id gives an empty string from optString, and the tap then does nothing.
        setOnClick {
            //就进入物流页面进行查看
            val orderId = orderLogistics.optString("order_id")
            if (orderId.isNotEmpty()) {
                LogisticsProgressActivity.start(context, orderId)
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
}
