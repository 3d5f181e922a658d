/*
 * Shows the service-progress screen for one order. It reads the order id and service type from the
 * launching intent, asks the view model for the matching schedule, and draws the result as a
 * Tangram list. When the schedule LiveData emits, the result goes through observeSchedule to
 * buildCards, which composes Card objects on a worker thread, serializes them to JSON and parses
 * them with the engine. showCards then sets the cells on the UI thread. The progress dialog shown
 * in loadSchedule is dismissed on the error and missing-data paths, or after the cells are set.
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
import android.widget.FrameLayout
import com.google.gson.Gson
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setGone
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.model.ItemSchedule
import com.ralvito.jingxuan.model.MeasureServiceScheduleResp
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude.BookingOrderScheduleItemGoodsServiceView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude.BookingOrderScheduleItemView
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude.BookingOrderScheludeItemTitleView
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.adapter.tangram.orderdetails.OrderDetailsItemHeaderView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.BookingOrderViewModel
import org.json.JSONArray
import kotlin.concurrent.thread

class BookingOrderScheduleActivity : ToolbarBaseActivity() {

    /**
     * Obtained through ViewModelProviders scoped to this activity, so the same view model instance
     * is returned across configuration changes.
     */
    private val viewModel: BookingOrderViewModel by lazy {
        ViewModelProviders.of(this).get(BookingOrderViewModel::class.java)
    }

    /**
     * Assigned only in setupRecyclerView. buildCards and showCards use it, so any use before setup
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var engine: TangramEngine

    private var orderId = ""
    /**
     * Placeholder until parseIntent replaces it with the type from the intent.
     */
    private var goodsServiceType: GoodsServiceType = GoodsServiceType.Measure

    /**
     * Passed as the margin of each header card, with only the first entry nonzero.
     */
    private val margin = intArrayOf(10, 0, 0, 0)

    companion object {
        // The extra keys must match the ones read in parseIntent. The type travels as its type
        // string and is turned back into a GoodsServiceType there.
        fun start(context: Context, orderId: String, goodsServiceType: GoodsServiceType) {
            context.startActivity(IntentUtils.createIntent(context, BookingOrderScheduleActivity::class.java, arrayOf(
                    "order_id" to orderId,
                    "goods_service_type" to goodsServiceType.type
            )))
        }
    }

    /**
     * The order matters: parseIntent sets orderId and the type that loadSchedule needs, and
     * setupRecyclerView creates the engine before any observed data can reach buildCards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_order_schedule)
        parseIntent(intent)
        setupToolbar()
        setupRecyclerView()
        observeData()
        loadSchedule()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Measure and CustomMade orders load the measure schedule; every other type loads the install
     * schedule. Both results are delivered through scheduleLiveData.
     */
    fun loadSchedule() {
        showProgressDialog()
        when (goodsServiceType) {
            is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> viewModel.loadMeasureSchedule(orderId)
            else -> viewModel.loadInstallSchedule(orderId)
        }
    }

    private fun observeData() {
        observeSchedule()
    }

    private fun observeSchedule() {
        // The observer is tied to this activity's lifecycle. A null value, a failure, or a success
        // without data each hide the bottom layout, dismiss the dialog and show a toast.
        viewModel.scheduleLiveData.observe(this, Observer {
            it ?: let {
                hideBottomLayout()
                dismissProgressDialog()
                ToastUtil.showText("获取进度失败")
                return@Observer
            }
            if (it.isFailure) {
                hideBottomLayout()
                dismissProgressDialog()
                val throwable = it.err
                var info: String? = null
                // The first matching branch wins, so being offline overrides any exception type.
                // An ApiException shows its own message, and any other throwable leaves info null.
                when {
                    !NetworkUtils.isConnected(App.application) -> info = "无网络链接，请检查网络"
                //链接异常
                    throwable is java.net.ConnectException -> info = "服务器秀逗了"
                    throwable is java.net.SocketTimeoutException -> info = "服务器秀逗了"
                //服务器异常
                    throwable is java.io.IOException -> {
                        Log.i("tag", "IOException")
                        info = "服务器秀逗了"
                    }
                    throwable is ApiException -> info = throwable.message
                }
                // Falls back to the generic text, for example for an ApiException with no message
                // or for an unmatched throwable.
                if (info.isNullOrEmpty()) {
                    info = "获取进度失败"
                }
                ToastUtil.showText(info)
            } else {
                // With data present, the dialog stays up until showCards dismisses it. A null resp
                // or data takes the same path as a null value.
                it.resp?.data?.let { ret ->
                    buildCards(ret)
                } ?: let {
                    hideBottomLayout()
                    dismissProgressDialog()
                    ToastUtil.showText("获取进度失败")
                }
            }
        })
    }

    private fun hideBottomLayout() {
        // The !! throws if the layout has no flBottom view.
        val flBottom = findViewById<FrameLayout>(R.id.flBottom)!!
        flBottom.setGone()
    }

    // Cards are built on a background thread; showCards hands the result back to the UI thread.
    private fun buildCards(data: MeasureServiceScheduleResp.DataBean) {
        thread {
            // Cards appear in a fixed order: title, then the service-info header and card, then
            // the progress header and card. Each header is added only together with its card.
            val cards = mutableListOf<Card>()
            titleCard(data)?.let {
                cards.add(it)
            }
            serviceCard(data)?.let {
                cards.add(headerCard("服务信息"))
                cards.add(it)
            }
            scheduleCard(data)?.let {
                cards.add(headerCard("服务进度"))
                cards.add(it)
            }
            // Gson turns the builder cards into JSON, which the engine parses into its own Card
            // cells while still off the UI thread.
            engine.parseData(JSONArray(Gson().toJson(cards))).let {
                showCards(it, data)
            }
        }
    }

    /**
     * The item type must match the "item_title" key registered in setupRecyclerView. The whole
     * data bean travels as msg for that view to read.
     */
    private fun titleCard(data: MeasureServiceScheduleResp.DataBean) = Card.Builder()
            .id("item_title")
            .type("container-oneColumn")
            .items(listOf(
                    Item.Builder()
                            .type("item_title")
                            .msg(data)
                            .build()
            ))
            .build()

    private fun serviceCard(data: MeasureServiceScheduleResp.DataBean) = Card.Builder()
            .id("item_goods_service")
            .type("container-oneColumn")
            .style(CardGridStyle.Builder()
                    .bgColor("#ffffff")
                    .build())
            .items(listOf(
                    Item.Builder()
                            .type("item_goods_service")
                            .msg(data)
                            .build()
            ))
            .build()

    /**
     * Used for both section headers, so both header cards share the id "item_header" and differ
     * only in the message text.
     */
    private fun headerCard(header: String) = Card.Builder()
            .id("item_header")
            .type("container-oneColumn")
            .style(CardGridStyle.Builder()
                    .bgColor("#ffffff")
                    .margin(margin)
                    .build())
            .items(listOf(
                    Item.Builder()
                            .type("item_header")
                            .msg(header)
                            .build()
            ))
            .build()

    /**
     * Returns null when measureRecordDetails is null or empty. In that case buildCards adds
     * neither the progress header nor its card.
     */
    private fun scheduleCard(data: MeasureServiceScheduleResp.DataBean) = data.measureRecordDetails?.takeIf {
        it.isNotEmpty()
    }?.run {
        val builder = Card.Builder()
                .id("item_schedule")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder()
                        .bgColor("#ffffff")
                        .build())

        // Each record becomes one item_schedule item in list order. For example, three records
        // give a card with three rows.
        val items = map {
            scheduleItem(ItemSchedule(it.progressInfo, it.progressTime, it.pics))
        }

        builder.items(items.toMutableList())
                .build()
    }

    private fun scheduleItem(schedule: ItemSchedule) = Item.Builder()
            .type("item_schedule")
            .msg(schedule)
            .build()

    private fun showCards(cells: List<com.tmall.wireless.tangram.dataparser.concrete.Card>, data: MeasureServiceScheduleResp.DataBean) {
        // The finally block dismisses the dialog even if setData throws.
        runOnUiThread {
            try {
                engine.setData(cells)
            } finally {
                dismissProgressDialog()
            }
        }
    }

    private fun parseIntent(intent: Intent) {
        // The !! throws a NullPointerException if either extra is missing, so the activity must be
        // started through start.
        orderId = intent.getStringExtra("order_id")!!
        goodsServiceType = GoodsServiceType.getGoodsServiceType(intent.getStringExtra("goods_service_type")!!)
        // The type is parsed before this check, so an empty id is rejected only after the type
        // lookup has run.
        if (TextUtils.isEmpty(orderId)) {
            throw IllegalArgumentException("\"orderId\" can not be null")
        }
    }

    private fun setupToolbar() {
        StatusBarUtils.setStatusBarLightMode(this)
        setTitle("服务进度")
        findViewById<View>(R.id.leftView)!!.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        // Each registered key must match an item type produced by the card builders above. Binding
        // to the RecyclerView lets the engine render the parsed cells.
        val builder = TangramBuilder.newInnerBuilder(this)
        builder.registerCell("item_title", BookingOrderScheludeItemTitleView::class.java)
        builder.registerCell("item_goods_service", BookingOrderScheduleItemGoodsServiceView::class.java)
        builder.registerCell("item_schedule", BookingOrderScheduleItemView::class.java)
        builder.registerCell("item_header", OrderDetailsItemHeaderView::class.java)
        engine = builder.build()
        engine.bindView(findViewById(R.id.recyclerView)!!)
        findViewById<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Forwards every scroll to the engine.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                engine.onScrolled()
            }
        })
    }
}
