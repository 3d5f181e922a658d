/*
 * Shows the details of one booked service order (measure, custom-made or install) and sets up the
 * bottom action buttons to fit its status. start passes the order id and service type as extras,
 * and parseIntent reads them back. refreshData then asks BookingOrderViewModel for measure or
 * install details. The detailsLiveData observer passes the result to loadCards, which builds card
 * descriptions on a worker thread and parses them with the Tangram engine. showCards then sets
 * that data on the UI thread and configures the buttons through updateStatus. The data field holds
 * the last order shown and drives every click handler. Cancelling, confirming completion and
 * payment results all end by reloading, with EventBus used to tell the order list to refresh.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.ralvevel.tools.CollectionUtils
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.show
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.CancelOrderReason
import com.ralvito.jingxuan.model.CreateOrderNewBean
import com.ralvito.jingxuan.model.EventPayResult
import com.ralvito.jingxuan.model.GoodsInstallServiceStatus
import com.ralvito.jingxuan.model.GoodsInstallServiceStatus.WaitingForUserConfirmation
import com.ralvito.jingxuan.model.GoodsMeasureServiceStatus
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification.Closed
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification.Completion
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification.Received
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification.WaitingForConfirmation
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification.WaitingPayment
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.model.GoodsServiceType.CustomMade
import com.ralvito.jingxuan.model.GoodsServiceType.Install
import com.ralvito.jingxuan.model.GoodsServiceType.Measure
import com.ralvito.jingxuan.model.MeasureServiceDetailsResp
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorder.BookingOrderDetailsItemGoodsServiceView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorder.BookingOrderDetailsItemGoodsView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorder.BookingOrderDetailsItemPriceInfoView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorder.BookingOrderDetailsItemRecipientInfoView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorder.BookingOrderDetailsItemStatusView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorder.BookingOrderDetailsItemTimeAndPayInfoView
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemHeaderView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.ui.fragment.ChooseCancelOrderReasonBottomSheetDialog
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.BookingOrderViewModel
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_booking_order_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * 预约详情Activity
 */
class BookingOrderDetailsActivity : ToolbarBaseActivity() {

    /**
     * Puts the order id and the service type's type string under the keys "order_id" and
     * "goods_service_type", which parseIntent reads back.
     */
    companion object Launcher {
        fun start(context: Context, orderId: String, goodsServiceType: GoodsServiceType) {
            context.startActivity(IntentUtils.createIntent(context, BookingOrderDetailsActivity::class.java,
                    "order_id" to orderId, "goods_service_type" to goodsServiceType.type))
        }
    }

    /**
     * Set by parseIntent before any load, and reused by every view-model call and by the payment
     * and schedule screens.
     */
    private var orderId: String = ""
    /**
     * Taken from the launch intent. It picks which details request refreshData sends and is passed
     * to the schedule screen. The buttons, however, follow the goodsType in the loaded data.
     */
    private var serviceType: GoodsServiceType = Measure
    /**
     * Assigned in setupTangram, which onCreate runs before refreshData, so loadCards never reaches
     * it uninitialised.
     */
    private lateinit var engine: TangramEngine
    /**
     * Shared by every card that has a style. The status card gets no style, so it is the only card
     * built without this margin.
     */
    private val margin: IntArray = intArrayOf(10, 0, 0, 0)
    /**
     * Created only after cancel reasons load successfully. While it is null, a left-button click
     * fetches reasons instead of showing a dialog. Once set it is reused, so later clicks skip the
     * request.
     */
    private var cancelDialog: ChooseCancelOrderReasonBottomSheetDialog? = null
    /**
     * Set by updateStatus after a successful load and read by the click and payment handlers. They
     * do nothing until one load has succeeded, and a failed reload keeps the previous value.
     */
    private var data: MeasureServiceDetailsResp.DataBean? = null
    /**
     * Resolved on first use through ViewModelProviders, so the same view model and its LiveData
     * outlive configuration changes of this activity.
     */
    private val viewModel: BookingOrderViewModel by lazy { ViewModelProviders.of(this).get(BookingOrderViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_order_details)
        // Registered before any load so that onEvent can receive payment results. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        // Must run before setupClicks and refreshData, because both use orderId and serviceType.
        parseIntent(intent)
        setupToolbar()
        setupRefresh()
        setupTangram()
        setupClicks()
        setupObservers()
        refreshData()
    }

