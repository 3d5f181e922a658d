/*
 * Builds a category goods page on the Tangram engine from three cards: a search bar showing the
 * category name, a sticky classification card and a two-column goods grid. Cells in the sticky
 * card come from a one-shot AsyncLoader and cells in the grid from a paged AsyncPageLoader; both
 * call the view model on the IO scheduler. Each result reaches the UI through runOnUiThreadSafely,
 * which also ends any pull-to-refresh. requestParam is shared state: readIntent fills its category
 * and area, paging advances its scroll cursor, and resetAndLoadCards clears that cursor before
 * reloading both cards.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.google.gson.Gson
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.ListUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setInvisible
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.support.async.AsyncLoader
import com.tmall.wireless.tangram.support.async.AsyncPageLoader
import com.tmall.wireless.tangram.support.async.CardLoadSupport
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.ClassifiedGoodsListParam
import com.ralvito.jingxuan.model.GoodsListBean
import com.ralvito.jingxuan.model.TypeListModel
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedGoodsItem
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedGoodsSearch
import com.ralvito.jingxuan.ui.adapter.tangram.classified.ClassifiedView
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.ClassifiedGoodViewModel
import com.ralvito.retrofiturlmanager.LogUtils
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_classified_goods.*
import org.json.JSONArray

class ClassifiedGoodsActivity : ToolbarBaseActivity() {
    
    companion object {
        /**
         * Passes the category id and name as extras; readIntent needs both, so this is the entry
         * point to use.
         */
        fun start(context: Context, classifiedId: String, classifiedName: String) {
            context.startActivity(
                IntentUtils.createIntent(
                    context,
                    ClassifiedGoodsActivity::class.java,
                    arrayOf(
                        "classifiedId" to classifiedId,
                        "classifiedName" to classifiedName
                    )
                )
            )
        }
        
        /**
         * Reads a boolean preference under a single key, defaulting to false until
         * setAnimatorShown writes it.
         */
        fun isAnimatorShown(context: Context) =
            PrefUtils.getBoolean(context, "is_show_classified_animator", false)
        
        fun setAnimatorShown(context: Context, isShown: Boolean) =
            PrefUtils.putBoolean(context, "is_show_classified_animator", isShown)
    }
    
    private val viewModel by lazy { ViewModelProviders.of(this).get(ClassifiedGoodViewModel::class.java) }
    
    /**
     * Both loaders share this object, so the scroll cursor set by one page is sent with the next
     * request.
     */
    private val requestParam by lazy { ClassifiedGoodsListParam() }
    
    private var classifiedName: String = ""
    
    private lateinit var engine: TangramEngine
    
    /**
     * Starts false and only changes on a scroll-state change, so the back-to-top button does
     * nothing until the list has moved and come to rest.
     */
    private var isIdle: Boolean = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classified_goods)
        StatusBarUtils.setStatusBarLightMode(this@ClassifiedGoodsActivity)
        val intent = intent
        // Must run before setData, because the search card's item is built from classifiedName.
        readIntent(intent)
        setTitle("分类")
        setupRefresh()
        // The engine is created here; the later engine.setData call depends on this order.
        setupRecyclerView()
        setupBackTop()
        // Each card's item type ("1", "1000", "2000") matches a cell class registered in
        // setupRecyclerView. The sticky card has load "classification" with loadType "-1" and the
        // goods card has load "goods" with loadType "1" and hasMore, which in Tangram select the
        // one-shot and paged loaders respectively.
        engine.setData(
            JSONArray(
                Gson().toJson(
                    listOf(
                        //搜索框组件
                        Card.Builder().id(1.toString()).type("container-oneColumn")
                            .style(CardGridStyle.Builder().bgColor("#ffffff").build())
                            .items(listOf(Item.Builder().type(1.toString()).msg(classifiedName).build()))
                            .build(),
                        //悬停组件
                        Card.Builder().id(1000.toString()).type("container-sticky")
                            .style(CardGridStyle.Builder().bgColor("#ffffff").build())
                            .load("classification").loadType("-1")
                            .build(),
                        //分类下的商品组件
                        Card.Builder().id(2000.toString()).type("container-twoColumn")
                            .style(
                                CardGridStyle.Builder().margin(intArrayOf(10, 16, 10, 16))
                                    .vGap(10).hGap(10).build()
                            )
                            .load("goods").loadType("1").hasMore(true)
                            .build()
                    )
                )
            )
        )
    }
    
    private fun setupRefresh() {
        refreshView.setOnRefreshListener {
            resetAndLoadCards()
        }
    }
    
    private fun finishRefresh() {
        refreshView.finishRefresh()
    }
    
    private fun readIntent(intent: Intent) {
        // The !! throws if the extra is absent, so callers must supply classifiedName as start
        // does.
        classifiedName = intent.getStringExtra("classifiedName")!!
        requestParam.lcid = intent.getStringExtra("classifiedId")
        // The area comes from App.cityName when the activity opens and is not refreshed later.
        requestParam.area = App.cityName
    }
    
    private fun setupRecyclerView() {
        // With no item animator, replacing cells on refresh or page load is not animated.
        recyclerView.itemAnimator = null
        val builder = TangramBuilder.newInnerBuilder(this)
        //注册商品分类搜索条组件
        builder.registerCell(1.toString(), ClassifiedGoodsSearch::class.java)
        //注册悬停组件
        builder.registerCell(1000.toString(), ClassifiedView::class.java)
        //注册分类下商品组件
        builder.registerCell(2000.toString(), ClassifiedGoodsItem::class.java)
        engine = builder.build()
        engine.bindView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than idle (dragging or settling) sets this false.
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            }
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Tangram's auto load-more for the paged goods card relies on scroll events being
                // forwarded here.
                engine.onScrolled()
                // The argument is true while the scroll offset is under one screen height; for
                // example, an offset of 800 on a 1920-pixel screen gives true.
                imgBackTop.setInvisible(recyclerView.computeVerticalScrollOffset() < DisplayUtils.getScreenHeight())
            }
        })
        engine.enableAutoLoadMore(true)
        engine.addCardLoadSupport(CardLoadSupport(object : AsyncLoader {
            override fun loadData(
                card: com.tmall.wireless.tangram.dataparser.concrete.Card,
                callback: AsyncLoader.LoadedCallback
            ) {
                // Requires classifiedId to have been present in the intent; the !! throws
                // otherwise.
                val lcid = requestParam.lcid!!
                viewModel.loadTypeList(lcid)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        val model = it
                        // A result that arrives after the activity is destroyed is dropped without
                        // finishing the callback or touching views.
                        if (isLifecycleDestroyed()) return@subscribe
                        if (model.errorCode == 0) {
                            if (model.data.isNullOrEmpty()) {
                                runOnUiThreadSafely {
                                    // Old cells are cleared before finishing, so a reload replaces
                                    // the list instead of appending to it.
                                    card.removeAllCells()
                                    callback.finish()
                                }
                            } else {
                                // The whole type list becomes the payload of a single type-1000
                                // cell rather than one cell per entry.
                                val item = Item.Builder().type(1000.toString())
                                    .msg(model.data).build()
                                val jsonArray = JSONArray(Gson().toJson(listOf(item)))
                                val cellList = engine.parseComponent(jsonArray)
                                // The category name is stored in the card's extras under this key
                                // before the cells are handed over.
                                card.extras.put("PARENT_CLASSIFIED_NAME", classifiedName)
                                runOnUiThreadSafely {
                                    card.removeAllCells()
                                    callback.finish(cellList)
                                }
                            }
                        } else {
                            // A nonzero error code, like a thrown error below, ends loading with
                            // no cells.
                            runOnUiThreadSafely { callback.finish() }
                        }
                    }, {
                        runOnUiThreadSafely { callback.finish() }
                    })
            }
        }, object : AsyncPageLoader {
            override fun loadData(
                page: Int,
                card: com.tmall.wireless.tangram.dataparser.concrete.Card,
                callback: AsyncPageLoader.LoadedCallback
            ) {
                LogUtils.log("${this@ClassifiedGoodsActivity.javaClass.simpleName} CardLoadSupport card = ${card.page}")
                viewModel.loadGoodsList(requestParam)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        val model = it
                        if (isLifecycleDestroyed()) return@subscribe
                        if (model.errorCode == 0) {
                            // A null or empty page ends paging: finish(false) reports that no more
                            // data exists.
                            val jsonArray: List<GoodsListBean.DataBeanX.DataBean>? = model.data.data
                            if (jsonArray.isNullOrEmpty()) {
                                runOnUiThreadSafely { callback.finish(false) }
                            } else {
                                // The cursor returned by the server is stored so the next page
                                // request continues from it.
                                requestParam.currentScroll = model.data.currentScroll
                                val items = mutableListOf<Item>()
                                jsonArray.forEach { data ->
                                    if (ListUtils.isNotEmpty(data.pics)) {
                                        // When pictures exist, the first one becomes the item's
                                        // sku image; otherwise skuImageUrl keeps whatever the
                                        // response held.
                                        data.skuImageUrl = data.pics[0].pic
                                    }
                                    items.add(
                                        Item.Builder().type(2000.toString()).msg(data)
                                            .build()
                                    )
                                }
                                // Parsing runs on the IO thread; only the cell swap and callback
                                // run on the UI thread.
                                val cellList = engine.parseComponent(JSONArray(Gson().toJson(items.toList())))
                                runOnUiThreadSafely {
                                    // Only the first page clears existing cells, so a refresh
                                    // replaces the grid while later pages append.
                                    if (page == 1) card.removeAllCells()
                                    // A full page means there may be more: with a scrollSize of
                                    // 20, getting 20 cells keeps paging on and getting 12 stops
                                    // it.
                                    callback.finish(cellList, cellList.size >= requestParam.scrollSize)
                                }
                            }
                        } else {
                            runOnUiThreadSafely {
                                // Server errors and failures pass true, leaving hasMore set so a
                                // later scroll can retry.
                                callback.finish(true)
                                ToastUtil.showText(model.message)
                            }
                        }
                    }, {
                        runOnUiThreadSafely {
                            LogUtils.log("${this@ClassifiedGoodsActivity.javaClass.simpleName} CardLoadSupport error = ${it.message}")
                            callback.finish(true)
                        }
                    })
            }
        }))
    }
    
    private fun resetAndLoadCards() {
        // Clearing the cursor makes the next goods request start from the beginning.
        requestParam.currentScroll = null
        val card1 = engine.getCardById(1000.toString())
        val card2 = engine.getCardById(2000.toString())
        // Marking the sticky card not loaded lets doLoad fetch it again.
        card1.loaded = false
        card1.loading = false
        // The goods card is marked loaded with page 1 so loadMore fetches the first page again,
        // and hasMore = true lets paging resume after an earlier end.
        card2.loaded = true
        card2.loading = false
        card2.page = 1
        card2.hasMore = true
        //重新加载该组件
        val loadSupport = engine.getService(CardLoadSupport::class.java)
        // Both requests start together; each ends the refresh indicator when its callback runs.
        loadSupport.doLoad(card1)
        loadSupport.loadMore(card2)
    }
    
    // Runs on the UI thread, then always hides the progress dialog and ends the refresh
    private fun runOnUiThreadSafely(runnable: () -> Unit) {
        // Because of the finally block, the progress dialog and refresh are ended even if the
        // runnable throws, and the exception still propagates.
        super.runOnUiThread(Runnable {
            try {
                runnable.invoke()
            } finally {
                dismissProgressDialog()
                finishRefresh()
            }
        })
    }
    
    private fun setupBackTop() {
        // Clicks during a fling or drag are ignored because isIdle is false then.
        imgBackTop.setOnClickListener { if (isIdle) recyclerView.scrollToPosition(0) }
    }
}
