/*
 * Shows the details of a single order, whose id comes from the "order_id" intent extra, and offers
 * the actions allowed for that order's status. loadOrder asks OrderManagerViewModel for the order,
 * and each observer registered in observeData handles one LiveData result. A loaded order is
 * turned into card models on a worker thread, serialized to JSON, parsed by the Tangram engine,
 * and then set on the UI thread together with the bottom buttons. orderBean is set only at the end
 * of that path, so button handlers do nothing until a render has completed. Confirm, cancel and
 * delete results post an OrderOperation on EventBus, and an EventPayResult received from EventBus
 * reloads the order.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.ralvevel.tools.CollectionUtils
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.reflect.ReflectionUtils
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setInvisible
import com.ralvevel.tools.view.show
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.CancelOrderReason
import com.ralvito.jingxuan.model.EventPayResult
import com.ralvito.jingxuan.model.MyOrderDetailsResp
import com.ralvito.jingxuan.model.OrderStatus
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemGoodsServiceView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemGoodsView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemHeaderView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemLogisticsView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemPriceInfoView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemRecipientInfoView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemStatusView
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemTimeAndPayInfoView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.ui.fragment.ChooseCancelOrderReasonBottomSheetDialog
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.OrderManagerViewModel
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.ArrayList
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_my_order_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class MyOrderDetailsActivity : ToolbarBaseActivity() {

    companion object {
        /**
         * Stores the id under "order_id", the same key that readOrderId reads back, so the two
         * must change together.
         */
        fun launch(context: Context, orderId: String) {
            context.startActivity(
                    IntentUtils.createIntent(context, MyOrderDetailsActivity::class.java,
                            "order_id" to orderId)
            )
        }
    }

    /**
     * Margin array shared by every card style except those of the logistics and status cards,
     * which set no margin.
     */
    private val margins = intArrayOf(10, 0, 0, 0)
    private lateinit var engine: TangramEngine
    /**
     * Created once the first time the cancel reasons load successfully; later taps on the cancel
     * button reuse it without another request.
     */
    private var cancelReasonDialog: ChooseCancelOrderReasonBottomSheetDialog? = null
    /**
     * Stays null until updateButtons has shown a result, and is reset by onNewIntent; both button
     * handlers skip their work while it is null.
     */
    private var orderBean: MyOrderDetailsResp.DataBean? = null
    private var orderId = ""
    /**
     * Resolved lazily, the first time being in observeData during onCreate, so the observers and
     * every later request share one ViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(OrderManagerViewModel::class.java)
    }

    /**
     * The order of steps matters: the id must be read before loadOrder, and the Tangram engine
     * must be built before any result can reach buildCards, which uses the lateinit engine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order_details)
        // Registered here and unregistered in onDestroy, so payment results reload the order for
        // the whole lifetime of the activity, including while another screen is on top.
        EventBus.getDefault().register(this)
        readOrderId(intent)
        setupToolbar()
        setRefreshListener()
        setupTangram()
        initButtons()
        observeData()
        loadOrder()
    }

    /**
     * A reused instance switches to the new order id and reloads. The old cards stay until the new
     * result arrives, while orderBean is cleared so button taps are ignored until then.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readOrderId(intent)
        orderBean = null
        loadOrder()
    }

    /**
     * A pull-to-refresh reloads the order; the refresh indicator is stopped by finishRefresh on
     * the failure paths of observeOrderDetail or in showCards.
     */
    private fun setRefreshListener() {
        refreshView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                loadOrder()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called on first load, on refresh, on a new intent, after confirm and cancel succeed, and on
     * payment events. The progress dialog is shown only while App.topActivity is a
     * MyOrderDetailsActivity, so a reload started from the background shows none.
     */
    fun loadOrder() {
        if (App.topActivity is MyOrderDetailsActivity) {
            showProgressDialog()
        }
        // The result arrives through orderDetailsLiveData, which observeOrderDetail handles.
        viewModel.loadOrderDetails(orderId)
    }

    private fun initButtons() {
        // Left button: for an unpaid order it opens the cancel-reason sheet (loading the reasons
        // first if needed); while awaiting receipt it opens logistics tracking; other statuses do
        // nothing.
        orderBtnLeft.setOnClickListener {
            val order = orderBean
            if (order != null) {
                when (OrderStatus.getOrderStatus(order.status)) {
                    OrderStatus.WaitingPayment -> {
                        if (cancelReasonDialog != null) {
                            cancelReasonDialog?.show(supportFragmentManager, "cancelDialog")
                        } else {
                            // The reasons arrive in observeCancelReasons, which dismisses this
                            // dialog and builds and shows the sheet.
                            showProgressDialog()
                            viewModel.loadCancelReasons()
                        }
                    }
                    OrderStatus.WaitingForReceipt -> {
                        LogisticsProgressActivity.start(this, orderId)
                    }
                    OrderStatus.WaitForDelivery,
                    OrderStatus.TransactionCompleted,
                    OrderStatus.TradingClosed,
                    OrderStatus.TradingClosedByTimeOut -> {
                        //do nothing
                    }
                }
            }
        }

        // Right button: pay for an unpaid order, confirm receipt while awaiting receipt, or delete
        // a completed or closed order; waiting for delivery does nothing.
        orderBtnRight.setOnClickListener {
            val order = orderBean
            if (order != null) {
                when (OrderStatus.getOrderStatus(order.status)) {
                    OrderStatus.WaitingPayment -> {
                        // Repayment needs both particulars and priceInfo; if either is missing the
                        // tap does nothing. The amount passed on is priceInfo.paymentPrice.
                        if (order.particulars != null && order.priceInfo != null) {
                            val amount = order.priceInfo.paymentPrice
                            RepayActivity.start(this, orderId, amount, 1)
                        }
                    }
                    OrderStatus.WaitingForReceipt -> {
                        // The confirm result comes back through confirmReceiptLiveData and is
                        // handled in observeReceipt.
                        viewModel.showConfirmReceiptDialog(this, orderId)
                    }
                    OrderStatus.TransactionCompleted,
                    OrderStatus.TradingClosed,
                    OrderStatus.TradingClosedByTimeOut -> {
                        //delete order
                        viewModel.showDeleteOrderDialog(this, orderId)
                    }
                    OrderStatus.WaitForDelivery -> {
                        //do nothing
                    }
                }
            }
        }

        // Unlike the other two buttons, this handler does not check orderBean, so it works even
        // before an order has loaded; it opens a web chat page with a fixed title.
        orderBtnOther.setOnClickListener {
            CommonWebActivity.start(this,
                    "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID",
                    "产品管家")
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so results are delivered only while the
     * activity is at least started.
     */
    private fun observeData() {
        observeCancelReasons()
        observeCancel()
        observeOrderDetail()
        observeDelete()
        observeReceipt()
    }

    /**
     * The try/finally dismisses the progress dialog on every exit path, including the early
     * returns.
     */
    private fun observeReceipt() {
        viewModel.confirmReceiptLiveData.observe(this, Observer { wrapper ->
            try {
                if (wrapper == null) {
                    ToastUtil.showText("确认收货失败")
                    return@Observer
                }

                if (wrapper.isFailure) {
                    val err = wrapper.err
                    // The connectivity check comes first, so when offline the network message wins
                    // over any error type. ConnectException and SocketTimeoutException are
                    // IOExceptions, so they get the same message as the IOException branch. An
                    // ApiException supplies its own message, and any other error yields null,
                    // which falls back to the default toast.
                    val errMsg = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        err is ConnectException -> "服务器秀逗了"
                        err is SocketTimeoutException -> "服务器秀逗了"
                        err is IOException -> {
                            Log.i("tag", "IOException"); "服务器秀逗了"
                        }
                        err is ApiException -> {
                            err.message
                        }
                        else -> null
                    }
                    ToastUtil.showText(if (errMsg.isNullOrEmpty()) "确认收货失败" else errMsg)
                    return@Observer
                }

                // Tells the order list about the change for this order id, then reloads so the
                // status and buttons switch to the new state.
                EventBus.getDefault().post(OrderManagerActivity.OrderOperation(orderId, 3, true, false))
                loadOrder()
                ToastUtil.showText("确认收货成功")
            } finally {
                dismissProgressDialog()
            }
        })
    }

    /**
     * The try/finally dismisses the progress dialog on every exit path. Error messages are chosen
     * with the same rules as in observeReceipt.
     */
    private fun observeDelete() {
        viewModel.deleteLiveData.observe(this, Observer { wrapper ->
            try {
                if (wrapper == null) {
                    ToastUtil.showText("删除订单失败")
                    return@Observer
                }

                if (wrapper.isFailure) {
                    val err = wrapper.err
                    val errMsg = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        err is ConnectException -> "服务器秀逗了"
                        err is SocketTimeoutException -> "服务器秀逗了"
                        err is IOException -> {
                            Log.i("tag", "IOException"); "服务器秀逗了"
                        }
                        err is ApiException -> {
                            err.message
                        }
                        else -> null
                    }
                    ToastUtil.showText(if (errMsg.isNullOrEmpty()) "删除订单失败" else errMsg)
                    return@Observer
                }

                ToastUtil.showText("删除订单成功")
                // After the deletion event is posted the screen closes, because there is nothing
                // left to show.
                EventBus.getDefault().post(OrderManagerActivity.OrderOperation(orderId, 1, false, false))
                finish()
            } finally {
                dismissProgressDialog()
            }
        })
    }

    /**
     * There are three failure cases: no wrapper, a failed wrapper, or a response without data.
     * Each one hides the bottom bar, stops the dialog and the refresh, and shows a toast. On
     * success the dialog and the refresh are stopped later, in showCards.
     */
    private fun observeOrderDetail() {
        viewModel.orderDetailsLiveData.observe(this, Observer { wrapper ->
            if (wrapper == null) {
                llBottom.setInvisible(true)
                dismissProgressDialog()
                finishRefresh()
                ToastUtil.showText("获取订单失败")
                return@Observer
            }

            if (wrapper.isFailure) {
                llBottom.setInvisible(true)
                dismissProgressDialog()
                finishRefresh()
                val err = wrapper.err
                // The same error-to-message rules as the other observers; the connectivity state
                // is checked before the error type.
                val errMsg = when {
                    !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                    err is ConnectException -> "服务器秀逗了"
                    err is SocketTimeoutException -> "服务器秀逗了"
                    err is IOException -> {
                        Log.i("tag", "IOException"); "服务器秀逗了"
                    }
                    err is ApiException -> {
                        err.message
                    }
                    else -> null
                }
                ToastUtil.showText(if (errMsg.isNullOrEmpty()) "获取订单失败" else errMsg)
                return@Observer
            }

            val orderResp = wrapper.resp
            val order = orderResp.data
            if (order == null) {
                llBottom.setInvisible(true)
                dismissProgressDialog()
                finishRefresh()
                ToastUtil.showText("获取订单失败")
                return@Observer
            }

            // Only the card list is built here; buttons and orderBean are updated once the cards
            // are shown.
            buildCards(wrapper.resp.data)
        })
    }

    private fun finishRefresh() {
        refreshView.finishRefresh()
    }

    /**
     * Builds the cards off the main thread. The card order is fixed: status, logistics, recipient,
     * goods, service, price, then time and payment. A builder that returns null leaves its card
     * out, and only the status card is always present.
     */
    private fun buildCards(order: MyOrderDetailsResp.DataBean) {
        thread {
            val cards = ArrayList<Card>()
            buildStatusCard(order)?.also { cards.add(it) }
            buildLogisticsCard(order)?.also { cards.add(it) }
            buildRecipientCard(order)?.also { cards.add(it) }
            buildGoodsCard(order)?.also { cards.add(it) }
            buildServiceCard(order)?.also { cards.add(it) }
            buildPriceCard(order)?.also { cards.add(it) }
            buildTimeAndPayCard(order)?.also { cards.add(it) }
            // The card models are turned into JSON with Gson, so that the engine can parse them
            // into its own Card objects, which are a different class from the model Card.
            val data = JSONArray(Gson().toJson(cards))
            val viewCards = engine.parseData(data)
            showCards(viewCards, order)
        }
    }

    /**
     * Runs on the UI thread. The finally block stops the progress dialog and the refresh even if
     * setData or updateButtons throws.
     */
    private fun showCards(viewCards: List<com.tmall.wireless.tangram.dataparser.concrete.Card>, order: MyOrderDetailsResp.DataBean) {
        runOnUiThread {
            try {
                engine.setData(viewCards)
                updateButtons(order)
            } finally {
                dismissProgressDialog()
                finishRefresh()
            }
        }
    }

    /**
     * Shows the buttons and sets their labels for each status. Awaiting receipt hides the contact
     * button; the three finished or closed states show contact and delete. The bottom bar becomes
     * visible, and orderBean is set last, so the click handlers act on the same status these
     * labels reflect.
     */
    private fun updateButtons(order: MyOrderDetailsResp.DataBean) {
        when (OrderStatus.getOrderStatus(order.status)) {
            OrderStatus.WaitingPayment -> {
                orderBtnOther.show()
                orderBtnLeft.show()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnLeft.text = "取消订单"
                orderBtnRight.text = "去付款"
            }
            OrderStatus.WaitForDelivery -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.setGone()
                orderBtnOther.text = "联系产品管家"
            }
            OrderStatus.WaitingForReceipt -> {
                orderBtnOther.setGone()
                orderBtnLeft.show()
                orderBtnRight.show()
                orderBtnLeft.text = "查看物流"
                orderBtnRight.text = "确认收货"
            }
            OrderStatus.TransactionCompleted -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnRight.text = "删除订单"
            }
            OrderStatus.TradingClosed -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnRight.text = "删除订单"
            }
            OrderStatus.TradingClosedByTimeOut -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnRight.text = "删除订单"
            }
        }

        llBottom.setInvisible(false)
        orderBean = order
    }

    /**
     * Copies the fields of particulars into a mutable map through ReflectionUtils and adds
     * order_status, which is how the cell receives the status alongside the particulars. This card
     * has no header.
     */
    private fun buildTimeAndPayCard(order: MyOrderDetailsResp.DataBean): Card? {
        if (order.particulars == null) return null
        val particulars = order.particulars
        // The copy into a mutable map lets extra keys be added without touching particulars.
        val msg = ReflectionUtils.toFieldMap(particulars).toMutableMap()
        msg["order_status"] = order.status
        return Card.Builder()
                .id("order_time_and_pay_info")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margins).build())
                .items(listOf(
                        Item.Builder().type("order_time_and_pay_info").msg(msg).build()
                )).build()

    }

    /**
     * Built the same way as the time-and-payment card, from priceInfo's fields plus order_status,
     * but with a header item whose type, "header", is registered as its own cell.
     */
    private fun buildPriceCard(order: MyOrderDetailsResp.DataBean): Card? {
        if (order.priceInfo == null) return null
        val priceInfo = order.priceInfo
        val msg = ReflectionUtils.toFieldMap(priceInfo).toMutableMap()
        msg["order_status"] = order.status

        return Card.Builder()
                .id("order_price_info")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margins).build())
                .header(Item.Builder().type("header").msg("订单信息").build())
                .items(listOf(
                        Item.Builder().type("order_price_info").msg(msg).build()
                )).build()
    }

    /**
     * Returns null for a null or empty list; otherwise adds one item per service info, under a
     * header.
     */
    private fun buildServiceCard(order: MyOrderDetailsResp.DataBean): Card? {
        val serviceInfos = order.serviceInfos
        if (serviceInfos.isNullOrEmpty()) return null
        return Card.Builder()
                .id("goods_service")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margins).build())
                .header(Item.Builder().type("header").msg("服务信息").build())
                .items(order.serviceInfos.map {
                    Item.Builder().type("goods_service").msg(it).build()
                }).build()
    }

    /**
     * Returns null for a null or empty list. Each detail's goodsInfo is changed in place before it
     * becomes an item, so these derived fields also stay on the order object that is kept
     * afterwards.
     */
    private fun buildGoodsCard(order: MyOrderDetailsResp.DataBean): Card? {
        val details = order.details
        if (details.isNullOrEmpty()) return null
        return Card.Builder()
                .id("goods")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margins).build())
                .header(Item.Builder().type("header").msg("商品信息").build())
                .items(order.details.map {

                    val goodsInfo = it.goodsInfo
                    // The first picture becomes customGoodsImg, and a goods item without pictures
                    // keeps whatever value it already had.
                    if (CollectionUtils.isNotEmpty(goodsInfo.pics)) {
                        goodsInfo.customGoodsImg = goodsInfo.pics[0] as String
                    }
                    if (CollectionUtils.isNotEmpty(goodsInfo.goodsSimpleAttributes)) {
                        // Each attribute becomes value followed by unit, and the results are
                        // joined with "; ". For example, attributes 500/g and 2/pcs give "500g;
                        // 2pcs".
                        goodsInfo.customGoodsAttr = goodsInfo.goodsSimpleAttributes.map {
                            it.value + it.unit
                        }.joinToString("; ")
                    }
                    Item.Builder().type("goods").msg(it).build()
                }).build()
    }

    /**
     * receivingInfo is passed to the item as is, not turned into a field map.
     */
    private fun buildRecipientCard(order: MyOrderDetailsResp.DataBean): Card? {
        if (order.receivingInfo == null) return null
        return Card.Builder()
                .id("recipient_info")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margins).build())
                .header(Item.Builder().type("header").msg("收件信息").build())
                .items(listOf(
                        Item.Builder().type("recipient_info").msg(order.receivingInfo).build()
                )).build()
    }

    /**
     * Shown only while the order is awaiting receipt and has logistics info. The field map gets
     * order_id added, so the cell receives this screen's order id together with the logistics
     * fields.
     */
    private fun buildLogisticsCard(order: MyOrderDetailsResp.DataBean): Card? {
        if (!OrderStatus.isWaitingForReceipt(order.status)) return null
        if (order.logisticsInfo == null) return null
        val logisticsInfo = order.logisticsInfo
        val msg = ReflectionUtils.toFieldMap(logisticsInfo).toMutableMap()
        msg["order_id"] = orderId
        return Card.Builder().id("logistics")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").build())
                .items(listOf(
                        Item.Builder().type("logistics").msg(msg).build()
                )).build()
    }

    /**
     * Always returns a card, so every render starts with the status card. The item's map always
     * holds "status". "count_down" is added for unpaid orders that have particulars, and "desc" is
     * added for shipping details or a closing reason.
     */
    private fun buildStatusCard(order: MyOrderDetailsResp.DataBean): Card? {
        val msg = mutableMapOf<String, Any>(
                "status" to order.status)

        // Adds the prefixed cancel reason only when it is non-empty, so closed orders without a
        // reason show no description. Both closed statuses call it.
        fun addCancelReasonIfNeeded() {
            if (order.cancelReason.isNullOrEmpty()) return
            msg["desc"] = "关闭原因：" + order.cancelReason
        }

        when (OrderStatus.getOrderStatus(order.status)) {
            OrderStatus.WaitingPayment -> {
                if (order.particulars != null) {
                    val particulars = order.particulars
                    msg["count_down"] = particulars.countDownTime
                }
            }

            OrderStatus.WaitForDelivery -> {
                //do nothing
            }

            OrderStatus.WaitingForReceipt -> {
                val logisticsInfo = order.logisticsInfo
                if (logisticsInfo != null) {
                    // A distributionMethod of "0" gets a fixed description; any other value shows
                    // the express name and the courier number on a second line.
                    if (logisticsInfo.distributionMethod == "0") {
                        msg["desc"] = "小美师傅配送"
                    } else {
                        msg["desc"] = logisticsInfo.express + "\n物流单号：" + logisticsInfo.courierNumber
                    }
                }
            }

            OrderStatus.TransactionCompleted -> {
                //do nothing
            }

            OrderStatus.TradingClosed -> {
                addCancelReasonIfNeeded()
            }

            OrderStatus.TradingClosedByTimeOut -> {
                addCancelReasonIfNeeded()
            }
        }

        return Card.Builder().id("status")
                .type("container-oneColumn")
                .items(listOf(
                        Item.Builder().type("status").msg(msg).build()
                ))
                .build()
    }

    /**
     * On success the progress dialog is not dismissed here. The reload that follows ends with
     * showCards or an orderDetails failure path, and either one dismisses it.
     */
    private fun observeCancel() {
        viewModel.cancelOrderLiveData.observe(this, Observer { wrapper ->
            if (wrapper == null) {
                dismissProgressDialog()
                ToastUtil.showText("取消订单失败")
                return@Observer
            }

            if (wrapper.isFailure) {
                dismissProgressDialog()
                val err = wrapper.err
                val errMsg = when {
                    !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                    err is ConnectException -> "服务器秀逗了"
                    err is SocketTimeoutException -> "服务器秀逗了"
                    err is IOException -> {
                        Log.i("tag", "IOException"); "服务器秀逗了"
                    }
                    err is ApiException -> {
                        err.message
                    }
                    else -> null
                }
                ToastUtil.showText(if (errMsg.isNullOrEmpty()) "取消订单失败" else errMsg)
                return@Observer
            }

            // Unlike the confirm-receipt event, this one is posted with an empty order id.
            EventBus.getDefault().post(OrderManagerActivity.OrderOperation("", 3, true, false))
            loadOrder()
        })
    }

    /**
     * There are three failure cases, each with a toast: no wrapper or a failed wrapper, a response
     * or data that is null, and an empty reason list, which gets its own message. Error messages
     * are chosen with the same rules as the other observers.
     */
    private fun observeCancelReasons() {
        viewModel.cancelOrderReasonLiveData.observe(this, Observer { wrapper ->
            if (wrapper == null) {
                dismissProgressDialog()
                ToastUtil.showText("出错了")
                return@Observer
            }

            if (wrapper.isFailure) {
                dismissProgressDialog()
                val err = wrapper.err
                val errMsg = when {
                    !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                    err is ConnectException -> "服务器秀逗了"
                    err is SocketTimeoutException -> "服务器秀逗了"
                    err is IOException -> {
                        Log.i("tag", "IOException"); "服务器秀逗了"
                    }
                    err is ApiException -> {
                        err.message
                    }
                    else -> null
                }
                ToastUtil.showText(if (errMsg.isNullOrEmpty()) "出错了" else errMsg)
                return@Observer
            }
            val orderResp = wrapper.resp
            if (orderResp == null || orderResp.data == null) {
                dismissProgressDialog()
                ToastUtil.showText("出错了")
                return@Observer
            }
            if (wrapper.resp.data == null || wrapper.resp.data!!.isEmpty()) {
                dismissProgressDialog()
                ToastUtil.showText("无法取消订单")
                return@Observer
            }

            dismissProgressDialog()
            // Kept in cancelReasonDialog, so later taps reuse this sheet and these reasons without
            // another request.
            cancelReasonDialog = ChooseCancelOrderReasonBottomSheetDialog.newInstance(wrapper.resp.data!!)
            // Choosing a reason starts the cancellation, and its result reaches observeCancel.
            cancelReasonDialog?.setOnReasonSelected {
                cancelOrder(it)
            }
            cancelReasonDialog?.show(supportFragmentManager, "cancelDialog")
        })
    }

    /**
     * Shows the progress dialog until observeCancel handles the result, or until the reload that
     * follows success completes.
     */
    private fun cancelOrder(reason: CancelOrderReason) {
        showProgressDialog()
        viewModel.cancelOrder(orderId, reason)
    }

    /**
     * A missing extra fails at the !! with a NullPointerException, and an empty one throws
     * IllegalArgumentException. In either case onCreate or onNewIntent stops before any request is
     * made.
     */
    private fun readOrderId(intent: Intent) {
        orderId = intent.getStringExtra("order_id")!!
        if (TextUtils.isEmpty(orderId)) {
            throw IllegalArgumentException("\"orderId\" can not be null")
        }
    }

    private fun setupToolbar() {
        StatusBarUtils.setStatusBarLightMode(this)
        setTitle("订单详情")
        setLeftClickListener(View.OnClickListener { finish() })
    }

    /**
     * Each registered cell type must match a type string used by the card builders, "header"
     * included; an item whose type has no registration here has no view class to render it.
     */
    private fun setupTangram() {
        val builder = TangramBuilder.newInnerBuilder(this)
        builder.registerCell("status", OrderDetailsItemStatusView::class.java)
        builder.registerCell("logistics", OrderDetailsItemLogisticsView::class.java)
        builder.registerCell("recipient_info", OrderDetailsItemRecipientInfoView::class.java)
        builder.registerCell("goods", OrderDetailsItemGoodsView::class.java)
        builder.registerCell("goods_service", OrderDetailsItemGoodsServiceView::class.java)
        builder.registerCell("order_price_info", OrderDetailsItemPriceInfoView::class.java)
        builder.registerCell("order_time_and_pay_info", OrderDetailsItemTimeAndPayInfoView::class.java)
        builder.registerCell("header", OrderDetailsItemHeaderView::class.java)
        engine = builder.build()
        engine.bindView(recyclerView)
        // Passes scroll events to the engine, which needs them for its own scroll handling.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                engine.onScrolled()
            }
        })
    }

    /**
     * Delivered on the main thread. Any payment result reloads this order, whichever order the
     * result is for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(payResult: EventPayResult) {
        loadOrder()
    }
}
