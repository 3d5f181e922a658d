/*
 * Shows an order's status as an icon, a title, an optional description and, for orders awaiting
 * payment, a live countdown. postBindView reads status, desc and count_down from the cell's "msg"
 * JSON. For a waiting order with a positive count, it registers with Tangram's TimerSupport, and
 * each onTick lowers the count, redraws it and writes it back to the JSON. At zero, the timer is
 * unregistered, and inside MyOrderDetailsActivity an order event is posted and the order is
 * reloaded. postUnBindView unregisters the timer so a recycled view stops ticking.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ralvevel.tools.time.CountDownCalc
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.support.TimerSupport
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.OrderStatus
import com.ralvito.jingxuan.ui.activity.MyOrderDetailsActivity
import com.ralvito.jingxuan.ui.activity.OrderManagerActivity

import kotlinx.android.synthetic.main.item_order_details_status.view.*

import org.greenrobot.eventbus.EventBus

class OrderDetailsItemStatusView : FrameLayout, ITangramViewLifeCycle,
    TimerSupport.OnTickListener {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_status, this, true)
    }

    /**
     * Remaining time in milliseconds: loaded from count_down on each bind and lowered by 1000 on
     * every tick.
     */
    private var coundown: Long = 0

    private val countDownCalc by lazy {
        CountDownCalc()
    }

    /**
     * Kept because onTick receives no cell but needs one to stop the timer and to store the count.
     */
    private var cell: BaseCell<*>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun cellInited(cell: BaseCell<*>?) {

    }

    override fun onTick() {
        coundown -= 1000
        countDownCalc.setMillisecond(coundown)
        // Units with a value of zero or less are left out, so with no days or hours left the text
        // holds only the minutes and seconds.
        val day = if (countDownCalc.days <= 0) "" else countDownCalc.formatDays() + "天"
        val hour = if (countDownCalc.hours <= 0) "" else countDownCalc.formatHours() + "小时"
        val minute = if (countDownCalc.minutes <= 0) "" else countDownCalc.formatMinutes() + "分"
        val second = if (countDownCalc.seconds <= 0) "" else countDownCalc.formatSeconds() + "秒"
        // At zero, the empty parts built above are replaced by a fixed zero text.
        if (coundown <= 0) {
            stopTimer(cell)
            tvStatusRight.text = "剩余00分00秒"
            // The event and the reload only happen when the view sits in MyOrderDetailsActivity;
            // elsewhere the countdown just stops.
            if (context is MyOrderDetailsActivity) {
                EventBus.getDefault().post(
                    OrderManagerActivity.OrderOperation(
                        "",
                        3,
                        true,
                        false
                    )
                )
                (context as MyOrderDetailsActivity).loadOrder()
            }
        } else {
            tvStatusRight.text = "剩余${day}${hour}${minute}${second}"
        }
        // Writing the count back means that a later rebind, which reads count_down, resumes from
        // the current value instead of the original one.
        cell?.optJsonObjectParam("msg")?.put("count_down",coundown)
    }

    override fun postBindView(cell: BaseCell<*>) {
        this.cell = cell
        val msg = cell.optJsonObjectParam("msg")
        val status = msg.optInt("status")
        val desc = msg.optString("desc")

        // A missing count_down reads as 0, and then startTimer registers nothing.
        coundown = msg.optLong("count_down")
        showStatus(status, cell)
        tvStatusDesc.text = desc
        tvStatusDesc.setVisible(!desc.isNullOrEmpty())
    }

    private fun showStatus(status: Int, cell: BaseCell<*>) {
        // Cleared first so that a recycled view bound to a status without a countdown does not
        // keep the old remaining-time text.
        tvStatusRight.text = ""
        val orderStatus = OrderStatus.getOrderStatus(status)
        when (orderStatus) {
            OrderStatus.WaitingPayment -> {
                imgStatus.setImageResource(R.drawable.icon_order_details_status_waiting_payment)
                tvStatus.text = "等待买家付款"
                startTimer(cell)
            }
            OrderStatus.WaitForDelivery -> {
                imgStatus.setImageResource(R.drawable.icon_order_details_status_wait_for_delivery)
                tvStatus.text = "买家已付款，等待卖家发货"
            }
            OrderStatus.WaitingForReceipt -> {
                imgStatus.setImageResource(R.drawable.icon_order_details_status_waiting_for_receipt)
                tvStatus.text = "卖家已发货"
            }
            OrderStatus.TransactionCompleted -> {
                imgStatus.setImageResource(R.drawable.icon_order_details_status_wait_for_delivery)
                tvStatus.text = "交易成功"
            }
            // Both closed variants share one appearance.
            OrderStatus.TradingClosed -> {
                tradingClosed()
            }
            OrderStatus.TradingClosedByTimeOut -> {
                tradingClosed()
            }
        }
    }

    //设置定时器
    private fun startTimer(cell: BaseCell<*>) {
        if (coundown > 0) {
            cell.serviceManager?.getService(TimerSupport::class.java)?.let {
                // The isRegistered check keeps repeated binds of the same view from registering
                // this listener more than once.
                if (!it.isRegistered(this)) {
                    it.register(1, this, true)
                }
            }
        }
    }

    private fun tradingClosed() {
        imgStatus.setImageResource(R.drawable.icon_order_details_status_trading_closed)
        tvStatus.text = "交易关闭"
    }

    override fun postUnBindView(cell: BaseCell<*>) {
        stopTimer(cell)
    }

    private fun stopTimer(cell: BaseCell<*>?) {
        if (cell?.serviceManager != null) {
            cell.serviceManager?.getService(TimerSupport::class.java)?.unregister(this)
        }
    }
}
