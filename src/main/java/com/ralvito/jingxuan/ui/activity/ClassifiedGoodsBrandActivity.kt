/*
 * Builds a category goods page from Tangram cards: a header with the category name, a banner card,
 * a brand card and a two-column goods list that loads in pages. onCreate reads the intent into
 * requestParam, builds the engine in setupRecycler and hands it the card list as JSON. The
 * engine's CardLoadSupport then asks the AsyncLoader for the banner and brand cards, chosen by
 * each card's load value, and asks the AsyncPageLoader for goods pages. Pull-to-refresh and brand
 * events from EventBus reset card flags and start loading again. Every network result reaches the
 * UI through runOnUi.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.google.gson.Gson
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.isNotNullOrEmpty
import com.ralvevel.tools.view.setInvisible
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.support.async.AsyncLoader
import com.tmall.wireless.tangram.support.async.AsyncPageLoader
import com.tmall.wireless.tangram.support.async.CardLoadSupport
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.ClassifiedBannerList
import com.ralvito.jingxuan.model.ClassifiedGoodsListParam
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedBannerImgView
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedBrandView
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedGoodsItem
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedGoodsSearch
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.viewmodel.ClassifiedGoodViewModel
import com.ralvito.retrofiturlmanager.RetrofitUrlManager

import kotlinx.android.synthetic.main.activity_classified_goods.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONArray

/**
 * 分类商品品牌页面
 *
 */
class ClassifiedGoodsBrandActivity : ToolbarBaseActivity() {

    /**
     * Puts in the three extras that readIntent reads back, so the keys here and there must stay
     * the same.
     */
    companion object Launcher {
        fun start(context: Context, classifiedId: String, classifiedName: String, cityCode: String) {
            context.startActivity<ClassifiedGoodsBrandActivity>(Pair("classifiedId", classifiedId),
                    Pair("classifiedName", classifiedName),
                    Pair("city_code", cityCode))
        }
    }

