/*
 * Shows the quotation for one order. An order id taken from the launching Intent is passed to a
 * ViewModel, and its LiveData result is observed. The result is built, off the main thread, into a
 * list of card and item builder objects. That list is serialized with Gson into a JSONArray,
 * parsed by a Tangram engine, and set on the main thread. The steps in onCreate must run in order:
 * orderId has to be read before loadQuotation uses it, and the engine has to be built before any
 * observed response reaches buildCardList.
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
import com.google.gson.Gson
import com.ralvevel.tools.CollectionUtils
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.show
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.QuotationResp
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.adapter.tangram.quotation.QuotationItemActualTotalPriceView
import com.ralvito.jingxuan.ui.adapter.tangram.quotation.QuotationItemGoodsHeaderView
import com.ralvito.jingxuan.ui.adapter.tangram.quotation.QuotationItemGoodsView
import com.ralvito.jingxuan.ui.adapter.tangram.quotation.QuotationItemHeaderView
import com.ralvito.jingxuan.ui.adapter.tangram.quotation.QuotationItemTextView
import com.ralvito.jingxuan.ui.adapter.tangram.quotation.QuotationItemTopView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.QuotationViewModel
import kotlinx.android.synthetic.main.activity_quotation.*
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread
import org.json.JSONArray

/**
 * Screen that shows the quotation cards in a RecyclerView driven by Tangram, with a bottom bar
 * that appears once the cards are set.
 */
