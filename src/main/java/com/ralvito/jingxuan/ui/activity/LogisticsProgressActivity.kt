/*
 * Shows the delivery progress of one order as a Tangram list. start() puts the order id in the
 * intent. onCreate reads it, registers three cell types with a TangramEngine bound to
 * recyclerView, subscribes to the view model's LiveData and asks it to load that order's
 * logistics. A failed result closes the progress dialog and shows a toast. A successful body
 * becomes up to three cards on a worker thread, is serialized to JSON for the engine to parse, and
 * goes back to the UI thread, where setData replaces the list and the dialog is closed.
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
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.ItemSchedule
import com.ralvito.jingxuan.model.LogisticsProgressResp
import com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude.BookingOrderScheduleItemView
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.adapter.tangram.logistics.LogisticsItemHeaderView
import com.ralvito.jingxuan.ui.adapter.tangram.logistics.LogisticsItemTitleView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.OrderManagerViewModel
import kotlinx.android.synthetic.main.activity_logistics_progress.*
import org.json.JSONArray
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread

class LogisticsProgressActivity : ToolbarBaseActivity() {
    
    /**
     * Lazy, so the ViewModelProviders lookup runs on first use, after the activity exists; the
     * view model is scoped to this activity.
     */
    private val viewModel: OrderManagerViewModel by lazy { ViewModelProviders.of(this).get(OrderManagerViewModel::class.java) }
    /**
     * Assigned in setupRecycler; renderCards and postCards read it, so reading it before
     * setupRecycler runs throws UninitializedPropertyAccessException.
     */
    private lateinit var engine: TangramEngine
    /**
     * Set once by readOrderId from the launch intent and never empty once that step passes.
     */
    private var orderId: String = ""
    
    /** 边距 */
    private val margin = intArrayOf(10, 0, 0, 0)
    
    
    companion object {
        private const val ORDER_ID_EXTRA = "order_id"
        // Stores orderId under ORDER_ID_EXTRA, the same key readOrderId reads back.
        fun start(context: Context, orderId: String) {
            val intent = IntentUtils.createIntent(context, LogisticsProgressActivity::class.java,
	            ORDER_ID_EXTRA to orderId
            )
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_progress)
        // Runs first because loadLogistics needs orderId; it throws on a missing or empty id, so
        // no later setup step runs.
        readOrderId(intent)
        setupToolbar()
        setupRecycler()
        // The progress dialog opened in loadLogistics is closed by the observer's failure branches
        // or, on success, by postCards.
        setupObservers()
        loadLogistics()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun loadLogistics() {
        showProgressDialog()
        viewModel.loadLogisticsProgress(orderId)
    }

    private fun setupObservers() {
        observeLogistics()
    }

    private fun observeLogistics() {
        // With this activity as lifecycle owner, callbacks arrive only while it is active and the
        // observer is removed on destroy.
        viewModel.logisticsProgressLiveData.observe(this, Observer<DataWrapper<LogisticsProgressResp>?> { response ->
	        if (response == null) {
		        dismissProgressDialog()
		        ToastUtil.showText("获取物流信息失败")
		        return@Observer
	        }
	
	        if (response.isFailure) {
		        dismissProgressDialog()
		        var errorMessage: String? = null
		        val err = response.getErr()
		        // Checked in order: connectivity comes first, so while offline the no-network text
		        // wins whatever the error is. ConnectException, SocketTimeoutException and any
		        // other IOException share one server message, ApiException supplies its own
		        // message, and anything else yields null.
		        errorMessage = if (!NetworkUtils.isConnected(App.application)) {
			        "无网络链接，请检查网络"
		        } else if (err is ConnectException) {
			        "服务器秀逗了"
		        } else if (err is SocketTimeoutException) {
			        "服务器秀逗了"
		        } else if (err is IOException) {
			        Log.i("tag", "IOException")
			        "服务器秀逗了"
		        } else if (err is ApiException) {
			        err.message
		        } else {
			        null
		        }
		        // A null or empty message, such as an ApiException without text, falls back to the
		        // generic failure text.
		        ToastUtil.showText(if (errorMessage.isNullOrEmpty()) "获取物流信息失败" else errorMessage)
		        return@Observer
	        }
	
	        val resp = response.resp
	        // A wrapper that is not a failure can still carry no body or no data, and that case is
	        // treated as a failure too.
	        if (resp == null || resp.data == null) {
		        dismissProgressDialog()
		        ToastUtil.showText("获取物流信息失败")
		        return@Observer
	        }
	
	        val logisticsDataBean = resp.data!!
	        // The dialog stays open here; postCards closes it after the engine has the data.
	        renderCards(logisticsDataBean)
        })
    }
    
    private fun renderCards(bean: LogisticsProgressResp.DataBean) {
        
        // Card building and JSON parsing run on a new plain thread off the main thread; only
        // postCards touches views.
        thread {
    
            val cards: MutableList<Card> = ArrayList()
    
            // List order is display order: title, then address, then schedule, with null builders
            // skipped. For example, no address and empty infos leave only the title card.
            buildTitleCard(bean)?.let {
                cards.add(it)
            }
    
            buildAddressCard(bean)?.let {
                cards.add(it)
            }
    
            buildScheduleCard(bean)?.let {
                cards.add(it)
            }
            // Gson turns the Card objects into JSON that engine.parseData reads back as Tangram
            // cards, so each item type string must match a name given to registerCell.
            val json = JSONArray(Gson().toJson(cards))
    
            val viewCards = engine.parseData(json)
            postCards(viewCards, bean)
        }
    
    }
    /**
     * Never returns null despite its type, and passes the whole bean as the title cell's message.
     */
    private fun buildTitleCard(bean: LogisticsProgressResp.DataBean): Card?{
        
        val cardStyle = CardGridStyle.Builder()
        .bgColor("#ffffff")
        .build()
        
        return Card.Builder()
        .id("item_schedule_title")
        .type("container-oneColumn")
        .style(cardStyle)
        .items(listOf(
        Item.Builder()
        .type("item_schedule_title")
        .msg(bean)
        .build()
        ))
        .build()
        
    }
    private fun buildAddressCard(bean: LogisticsProgressResp.DataBean): Card?{
        
        // A null or empty address means no header card.
        if (bean.address.isNullOrEmpty()){
            return null
        }
        
        // Only the address card gets the margin array.
        val cardStyle = CardGridStyle.Builder()
        .bgColor("#ffffff")
        .margin(margin)
        .build()
        
        return Card.Builder()
        .id("item_schedule_header")
        .type("container-oneColumn")
        .style(cardStyle)
        .items(listOf(
        Item.Builder()
        .type("item_schedule_header")
        .msg(bean.address)
        .build()
        ))
        .build()
    }
    
    private fun buildScheduleCard(bean: LogisticsProgressResp.DataBean): Card?{
        
        val infos = bean.infos
        // No infos means no schedule card.
        if (infos.isNullOrEmpty()){
            return null
        }
        
        val cardStyle = CardGridStyle.Builder()
        .bgColor("#ffffff")
        .build()
        
        return Card.Builder()
        .id("item_schedule")
        .type("container-oneColumn")
        .style(cardStyle)
        .items(infos.map { buildScheduleItem(ItemSchedule(it.processMessage,it.processTime)) }.toList())
        .build()
    }
    private fun buildScheduleItem(schedule: ItemSchedule): Item {
        return Item.Builder()
        .type("item_schedule")
        .msg(schedule)
        .build()
    }
    private fun postCards(cards: List<com.tmall.wireless.tangram.dataparser.concrete.Card>, bean: LogisticsProgressResp.DataBean) {
    
        runOnUiThread {
            try {
                // The finally block closes the dialog even if setData throws.
                engine.setData(cards)
            } finally {
                dismissProgressDialog()
            }
        }
        
    }

    private fun readOrderId(intent: Intent) {
        // The !! throws NullPointerException when the extra is absent, and an empty string throws
        // IllegalArgumentException; either way onCreate stops here.
        orderId = intent.getStringExtra(ORDER_ID_EXTRA)!!
        if (TextUtils.isEmpty(orderId)) {
            throw IllegalArgumentException("\"orderId\" can not be null")
        }
    }

    private fun setupToolbar() {
        StatusBarUtils.setStatusBarLightMode(this)
        setTitle("配送详情")
        // The toolbar's left button finishes the activity.
        setLeftClickListener(View.OnClickListener { finish() })
    }

    private fun setupRecycler() {

        // The three type strings registered below must equal the item types used by the build
        // methods, or those items find no cell class.
        val builder = TangramBuilder.newInnerBuilder(this)

        // 注册服务项目标题
        builder.registerCell("item_schedule_title", LogisticsItemTitleView::class.java)
        // 注册预约单内容
        builder.registerCell("item_schedule",
                BookingOrderScheduleItemView::class.java)
	
	    // 注册物流头部内容
	    builder.registerCell("item_schedule_header",
	                         LogisticsItemHeaderView::class.java)
	    
        engine = builder.build()
        // Attaches the engine's layout and adapter to recyclerView.
        engine.bindView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Forwards each scroll to the engine so Tangram can react to scrolling.
                engine.onScrolled()
            }
        })

    }
}
