/*
 * Displays one order as a Tangram list cell: it reads the cell's "msg" JSON object and fills in
 * the status text, a goods list that does not scroll on its own, a styled total line, and up to
 * two action buttons chosen by the order status. postBindView does all the work. It reuses one
 * ItemOrderGoodsAdapter and one SpannableStringBuilder across rebinds, so a recycled view keeps
 * its objects. Button taps either open another activity or post an OrderOperation on the default
 * EventBus. If any step of binding throws, the error is logged and the remaining steps are
 * skipped.
 */
package com.ralvito.jingxuan.ui.adapter.tangram

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.getColorCompat
import com.ralvevel.tools.view.SpaceItemDecoration
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.OrderStatus
import com.ralvito.jingxuan.ui.activity.LogisticsProgressActivity
import com.ralvito.jingxuan.ui.activity.MyOrderDetailsActivity
import com.ralvito.jingxuan.ui.activity.OrderManagerActivity
import com.ralvito.jingxuan.ui.activity.RepayActivity
import com.ralvito.jingxuan.ui.adapter.ItemOrderGoodsAdapter
import com.ralvito.jingxuan.utils.Constants2
import com.ralvito.retrofiturlmanager.Logger
import kotlinx.android.synthetic.main.item_order.view.*
import org.greenrobot.eventbus.EventBus

class OrderManagerItemView : FrameLayout, ITangramViewLifeCycle {
    /**
     * Built on the first bind only; later binds change its fields in place instead of creating a
     * new adapter.
     */
    private var adapter: ItemOrderGoodsAdapter? = null