class QuotationActivity : ToolbarBaseActivity() {
    /**
     * ViewModel
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(QuotationViewModel::class.java) }
    /**
     * Four-value margin array that is used only in the style of the top card.
     */
    private val margin = intArrayOf(10, 0, 0, 0)
    /**
     * Filled by readOrderId from the "order_id" extra, which is the same key that launch writes.
     */
    private var orderId = ""
    /**
     * Assigned only in initEngine. buildCardList and renderCards read it, so it must be assigned
     * before the first response arrives.
     */
    private lateinit var engine: TangramEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation)

        StatusBarUtils.setStatusBarLightMode(this)
        readOrderId(intent)
        initToolbar()
        setupServiceButton()
        initEngine()
        observeQuotation()
        loadQuotation()
    }

    private fun setupServiceButton() {
        // Opens a web page in CommonWebActivity, passing the activity as context and a fixed title
        // string.
        orderBtnOther.setOnClick {
            CommonWebActivity.start(this@QuotationActivity, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "产品管家")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shows the progress dialog before requesting data. The dialog is dismissed on each observer
     * path: null wrapper, failure, missing data, or in renderCards after the cards are set.
     */
    fun loadQuotation() {
        showProgressDialog()
        viewModel.loadQuotation(orderId)
    }

    private fun observeQuotation() {
        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to this activity's lifecycle, so updates arrive only while the activity is started
        // and stop after it is destroyed.
        viewModel.quotationRespLiveData.observe(this, Observer<DataWrapper<QuotationResp>> { dataWrapper ->
            if (dataWrapper == null) {
                dismissProgressDialog()
                ToastUtil.showText("获取报价单失败")
                return@Observer
            }
            if (dataWrapper.isFailure) {
                dismissProgressDialog()
                val err = dataWrapper.err
                // The connectivity check runs first, so an offline device shows the no-network
                // text whatever the error type. ConnectException and SocketTimeoutException are
                // both IOException subclasses and get the same text as a plain IOException.
                var errMsg = if (!NetworkUtils.isConnected(App.application)) {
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
                // Covers the last branch (null) and an ApiException whose message is null or
                // empty, so the toast always has text.
                if (errMsg.isNullOrEmpty()) {
                    errMsg = "获取报价单失败"
                }
                ToastUtil.showText(errMsg)
                return@Observer
            }
            // A successful wrapper can still have no resp or no data, and that case gets the same
            // generic failure toast.
            val data = dataWrapper.resp?.data
            if (data == null) {
                dismissProgressDialog()
                ToastUtil.showText("获取报价单失败")
                return@Observer
            }
            buildCardList(data)
        })
    }

    private fun buildCardList(bean: QuotationResp.DataBean) {
        // Card building, Gson serialization and engine.parseData all run on a new background
        // thread. Only renderCards switches back to the UI thread.
        thread {
            val cardList = mutableListOf<Card>()
            // 头部
            cardList += buildTopCard()
            // 主材清单
            val mainCard = buildGoodsCard(bean, "0")
            if (mainCard != null) {
                // The list header is added only together with the main goods card, so if there are
                // no main goods the subsidiary goods appear without that section header.
                cardList += buildHeaderCard("商品清单")
                cardList += buildGoodsHeaderCard("主材")
                cardList += mainCard
            }
            // 辅材清单
            val subsidiaryCard = buildGoodsCard(bean, "1")
            if (subsidiaryCard != null) {
                cardList += buildGoodsHeaderCard("辅材")
                cardList += subsidiaryCard
            }
            // 工费
            val feeCard = buildFeeCard(bean)
            if (feeCard != null) {
                cardList += buildHeaderCard("工费清单")
                cardList += feeCard
            }
            // 底部
            val totalCard = buildTotalPriceCard(bean)
            if (totalCard != null) {
                cardList += totalCard
            }

            // Cards are round-tripped through Gson into a JSONArray because engine.parseData takes
            // JSON, not the builder objects.
            val snap = JSONArray(Gson().toJson(cardList))
            val cards = engine.parseData(snap)
            // 显示数据
            renderCards(cards, bean)
        }
    }

    private fun buildTopCard(): Card {
        return Card.Builder()
                .id("item_top")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff")
                        .margin(margin).build())
                .items(listOf(Item.Builder().type("item_top").msg("").build()))
                .build()
    }

    /**
     * Returns null if goodsDetails is null or empty, or if no entry has the given goodsType ("0"
     * for the main list, "1" for the subsidiary list). A null result makes buildCardList skip that
     * section.
     */
    private fun buildGoodsCard(bean: QuotationResp.DataBean, goodsType: String) : Card? {
        // 商品卡片
        if (bean.goodsDetails.isNullOrEmpty()) {
            return null
        }
        val mainList = bean.goodsDetails.filter { it.goodsType == goodsType }
        if (mainList.isEmpty()) {
            return null
        }
        val priceCardBuilder = Card.Builder()
                .id("item_price_info")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").build())
        val priceList = mutableListOf<Item>()
        for (item in mainList) {
            // 取第一个图片
            if (CollectionUtils.isNotEmpty(item.pics)) {
                // Writes into the response objects themselves. The first picture becomes
                // shopImageUrl, and an item with no pictures keeps its existing value.
                item.shopImageUrl = item.pics[0]
            }
            // 属性
            val simpleAttributes = item.goodsSimpleAttributes
            if (simpleAttributes.isNullOrEmpty()) {
                item.attrFormat = ""
            } else {
                // Joins value and unit with no space between them and "; " between attributes. For
                // example, (120, cm) and (2, kg) give "120cm; 2kg".
                item.attrFormat = simpleAttributes.map { "${it.value}${it.unit}" }.joinToString(separator = "; ")
            }
            // Each goods item is passed as the item msg, so the mutated fields above are part of
            // what Gson serializes.
            priceList += Item.Builder().type("item_price_info").msg(item).build()
        }
        priceCardBuilder.items(priceList)
        return priceCardBuilder.build()
    }

    private fun buildTextItem(s: String): Item {
        return Item.Builder().type("item_text").msg(s).build()
    }

    private fun buildItem(type: String, msg: String): Item {
        return Item.Builder().type(type).msg(msg).build()
    }

    /**
     * Section title card. The item type "item_header" matches the view registered in initEngine.
     */
    private fun buildHeaderCard(s: String): Card {
        // 头
        return Card.Builder()
                .id("item_header")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff")
                        .padding(intArrayOf(16, 0, 0, 0)).build())
                .items(listOf(buildItem("item_header", s)))
                .build()
    }

    private fun buildGoodsHeaderCard(s: String): Card {
        // header
        return Card.Builder()
                .id("item_goods_header")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff")
                        .padding(intArrayOf(8, 0, 0, 0)).build())
                .items(listOf(buildItem("item_goods_header", s)))
                .build()
    }

    /**
     * Returns null only when goodsDetails is null or empty. Otherwise a card is returned even if
     * none of the three prices is set, and in that case it has no items.
     */
    private fun buildFeeCard(bean: QuotationResp.DataBean) : Card? {
        // 工费
        if (bean.goodsDetails.isNullOrEmpty()) {
            return null
        }
        // 工费
        val fees = mutableListOf<Item>()
        val freightPrice = bean.freightPrice
        if (!freightPrice.isNullOrEmpty()) {
            // 配送费
            fees.addAll(listOf(
                    buildTextItem("配送费"),
                    buildTextItem(freightPrice)
            ))
        }
        val installPrice = bean.installPrice
        if (!installPrice.isNullOrEmpty()) {
            // 安装费
            fees.addAll(listOf(
                    buildTextItem("安装费"),
                    buildTextItem(installPrice)
            ))
        }
        val designPrice = bean.designPrice
        if (!designPrice.isNullOrEmpty()) {
            // 商品差价
            fees.addAll(listOf(
                    buildTextItem("商品差价"),
                    buildTextItem(designPrice)
            ))
        }
        return Card.Builder()
                .id("item_text")
                .type("container-twoColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff")
                        .padding(intArrayOf(0, 16, 0, 16)).build())
                .items(fees)
                .build()
    }

    /**
     * Always returns a card, so the total is always the last card in the list. Its single item
     * carries orderTotalPrice as msg.
     */
    private fun buildTotalPriceCard(bean: QuotationResp.DataBean): Card {
        // 实际付款
        val totalCard = Card.Builder()
                .id("item_actual_total_price")
                .type("container-oneColumn")
                .style(CardGridStyle.Builder().build())
        // item
        val orderTotalPrice = bean.orderTotalPrice
        val totalItem = buildItem("item_actual_total_price", orderTotalPrice)
        totalCard.items(listOf(totalItem))
        return totalCard.build()
    }

    private fun renderCards(cards: List<com.tmall.wireless.tangram.dataparser.concrete.Card>, bean: QuotationResp.DataBean) {
        // engine.setData and the view change must happen on the UI thread. The finally block
        // dismisses the dialog even if setData throws.
        runOnUiThread {
            try {
                engine.setData(cards)
                llBottom.show()
            } finally {
                dismissProgressDialog()
            }
        }
    }

    private fun readOrderId(intent: Intent) {
        // A missing extra throws NullPointerException through !!, and an empty string throws
        // IllegalArgumentException. In both cases onCreate fails before the UI is set up.
        orderId = intent.getStringExtra("order_id")!!
        if (TextUtils.isEmpty(orderId)) {
            throw IllegalArgumentException("\"orderId\" can not be null")
        }
    }

    private fun initToolbar() {
        setTitle("报价单")
    }

    private fun initEngine() {
        // Each registered name must equal the type string of an Item built above. Otherwise the
        // parsed cell has no view class mapped to it.
        val builder = TangramBuilder.newInnerBuilder(this)
        builder.registerCell("item_top", QuotationItemTopView::class.java)
        builder.registerCell("item_header", QuotationItemHeaderView::class.java)
        builder.registerCell("item_goods_header", QuotationItemGoodsHeaderView::class.java)
        builder.registerCell("item_price_info", QuotationItemGoodsView::class.java)
        builder.registerCell("item_text", QuotationItemTextView::class.java)
        builder.registerCell("item_actual_total_price", QuotationItemActualTotalPriceView::class.java)
        engine = builder.build()
        engine.bindView(recyclerView)
        // Forwards every scroll event to engine.onScrolled so the engine gets each RecyclerView
        // scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                engine.onScrolled()
            }
        })
    }

    companion object {
        /**
         * Writes orderId under "order_id", which is the key readOrderId requires to be present and
         * non-empty.
         */
        fun launch(context: Context, orderId: String) {
            context.startActivity(IntentUtils.createIntent(context, QuotationActivity::class.java, arrayOf("order_id" to orderId)))
        }
    }
}