    /**
     * 初始化刷新
     */
    private fun setupRefresh() {
        // Pull-to-refresh repeats the same request. Every outcome of the details observer, or
        // showCards on success, ends the refresh indicator.
        refreshView.setOnRefreshListener { refreshData() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent replaces the order id and service type and reloads, reusing the existing
        // engine, observers and click handlers.
        parseIntent(intent)
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun refreshData() {
        // The progress dialog appears only when this activity is App.topActivity. A reload started
        // while another screen is in front, such as from onEvent after payment, runs without it.
        // The details observer or showCards dismisses it.
        if (App.topActivity is BookingOrderDetailsActivity) {
            showProgressDialog()
        }
        // Measure and custom-made orders share the measure details request, and every other type
        // uses the install request. Both results arrive on detailsLiveData.
        when (serviceType) {
            is Measure,
            is CustomMade -> viewModel.loadMeasureDetails(orderId)
            else -> viewModel.loadInstallDetails(orderId)
        }
    }

    /**
     * 初始化各种点击事件
     */
    private fun setupClicks() {
        setupLeftButton()
        setupRightButton()
        // The contact button opens a web chat page in CommonWebActivity in every status where it
        // is visible.
        orderBtnOther.setOnClickListener {
            CommonWebActivity.start(this, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "产品管家")
        }
        tvServiceDescription.setOnClick { AgreementActivity.launchOfferAgreement(this) }
        // The next-step row is shown only for completed measure and custom-made orders. Without
        // loaded data the click is ignored.
        tvNext.setOnClick {
            val data = data ?: return@setOnClick
            val dataList = ArrayList<CreateOrderNewBean>()
            // Builds a one-item order list from the loaded order's user name, phone, address and
            // moid, for CreateOrderActivity to start from.
            val order = CreateOrderNewBean(data.userName, data.userTel, data.address)
            order.moid = data.moid
            dataList.add(order)
            CreateOrderActivity.start(this, dataList, 3, false)
        }
    }

    /**
     * 初始化右按钮
     */
    private fun setupRightButton() {
        // The action follows the loaded order's goodsType and status classification, not the
        // intent's serviceType. The branches that act match the cases where updateMeasureButtons
        // or updateInstallButtons make this button visible; the others do nothing.
        orderBtnRight.setOnClickListener {
            data?.let {
                when (GoodsServiceType.getGoodsServiceType(it.goodsType)) {
                    is CustomMade,
                    is Measure -> {
                        // Waiting payment opens RepayActivity with the order id and actual price.
                        // Received opens the schedule screen with the intent's serviceType.
                        when (GoodsMeasureServiceStatus.getGoodsServiceStatusClassification(it.status)) {
                            is WaitingPayment -> RepayActivity.start(this, orderId, it.actualPrice, 2)
                            is WaitingForConfirmation -> {
                            }
                            is Received -> BookingOrderScheduleActivity.start(this, orderId, serviceType)
                            is Completion -> {
                            }
                            is Closed -> {
                            }
                            else -> {
                            }
                        }
                    }
                    is Install -> {
                        when (GoodsInstallServiceStatus.getGoodsServiceStatusClassification(it.status)) {
                            is WaitingForConfirmation -> {
                            }
                            is WaitingPayment -> {
                            }
                            is Received -> BookingOrderScheduleActivity.start(this, orderId, serviceType)
                            is Completion -> {
                                // Within the completion class, only the exact status
                                // WaitingForUserConfirmation opens the confirm dialog. This is the
                                // same case in which updateInstallButtons shows the confirm
                                // button.
                                if (GoodsInstallServiceStatus.getGoodsServiceStatus(it.status) is WaitingForUserConfirmation) {
                                    //确定完成
                                    viewModel.showConfirmCompletedDialog(this, orderId)
                                }
                            }
                            is Closed -> {
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化左按钮
     */
    private fun setupLeftButton() {
        // Only measure and custom-made orders waiting for payment react here. That is the one case
        // where updateMeasureButtons shows the cancel button.
        orderBtnLeft.setOnClickListener {
            data?.let {
                when (GoodsServiceType.getGoodsServiceType(it.goodsType)) {
                    is CustomMade,
                    is Measure -> {
                        when (GoodsMeasureServiceStatus.getGoodsServiceStatusClassification(it.status)) {
                            is WaitingPayment -> {
                                // If reasons were already loaded, the cached dialog is shown.
                                // Otherwise a progress dialog covers the request, and
                                // observeCancelReasons shows the dialog when the reasons arrive.
                                cancelDialog?.show(supportFragmentManager, "cancelDialog")
                                if (cancelDialog == null) {
                                    showProgressDialog()
                                    viewModel.loadCancelOrderReasons()
                                }
                            }
                            is WaitingForConfirmation -> {
                            }
                            is Received -> {
                            }
                            is Completion -> {
                            }
                            is Closed -> {
                            }
                            else -> {
                            }
                        }
                    }
                    is Install -> {
                    }
                }
            }
        }
    }

    /**
     * 初始化观察者
     */
    private fun setupObservers() {
        // Each observer is bound to this activity's lifecycle, so results are delivered only while
        // it is at least started.
        observeCancelReasons()
        observeCancelResult()
        observeConfirmResult()
        observeDetails()
    }

    /**
     * 订单确定完成
     */
    private fun observeConfirmResult() {
        // Handles the result of the install completion confirmation. A null result, a failure and
        // a success are handled in that order, and the finally block dismisses the progress dialog
        // in all three.
        viewModel.confirmInstallOrderCompletedLiveData.observe(this@BookingOrderDetailsActivity, Observer {
            try {
                when {
                    null == it -> {
                        ToastUtil.showText("确认完成失败")
                    }
                    it.isFailure -> {
                        val msg = when {
                            // Connectivity is checked first, so without a network every error
                            // shows the offline text whatever its type. Connect, timeout and other
                            // IO errors share one text, an ApiException shows its own message, and
                            // anything else gets null.
                            !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                            it.err is ConnectException -> "服务器秀逗了"
                            it.err is SocketTimeoutException -> "服务器秀逗了"
                            it.err is IOException -> {
                                Log.i("tag", "IOException")
                                "服务器秀逗了"
                            }
                            it.err is ApiException -> {
                                val err = (it.err.message)
                                err
                            }
                            else -> null
                        }
                        // A null or empty message, such as an ApiException without a message,
                        // falls back to the default failure text.
                        ToastUtil.showText(if (msg.isNullOrEmpty()) "确认完成失败" else msg!!)
                    }
                    else -> {
                        // Tells the order list to refresh, then reloads this order so the buttons
                        // match its new status.
                        EventBus.getDefault().post(BookingOrderActivity.RefreshEvent())
                        refreshData()
                        ToastUtil.showText("确认完成成功")
                    }
                }
            } finally {
                dismissProgressDialog()
            }
        })
    }

    /**
     * 订单详情
     */
    private fun observeDetails() {
        // A null result, a failure and a response without data each hide the bottom bar, close the
        // progress dialog and stop the refresh indicator before the toast. Only a result with data
        // goes on to loadCards, which closes both once the cards are shown.
        viewModel.detailsLiveData.observe(this@BookingOrderDetailsActivity, Observer {
            when {
                null == it -> {
                    hideBottomBar()
                    dismissProgressDialog()
                    finishRefresh()
                    ToastUtil.showText("获取订单失败")
                }
                it.isFailure -> {
                    hideBottomBar()
                    dismissProgressDialog()
                    finishRefresh()
                    // Uses the same error-to-text mapping as the confirm observer, with its own
                    // default text.
                    val msg = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        it.err is ConnectException -> "服务器秀逗了"
                        it.err is SocketTimeoutException -> "服务器秀逗了"
                        it.err is IOException -> {
                            Log.i("tag", "IOException")
                            "服务器秀逗了"
                        }
                        it.err is ApiException -> {
                            val err = (it.err.message)
                            err
                        }
                        else -> null
                    }
                    ToastUtil.showText(if (msg.isNullOrEmpty()) "获取订单失败" else msg!!)
                }
                else -> {
                    // A successful response can still carry no data, and that case is treated like
                    // a failure.
                    val data = it.resp?.data
                    if (null == data) {
                        hideBottomBar()
                        dismissProgressDialog()
                        finishRefresh()
                        ToastUtil.showText("获取订单失败")
                    } else {
                        loadCards(data)
                    }
                }
            }
        })
    }

    /**
     * 结束刷新
     */
    private fun finishRefresh() {
        refreshView.finishRefresh()
    }

    /**
     * 隐藏底部的bar
     */
    private fun hideBottomBar() {
        flBottom.setGone()
    }

    /**
     * 给Tangram装载数据
     */
    private fun loadCards(data: MeasureServiceDetailsResp.DataBean) {
        // Card building, Gson serialisation and Tangram parsing run on a new thread. Only the
        // parsed cards are handed back to the UI thread in showCards.
        thread {
            val cards = ArrayList<Card>()
            // Cards are added in display order: status, recipient, service, goods, price, then
            // time and payment. Only buildGoodsCard can return null, which leaves the goods card
            // out.
            buildStatusCard(data)?.let { cards.add(it) }
            buildRecipientCard(data)?.let { cards.add(it) }
            buildGoodsServiceCard(data)?.let { cards.add(it) }
            buildGoodsCard(data)?.let { cards.add(it) }
            buildPriceCard(data)?.let { cards.add(it) }
            buildTimeAndPayCard(data)?.let { cards.add(it) }

            // The engine parses the JSON form of the cards. Their item type strings must match the
            // cell names registered in setupTangram.
            val jsonArray = JSONArray(Gson().toJson(cards))
            var tangramCards = engine.parseData(jsonArray)
            showCards(tangramCards, data)
        }
    }

    private fun showCards(tangramCards: MutableList<com.tmall.wireless.tangram.dataparser.concrete.Card>, data: MeasureServiceDetailsResp.DataBean) {
        // The engine data and the views are changed only on the main thread. The finally block
        // still ends the progress dialog and the refresh indicator if setting data or updating the
        // buttons throws.
        runOnUiThread {
            try {
                engine.setData(tangramCards)
                updateStatus(data)
            } finally {
                dismissProgressDialog()
                finishRefresh()
            }
        }
    }

    /**
     * 更新状态
     */
    private fun updateStatus(data: MeasureServiceDetailsResp.DataBean) {
        // Measure and custom-made goods types use the measure rules, and every other type uses the
        // install rules.
        when (GoodsServiceType.getGoodsServiceType(data.goodsType)) {
            is Measure,
            is CustomMade -> {
                updateMeasureButtons(data)
            }
            else -> {
                updateInstallButtons(data)
            }
        }
        flBottom.show()
        // Stored only after the buttons are configured, so the click handlers act on the same
        // order the buttons were built for.
        this.data = data
    }

    /**
     * 更新安装按钮
     */
    private fun updateInstallButtons(data: MeasureServiceDetailsResp.DataBean) {
        // For install orders, the waiting-payment, closed and unclassified statuses leave the
        // button views unchanged.
        when (GoodsInstallServiceStatus.getGoodsServiceStatusClassification(data.status)
        ) {
            is WaitingForConfirmation -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.setGone()
                orderBtnOther.text = "联系产品管家"
                llBottom.show()
                llNext.setGone()
            }
            is WaitingPayment -> {
            }
            is Received -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnRight.text = "查看进度"
                llBottom.show()
                llNext.setGone()
            }
            is Completion -> {
                // Only the WaitingForUserConfirmation status adds the confirm button, which the
                // right-button handler turns into the confirm dialog. Other completed statuses get
                // only the contact button.
                if (GoodsInstallServiceStatus.getGoodsServiceStatus(data.status) is WaitingForUserConfirmation) {
                    orderBtnOther.show()
                    orderBtnLeft.setGone()
                    orderBtnRight.show()
                    orderBtnOther.text = "联系产品管家"
                    orderBtnRight.text = "确认完成"
                } else {
                    orderBtnOther.show()
                    orderBtnLeft.setGone()
                    orderBtnRight.setGone()
                    orderBtnOther.text = "联系产品管家"
                }
                llBottom.show()
                llNext.setGone()
            }
            is Closed -> {
            }
            else -> {
            }
        }
    }

    /**
     * 更新测量按钮
     */
    private fun updateMeasureButtons(data: MeasureServiceDetailsResp.DataBean) {
        // A return order gets only the contact button, whatever its status, and skips the status
        // switch.
        if (data.isReturnOrder) {
            orderBtnOther.show()
            orderBtnLeft.setGone()
            orderBtnRight.setGone()
            orderBtnOther.text = "联系产品管家"
            llBottom.show()
            llNext.setGone()
            return
        }
        when (GoodsMeasureServiceStatus.getGoodsServiceStatusClassification(data.status)) {
            is WaitingPayment -> {
                orderBtnOther.show()
                orderBtnLeft.show()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnLeft.text = "取消订单"
                orderBtnRight.text = "去付款"
                llBottom.show()
                llNext.setGone()
            }
            is WaitingForConfirmation -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.setGone()
                orderBtnOther.text = "联系产品管家"
                llBottom.show()
                llNext.setGone()
            }
            is Received -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.show()
                orderBtnOther.text = "联系产品管家"
                orderBtnRight.text = "查看进度"
                llBottom.show()
                llNext.setGone()
            }
            is Completion -> {
                // A completed order swaps the button row for the next-step row. The span range is
                // derived from the text length: with this 14-character text, both spans cover
                // indices 10 to 14, the last four characters.
                val text = SpannableStringBuilder("点击下一步，默认同意服务说明")
                val length = text.length
                text.setSpan(
                    UnderlineSpan(), length - 4, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    ForegroundColorSpan(DisplayUtils.getColorCompat(this@BookingOrderDetailsActivity, R.color.colorPrimary)),
                    length - 4, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvServiceDescription.text = text
                // Each configured case sets llBottom and llNext together, so only one of the two
                // rows is visible at a time.
                llBottom.setGone()
                llNext.show()
            }
            is Closed -> {
                orderBtnOther.show()
                orderBtnLeft.setGone()
                orderBtnRight.setGone()
                orderBtnOther.text = "联系产品管家"
                llBottom.show()
                llNext.setGone()
            }
            else -> {
            }
        }
        flBottom.show()
        this.data = data
    }

    /**
     * 构造订单时间付款信息
     */
    private fun buildTimeAndPayCard(data: MeasureServiceDetailsResp.DataBean): Card {
        // Each builder passes the whole details object as the item's msg. The item type string
        // selects the registered cell view, which picks out the fields it shows.
        return Card.Builder()
            .id("order_time_and_pay_info")
            .type("container-oneColumn")
            .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margin).build())
            .items(listOf(Item.Builder().type("order_time_and_pay_info").msg(data).build()))
            .build()
    }

    /**
     * 构造价格信息
     */
    private fun buildPriceCard(data: MeasureServiceDetailsResp.DataBean): Card {
        // The price and goods-service cards carry a "header" item above their content, rendered by
        // OrderDetailsItemHeaderView.
        return Card.Builder()
            .id("order_price_info")
            .type("container-oneColumn")
            .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margin).build())
            .header(Item.Builder().type("header").msg("订单信息").build())
            .items(listOf(Item.Builder().type("order_price_info").msg(data).build()))
            .build()
    }

    /**
     * 构造商品信息
     */
    private fun buildGoodsCard(data: MeasureServiceDetailsResp.DataBean): Card? {
        // Without goodsDetails the goods card is left out. Otherwise the first picture and the
        // attribute text are written into goodsDetails itself, so the goods cell reads them from
        // the same object.
        data.goodsDetails ?: return null
        with(data.goodsDetails) {
            if (CollectionUtils.isNotEmpty(pics)) customGoodsImg = pics[0]
            // Each attribute becomes its value followed by its unit, and duplicates are dropped
            // before joining with "; ". For example, 120 cm, 80 cm and 120 cm again give "120cm;
            // 80cm".
            if (CollectionUtils.isNotEmpty(goodsSimpleAttributes)) customGoodsAttr = goodsSimpleAttributes.map {
                "${it.value}${it.unit}"
            }.distinct().joinToString("; ")
        }
        return Card.Builder().id("goods").type("container-oneColumn")
            .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margin).build())
            .header(Item.Builder().type("header").msg("商品信息").build())
            .items(listOf(Item.Builder().type("goods").msg(data).build()))
            .build()
    }

    /**
     * 构造服务信息
     */
    private fun buildGoodsServiceCard(data: MeasureServiceDetailsResp.DataBean): Card {
        return Card.Builder().id("goods_service").type("container-oneColumn")
            .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margin).build())
            .header(Item.Builder().type("header").msg("服务信息").build())
            .items(listOf(Item.Builder().type("goods_service").msg(data).build()))
            .build()
    }

    /**
     * 构造服务地址
     */
    private fun buildRecipientCard(data: MeasureServiceDetailsResp.DataBean): Card {
        return Card.Builder().id("recipient_info").type("container-oneColumn")
            .style(CardGridStyle.Builder().bgColor("#ffffff").margin(margin).build())
            .header(Item.Builder().type("header").msg("服务地址").build())
            .items(listOf(Item.Builder().type("recipient_info").msg(data).build()))
            .build()
    }

    /**
     * 构造状态
     */
    private fun buildStatusCard(data: MeasureServiceDetailsResp.DataBean): Card {
        // Unlike the other cards, the status card has no header and no style.
        return Card.Builder()
            .id("status")
            .type("container-oneColumn")
            .items(listOf(Item.Builder().type("status").msg(data).build()))
            .build()
    }

    /**
     * 取消订单的结果
     */
    private fun observeCancelResult() {
        // On success the order list is told to refresh and the details reload. That reload's
        // observer dismisses the progress dialog opened by cancelOrder.
        viewModel.cancelMeasureOrderLiveData.observe(this@BookingOrderDetailsActivity, Observer {
            when {
                null == it -> {
                    dismissProgressDialog()
                    ToastUtil.showText("取消订单失败")
                }
                it.isFailure -> {
                    dismissProgressDialog()
                    val msg = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        it.err is ConnectException -> "服务器秀逗了"
                        it.err is SocketTimeoutException -> "服务器秀逗了"
                        it.err is IOException -> {
                            Log.i("tag", "IOException")
                            "服务器秀逗了"
                        }
                        it.err is ApiException -> {
                            val err = (it.err.message)
                            err
                        }
                        else -> null
                    }
                    ToastUtil.showText(if (msg.isNullOrEmpty()) "取消订单失败" else msg!!)
                }
                else -> {
                    EventBus.getDefault().post(BookingOrderActivity.RefreshEvent())
                    refreshData()
                }
            }
        })
    }

    /**
     * 获取取消原因
     */
    private fun observeCancelReasons() {
        // Handles the reasons requested from the left button. An empty list means the order cannot
        // be cancelled, so a toast appears instead of a dialog.
        viewModel.cancelMeasureOrderReasonLiveData.observe(this@BookingOrderDetailsActivity, Observer {
            when {
                null == it -> {
                    dismissProgressDialog()
                    ToastUtil.showText("出错了")
                }
                it.isFailure -> {
                    dismissProgressDialog()
                    val msg = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        it.err is ConnectException -> "服务器秀逗了"
                        it.err is SocketTimeoutException -> "服务器秀逗了"
                        it.err is IOException -> {
                            Log.i("tag", "IOException")
                            "服务器秀逗了"
                        }
                        it.err is ApiException -> {
                            val err = (it.err.message)
                            err
                        }
                        else -> null
                    }
                    ToastUtil.showText(if (msg.isNullOrEmpty()) "出错了" else msg!!)
                }
                else -> {
                    val data = it.resp?.data
                    when {
                        null == data -> {
                            dismissProgressDialog()
                            ToastUtil.showText("出错了")
                        }
                        data.isEmpty() -> {
                            dismissProgressDialog()
                            ToastUtil.showText("无法取消订单")
                        }
                        else -> {
                            dismissProgressDialog()
                            // A non-empty list creates the dialog and caches it in cancelDialog.
                            // Choosing a reason calls cancelOrder, and the cached dialog keeps
                            // that listener for later clicks.
                            cancelDialog = ChooseCancelOrderReasonBottomSheetDialog.newInstance(data)
                            cancelDialog
                                    ?.apply { setOnReasonSelected { cancelOrder(it) } }
                                    ?.show(supportFragmentManager, "cancelDialog")
                        }
                    }
                }
            }
        })
    }

    /**
     * 取消订单
     */
    private fun cancelOrder(reason: CancelOrderReason) {
        // The progress dialog stays up until the cancel result, or the reload after it, dismisses
        // it.
        showProgressDialog()
        viewModel.cancelMeasureOrder(orderId, reason)
    }

    /**
     * 解析参数
     */
    private fun parseIntent(intent: Intent) {
        // Both extras are required. A missing extra fails the non-null assertion, and an empty
        // order id throws IllegalArgumentException, so the activity cannot start without an order.
        orderId = intent.getStringExtra("order_id")!!
        serviceType = GoodsServiceType.getGoodsServiceType(intent.getStringExtra("goods_service_type")!!)
        if (TextUtils.isEmpty(orderId)) throw IllegalArgumentException("\"orderId\" can not be null")
    }

    /**
     * 初始化标题栏
     */
    private fun setupToolbar() {
        StatusBarUtils.setStatusBarLightMode(this)
        setTitle("预约详情")
        // Makes the toolbar's left view visible on this screen.
        findViewById<View>(R.id.leftView)!!.visibility = View.VISIBLE
    }

    /**
     * 注册Tangram的布局
     */
    private fun setupTangram() {
        // Each cell name must equal the type string of an Item built by the card builders.
        // "header" serves the section headers of several cards.
        val builder = TangramBuilder.newInnerBuilder(this)
        builder.registerCell("status", BookingOrderDetailsItemStatusView::class.java)
        builder.registerCell("recipient_info", BookingOrderDetailsItemRecipientInfoView::class.java)
        builder.registerCell("goods_service", BookingOrderDetailsItemGoodsServiceView::class.java)
        builder.registerCell("goods", BookingOrderDetailsItemGoodsView::class.java)
        builder.registerCell("order_price_info", BookingOrderDetailsItemPriceInfoView::class.java)
        builder.registerCell("order_time_and_pay_info", BookingOrderDetailsItemTimeAndPayInfoView::class.java)
        builder.registerCell("header", OrderDetailsItemHeaderView::class.java)
        engine = builder.build()
        engine.bindView(recyclerView)
        // Forwards the bound RecyclerView's scroll events to the engine through onScrolled.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                engine.onScrolled()
            }
        })
    }

    /**
     * 支付结果获取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(payResult: EventPayResult) {
        // Only successful payments act here. A measure or custom-made order whose last loaded
        // status is Complete makes the list refresh with true and closes this screen. Any other
        // order reloads its details. The check uses the status from the last load, not a fresh
        // one.
        if (payResult.isSuccess) {
            this.data?.let {
                val serviceType = GoodsServiceType.getGoodsServiceType(it.goodsType)
                if (serviceType is Measure || serviceType is CustomMade) {
                    if (GoodsMeasureServiceStatus.getGoodsServiceStatus(it.status) is GoodsMeasureServiceStatus.Complete) {
                        EventBus.getDefault().post(BookingOrderActivity.RefreshEvent(true))
                        finish()
                        return
                    }
                }
            }
            refreshData()
        }
    }
}