    private val totalPriceColor = context.getColorCompat(R.color.colorPrimary)
    /**
     * One builder shared by every setTotalPrice call and cleared each time; the three span objects
     * below are attached to it again on each call.
     */
    private val span = SpannableStringBuilder()
    private val textsize = RelativeSizeSpan(1.1f)
    private val fColor = ForegroundColorSpan(totalPriceColor)
    private val bold = StyleSpan(android.graphics.Typeface.BOLD)

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order, this, true)
        // Vertical scrolling is turned off so the inner list shows all of its rows and the outer
        // Tangram list does all the scrolling.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(1, false, context.getColorCompat(R.color.item_order_manager_line))) //添加分割线
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order, this, true)
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(1, false, context.getColorCompat(R.color.item_order_manager_line))) //添加分割线
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_order, this, true)
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(1, false, context.getColorCompat(R.color.item_order_manager_line))) //添加分割线
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
    }

    /**
     * FrameLayout only has the four-argument constructor from API 21, so this one is marked for
     * that level.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.item_order, this, true)
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(1, false, context.getColorCompat(R.color.item_order_manager_line))) //添加分割线
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
    }

    override fun postBindView(cell: BaseCell<*>) {
        try {
            val msg = cell.optJsonObjectParam("msg")
            // With org.json, a missing key gives an empty string from optString and 0 from optInt,
            // so a partial message still binds with blank values.
            val orderId = msg.optString("id")
            val status = msg.optInt("status")
            val totalPrice = msg.optString("price")
            val orderTime = msg.optString("orderTime")
            val num = msg.optString("num")
            val orderDetailsInfos = msg.optJSONArray("orderDetailsInfos")
            tvStatus.text = OrderStatus.getOrderStatusText(status)
            // The first bind creates the adapter. Every later bind gives the same adapter the new
            // goods array, cell and order id.
            if (adapter == null) {
                adapter = ItemOrderGoodsAdapter(orderDetailsInfos, cell, orderId)
            } else {
                adapter?.goodsData = orderDetailsInfos
                adapter?.cell = cell
                adapter?.orderId = orderId
            }
            // The adapter is set again on every bind, including reuse, so the list rebuilds its
            // rows from the swapped fields.
            recyclerView.adapter = adapter
            setTotalPrice(num, totalPrice)
            setBottomBtn(status)
            setBottomBtnClick(orderId, totalPrice, orderTime, status)
            // A tap on the card outside the buttons opens the order details for this id.
            setOnClickListener { MyOrderDetailsActivity.launch(context, orderId) }
        } catch (e: Exception) {
            // The class name is joined directly to the exception message, with no separator.
            Logger.log(javaClass.simpleName + e.message)
        }
    }

    override fun cellInited(cell: BaseCell<*>) {}

    override fun postUnBindView(cell: BaseCell<*>) {}

    /**
     * The highlighted range is the last price.length characters. For example, num "3" and a
     * formatted price "12.00" give "共3件, 合计: 12.00" of length 14, so indexFrom is 9 and the size,
     * colour and bold spans cover only "12.00".
     */
    private fun setTotalPrice(num: String, totalPrice: String) {
        val price = with(Constants2) { totalPrice.toPrice() }
        val originData = "共$num" + "件, 合计: $price"
        val length = originData.length
        val indexFrom = length - price.length
        span.clear()
        span.append(originData)
        // Each setSpan call moves the shared span object to its new range, so there is never more
        // than one copy of each style on the builder.
        span.setSpan(textsize, indexFrom, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        span.setSpan(fColor, indexFrom, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        span.setSpan(bold, indexFrom, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tvTotalPrice.text = span
    }

    /**
     * Sets the divider and button visibility and the button labels for each known status. Only the
     * waiting-for-receipt state shows both buttons. Waiting-for-delivery hides the divider and
     * both buttons.
     */
    private fun setBottomBtn(status: Int) {
        fun showDeleteButton() {
            line2.setVisible(true)
            orderBtnLeft.setVisible(false)
            orderBtnRight.setVisible(true)
            orderBtnRight.text = "删除订单"
        }
        when (OrderStatus.getOrderStatus(status)) {
            OrderStatus.WaitingPayment -> {
                line2.setVisible(true)
                orderBtnLeft.setVisible(false)
                orderBtnRight.setVisible(true)
                orderBtnRight.text = "去付款"
            }
            OrderStatus.WaitForDelivery -> {
                line2.setVisible(false)
                orderBtnLeft.setVisible(false)
                orderBtnRight.setVisible(false)
            }
            OrderStatus.WaitingForReceipt -> {
                line2.setVisible(true)
                orderBtnLeft.setVisible(true)
                orderBtnRight.setVisible(true)
                orderBtnRight.text = "确认收货"
                orderBtnLeft.text = "查看物流"
            }
            OrderStatus.TransactionCompleted -> showDeleteButton()
            OrderStatus.TradingClosed -> showDeleteButton()
            OrderStatus.TradingClosedByTimeOut -> showDeleteButton()
        }
    }

    /**
     * Sets new listeners on every bind, so each tap acts on the order id, price and status
     * captured in the latest bind.
     */
    private fun setBottomBtnClick(orderId: String, totalPrice: String, orderTime: String, status: Int) {
        // The three finished or closed states all post the same OrderOperation. Confirming receipt
        // posts one that differs only in its second argument.
        fun postDeleteOrder() = EventBus.getDefault().post(OrderManagerActivity.OrderOperation(orderId, 1, true, true))
        orderBtnRight.setOnClickListener {
            when (OrderStatus.getOrderStatus(status)) {
                OrderStatus.WaitingPayment -> {
                    // The order total is passed along so the repay screen can charge that amount
                    // again.
                    RepayActivity.start(context, orderId, totalPrice, 1)
                }
                OrderStatus.WaitForDelivery -> {
                }
                OrderStatus.WaitingForReceipt -> EventBus.getDefault().post(OrderManagerActivity.OrderOperation(orderId, 2, true, true))  //确定收货
                OrderStatus.TransactionCompleted -> postDeleteOrder()
                OrderStatus.TradingClosed -> postDeleteOrder()
                OrderStatus.TradingClosedByTimeOut -> postDeleteOrder()
            }
        }
        // The left button only acts when an order is waiting for receipt, and that is the only
        // state in which setBottomBtn shows it.
        orderBtnLeft.setOnClickListener {
            when (OrderStatus.getOrderStatus(status)) {
                OrderStatus.WaitingPayment -> {}
                OrderStatus.WaitForDelivery -> {}
                OrderStatus.WaitingForReceipt -> {
                    LogisticsProgressActivity.start(context, orderId)
                }
                OrderStatus.TransactionCompleted -> {}
                OrderStatus.TradingClosed -> {}
                OrderStatus.TradingClosedByTimeOut -> {}
            }
        }
    }
}