    /**
     * Obtained lazily through ViewModelProviders, so the instance is scoped to this activity and
     * its lifecycle.
     */
    private val viewModel: ClassifiedGoodViewModel by lazy { ViewModelProviders.of(this).get(ClassifiedGoodViewModel::class.java) }
    /**
     * Assigned only in setupRecycler, so setupViews must run before anything touches the engine.
     */
    private lateinit var engine: TangramEngine
    /**
     * Query state shared by every load: lcid, area, brandId and the currentScroll paging cursor
     * that each goods page passes on to the next request.
     */
    private val requestParam: ClassifiedGoodsListParam by lazy { ClassifiedGoodsListParam() }
    private var classifiedName = ""
    /**
     * Set by the scroll listener, and true only while the list is not moving, which gates the
     * back-to-top click.
     */
    private var isIdle = false
    /**
     * Holds only the most recent goods request, so onEvent can cancel a page still in flight
     * before it starts a brand-filtered one.
     */
    private var disposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classified_goods)
        StatusBarUtils.setStatusBarLightMode(this)
        // Registers for onEvent, and onDestroy unregisters the activity again.
        EventBus.getDefault().register(this)
        setTitle("分类")
        val intent = this.intent
        // Must run before the cards below are built, because headCard takes classifiedName.
        readIntent(intent)
        // Builds the engine, which the setData call at the end of onCreate needs.
        setupViews()
        setupBackTop()

        // The header card has no load value, so its single item is inline, with type "1" matching
        // the ClassifiedGoodsSearch cell.
        val headCard = Card.Builder().id(1.toString()).type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").build())
                .items(listOf(Item.Builder().type(1.toString()).msg(classifiedName).build()))
                .build()

        // Its load value "500" sends this card to the banner branch of the AsyncLoader, and the
        // loaded cell uses the type registered for ClassifiedBannerImgView.
        val bannerCard = Card.Builder().id(500.toString()).type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").padding(intArrayOf(0, 16, 0, 16)).build())
                .load(500.toString()).loadType("-1")
                .build()
        val brandCard = Card.Builder().id(1000.toString()).type("container-oneColumn")
                .style(CardGridStyle.Builder().bgColor("#ffffff").build())
                .load(1000.toString()).loadType("-1")
                .build()
        // Its load "goods" matches neither AsyncLoader branch, and loadType "1" with hasMore makes
        // the card paged through the AsyncPageLoader.
        val classifyGoodsCard = Card.Builder().id(2000.toString()).type("container-twoColumn")
                .style(CardGridStyle.Builder().margin(intArrayOf(10, 16, 10, 16)).vGap(10).hGap(10).build())
                .load("goods").loadType("1").hasMore(true)
                .build()
        // List order sets the vertical order of the cards, and Gson turns the builders' output
        // into the JSONArray that setData takes.
        val data = listOf(headCard, bannerCard, brandCard, classifyGoodsCard)
        engine.setData(JSONArray(Gson().toJson(data)))
    }


    private fun setupViews() {
        setupRefresh()
        setupRecycler()
    }

    private fun setupRefresh() {
        refreshView.setOnRefreshListener { _ ->
            reloadCards()
        }
    }

    private fun finishRefresh() {
        refreshView.finishRefresh()
    }

    /**
     * Clears the cursor so goods restart from the first page, but keeps brandId, so a brand filter
     * chosen earlier still holds after a refresh.
     */
    private fun reloadCards() {
        requestParam.currentScroll = null
        val bannerCard = engine.getCardById(500.toString())
        val brandCard = engine.getCardById(1000.toString())
        val classifyGoodsCard = engine.getCardById(2000.toString())
        // Clearing loaded and loading on the banner and brand cards lets doLoad fetch them again
        // rather than treat them as done.
        bannerCard.loaded = false
        bannerCard.loading = false
        brandCard.loaded = false
        brandCard.loading = false
        // The goods card is marked loaded and not loading, with page 1 and hasMore on, so that
        // loadMore below fetches the first page again instead of being skipped.
        classifyGoodsCard.loaded = true
        classifyGoodsCard.loading = false
        classifyGoodsCard.page = 1
        classifyGoodsCard.hasMore = true
        val service = engine.getService(CardLoadSupport::class.java)
        service.doLoad(bannerCard)
        service.doLoad(brandCard)
        service.loadMore(classifyGoodsCard)
    }

    private fun setupBackTop() {
        // Jumps to the top only when scrolling has stopped, and ignores taps made during a fling.
        imgBackTop.setOnClickListener {
            if (isIdle) {
                recyclerView.scrollToPosition(0)
            }
        }
    }


    private fun readIntent(intent: Intent) {
        // The !! throws if the extra is missing, and start always supplies it.
        this.classifiedName = intent.getStringExtra("classifiedName")!!
        this.requestParam.lcid = intent.getStringExtra("classifiedId")
        this.requestParam.area = intent.getStringExtra("city_code")
        val default = this.requestParam.area?.length ?: 0
    }

    private fun setupRecycler() {
        recyclerView.itemAnimator = null

        // Each registered type string has to match the type given to the Items built in this
        // activity, or the parsed cells have no view.
        val builder = TangramBuilder.newInnerBuilder(this)
        builder.registerCell(1.toString(), ClassifiedGoodsSearch::class.java)
        builder.registerCell(500.toString(), ClassifiedBannerImgView::class.java)
        builder.registerCell(1000.toString(), ClassifiedBrandView::class.java)
        builder.registerCell(2000.toString(), ClassifiedGoodsItem::class.java)
        engine = builder.build()
        engine.bindView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                engine.onScrolled()
                // Shows the button only after one screen height of scrolling, so with a 1920 px
                // screen an offset of 1000 keeps it hidden and 2500 shows it.
                imgBackTop.setInvisible(recyclerView.computeVerticalScrollOffset() < DisplayUtils.getScreenHeight())
            }
        })
        engine.enableAutoLoadMore(true)
        // Picks the request by card.load, "1000" for brands and "500" for banners, and the
        // callback must be finished so the card leaves its loading state.
        val supportBuilder = CardLoadSupport(AsyncLoader { card, callback ->
            if (card.load == 1000.toString()) {
                // subscribeOn with no observeOn means this consumer runs on an io thread, so
                // parseComponent runs off the main thread and only the cell changes go through
                // runOnUi; the !! throws if no classifiedId was given.
                viewModel.loadBrandList(requestParam.lcid!!).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({
                            // Even after the activity is destroyed, the callback is still finished
                            // on the UI thread.
                            if (isLifecycleDestroyed()) {
                                runOnUi {
                                    callback.finish()
                                }
                            } else {
                                if (it.errorCode == 0) {
                                    val data = it.data
                                    // An empty list removes the old cells, so the card shows
                                    // nothing instead of stale brands.
                                    if (data == null || data.isEmpty()) {
                                        runOnUi {
                                            card.removeAllCells()
                                            callback.finish()
                                        }
                                    } else {
                                        // The whole brand list goes into one Item, which gives a
                                        // single ClassifiedBrandView cell.
                                        val item = Item.Builder().type(1000.toString()).msg(data)
                                                .build()
                                        val cells = engine.parseComponent(JSONArray(Gson().toJson(listOf(item))))
                                        runOnUi {
                                            card.removeAllCells()
                                            callback.finish(cells)
                                        }
                                    }
                                }
                            }
                        }, {
                            runOnUi {
                                callback.finish()
                            }
                        })
            } else if (card.load == 500.toString()) {
                viewModel.loadBannerList(requestParam.lcid!!).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({
                            if (!isLifecycleDestroyed()) {
                                if (it.errorCode == 0) {
                                    val data = it.data
                                    if (data == null || data.isEmpty()) {
                                        runOnUi {
                                            card.removeAllCells()
                                            callback.finish()
                                        }
                                    } else {
                                        // Only the first banner entry is made into a cell.
                                        val item = Item.Builder().type(500.toString()).msg(data[0])
                                                .build()
                                        val cells = engine.parseComponent(JSONArray(Gson().toJson(listOf(item))))
                                        runOnUi {
                                            card.removeAllCells()
                                            callback.finish(cells)
                                        }
                                    }
                                } else {
                                    runOnUi {
                                        callback.finish()
                                    }
                                }
                            }
                        }, {
                            runOnUi {
                                callback.finish()
                            }
                        })
            }
        }, AsyncPageLoader { page, card, callback ->
            RetrofitUrlManager.log("${this@ClassifiedGoodsBrandActivity.javaClass.simpleName} CardLoadSupport card = ${card.page}")
            // Keeps the subscription so a brand event can dispose of it.
            disposable = viewModel.loadGoodsList(requestParam)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if (!isLifecycleDestroyed()) {
                            if (it.errorCode == 0) {
                                val data = it.data.data
                                if (data == null || data.isEmpty()) {
                                    runOnUi {
                                        // finish(false) reports that no more pages exist, so the
                                        // engine stops asking for them.
                                        callback.finish(false)
                                    }
                                } else {
                                    // Saves the server's cursor, and the next page request sends
                                    // it back.
                                    requestParam.currentScroll = it.data.currentScroll
                                    val cards = data.map { dataBean ->
                                        if (dataBean.pics.isNotNullOrEmpty()) {
                                            // Copies the first picture into skuImageUrl when pics
                                            // has any entries, and leaves it as it was otherwise.
                                            dataBean.skuImageUrl = dataBean.pics[0].pic
                                        }
                                        Item.Builder().type(2000.toString()).msg(dataBean).build()
                                    }
                                    val cells = engine.parseComponent(JSONArray(Gson().toJson(cards)))
                                    runOnUi {
                                        // Page 1 replaces the cells that were there, from a
                                        // refresh or a brand change, while later pages append.
                                        if (page == 1) card.removeAllCells()
                                        // hasMore holds only when the page came back full: with
                                        // scrollSize 20, 20 cells go on paging and 12 cells stop
                                        // it.
                                        callback.finish(cells, cells.size >= requestParam.scrollSize)
                                    }
                                }
                            } else {
                                runOnUi {
                                    // finish(true) on an error code or failure keeps hasMore set,
                                    // so the next scroll to the end tries again.
                                    callback.finish(true)
                                }
                            }
                        }
                    }, {
                        runOnUi {
                            callback.finish(true)
                            RetrofitUrlManager.log("${this@ClassifiedGoodsBrandActivity.javaClass.simpleName} CardLoadSupport error = ${it.message}")
                        }
                    })
        })
        engine.addCardLoadSupport(supportBuilder)
    }

    /**
     * The finally block closes the progress dialog and the refresh indicator even if block throws,
     * so neither is left showing after a load.
     */
    private fun runOnUi(block: () -> Unit) {
        runOnUiThread {
            try {
                block()
            } finally {
                dismissProgressDialog()
                finishRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(brand: ClassifiedBannerList.DataBean) {
        showProgressDialog()
        disposable?.dispose()
        val card = engine.getCardById(2000.toString())
        card?.let {
            requestParam.brandId = brand.id
            requestParam.currentScroll = ""
            card.loaded = true
            card.loading = false
            card.page = 1
            card.hasMore = true
            engine.loadMoreCard()
        }
    }

    override fun onDestroy() {
        // Unregisters the registration made in onCreate, so EventBus stops delivering onEvent to
        // the destroyed activity.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
