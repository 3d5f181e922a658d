/*
 * Shows one tab's paged order list, drawn by a Tangram engine bound to a RecyclerView. The first
 * time the tab becomes visible, onVisible gives the engine a single "item_order" card. After that
 * it resets the card to page 1 and reloads it. The card's page loader fetches orders from the
 * shared view model on an IO thread, fills in derived image and attribute text, parses the orders
 * into cells, and hands them to the card on the UI thread. Every UI step goes through
 * runOnUiThread, which then closes the progress dialog and stops both pull-to-refresh layouts.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.ralvevel.tools.empty
import com.ralvevel.tools.isNotNullOrEmpty
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.show
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.support.async.AsyncPageLoader
import com.tmall.wireless.tangram.support.async.CardLoadSupport
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.OrderItemList
import com.ralvito.jingxuan.ui.activity.BaseActivity
import com.ralvito.jingxuan.ui.adapter.tangram.OrderManagerItemView
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.viewmodel.OrderManagerViewModel
import com.ralvito.retrofiturlmanager.log
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class OrderManagerFragment : ViewPagerAdapterLazyFragment() {

    companion object {

        /**
         * Sets orderType directly on the new instance. Because the setter is private, this factory
         * is the only way outside the class to choose the type.
         */
        fun newInstance(orderType: String): OrderManagerFragment {
            return OrderManagerFragment().also { it.orderType = orderType }
        }
    }

    /**
     * Scoped to the hosting activity, so every order tab in that activity shares one view model.
     * activity!! throws if this is first read before the fragment is attached.
     */
    private val viewModel: OrderManagerViewModel by lazy {
        ViewModelProviders.of(activity!!).get(OrderManagerViewModel::class.java)
    }
    private lateinit var engine: TangramEngine
    /**
     * Sent to fetchOrders as the order filter. This default applies when the fragment is created
     * without newInstance.
     */
    var orderType = "全部"
        private set

    /**
     * If the card already exists, this forces a reload from page 1. Otherwise it shows the
     * progress dialog and builds the one-card JSON array. The card's id "item_order" is the id
     * that getItemOrderCard and removeOrderCell look up.
     */
    override fun onVisible() {
        getItemOrderCard()?.let {
            refresh(true)
        } ?: run {
            baseActivity?.showProgressDialog()

            engine.setData(JSONArray(
                    Gson().toJson(listOf(
                            com.ralvito.jingxuan.ui.adapter.tangram.json.Card.Builder()
                                    .id("item_order")
                                    .type("container-oneColumn")
                                    .style(CardGridStyle.Builder().margin(intArrayOf(10, 16, 10, 16)).vGap(10).build())
                                    .load("order")
                                    .loadType("1")
                                    .hasMore(true)
                                    .build()
                    ))
            ))
        }
    }

    override fun onInvisible() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_order_manager, container, false)
    }

    /**
     * The engine is a lateinit and must exist before onVisible runs. The base class calls
     * onVisible only once a view exists, from onStart or setUserVisibleHint.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (findCachedView(R.id.imgEmpty) as ImageView).setImageResource(R.drawable.empty_collection)

        bindRefreshListeners()
        initEngine()
    }

    /**
     * Pulling either the list or the empty layout triggers a forced refresh from page 1.
     */
    private fun bindRefreshListeners() {
        (findCachedView(R.id.refreshView) as SmartRefreshLayout).setOnRefreshListener {
            refresh(true)
        }
        (findCachedView(R.id.emptyLayout) as SmartRefreshLayout).setOnRefreshListener {
            refresh(true)
        }
    }

    private fun finishRefreshing() {
        (findCachedView(R.id.refreshView) as SmartRefreshLayout).finishRefresh()
        (findCachedView(R.id.emptyLayout) as SmartRefreshLayout).finishRefresh()
    }

    private fun initEngine() {
        (findCachedView(R.id.recyclerView) as RecyclerView).itemAnimator = null
        val builder = TangramBuilder.newInnerBuilder(activity!!).apply {
            // The cell type "item_order" matches the type given to each Item built in onLoaded, so
            // every loaded order is drawn by this view class.
            registerCell("item_order", OrderManagerItemView::class.java)
        }
        engine = builder.build()
        engine.bindView(findCachedView(R.id.recyclerView) as RecyclerView)
        (findCachedView(R.id.recyclerView) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes each scroll to the engine, which enableAutoLoadMore relies on to request
                // the next page.
                engine.onScrolled()
            }
        })
        engine.enableAutoLoadMore(true)
        engine.addCardLoadSupport(CardLoadSupport(object : AsyncPageLoader {
            // The request uses card.page. The page argument only decides whether to clear old
            // cells or show the empty view.
            override fun loadData(page: Int, card: Card, callback: AsyncPageLoader.LoadedCallback) {
                log("${this@OrderManagerFragment::class.java.simpleName} orderType = $orderType; " +
                        " CardLoadSupport card.page = ${card.page}")
                fun onLoaded(it: OrderItemList) {
                    // Responses that arrive after the fragment or its view is gone are dropped
                    // before any UI work.
                    if (isDestroyedState() || view == null) {
                        return
                    }
                    // A non-zero error code finishes with hasMore true, so the card can ask for
                    // this page again later.
                    if (it.errorCode != 0) {
                        runOnUiThread { callback.finish(true) }
                        return
                    }
                    val data = it.data?.data
                    // An empty result finishes with hasMore false, which stops further paging.
                    // Only an empty first page shows the empty view; an empty later page keeps the
                    // list already shown.
                    if (data.empty) {
                        runOnUiThread {
                            callback.finish(false)
                            if (page == 1) {
                                showEmptyView()
                            }
                        }
                        return
                    }
                    // Changes each order in place. The first picture becomes customGoodsImg, and
                    // the attributes are joined as value+unit. For example, (500, "g") and (2,
                    // "pcs") become "500g; 2pcs".
                    val orderList = data!!.map {
                        it.apply {
                            orderDetailsInfos.forEach {
                                val goodsInfo = it.goodsInfo
                                if (goodsInfo.pics.isNotNullOrEmpty()) {
                                    goodsInfo.customGoodsImg = goodsInfo.pics[0]
                                }
                                if (goodsInfo.goodsSimpleAttributes.isNotNullOrEmpty()) {
                                    goodsInfo.customGoodsAttr = goodsInfo.goodsSimpleAttributes.map { "${it.value}${it.unit}" }.toList().joinToString("; ")
                                }
                            }

                        }
                    }
                    val itemList: List<Item> = orderList.map {
                        Item.Builder().type("item_order").msg(it).build()
                    }.toList()
                    // Gson serialisation and cell parsing both run on the background thread. Only
                    // adding the cells happens on the UI thread.
                    val cells = engine.parseComponent(JSONArray(Gson().toJson(itemList)))
                    runOnUiThread {
                        // Page 1 replaces the existing cells, so a refresh does not append
                        // duplicates.
                        if (page == 1) {
                            card.removeAllCells()
                        }
                        callback.finish(cells, true)
                        hideEmptyView()
                    }
                }

                // Errors are only logged. The finally block in runOnUiThread still closes the
                // dialog and stops the refresh layouts.
                fun onError(it: Throwable) {
                    if (isDestroyedState() || view == null) {
                        return
                    }
                    runOnUiThread {
                        log("${this@OrderManagerFragment::class.java.simpleName} CardLoadSupport error = ${it.message}")
                    }
                }
                // There is no observeOn, so onLoaded and onError run on an IO thread. That is why
                // both switch to the UI thread themselves.
                viewModel.fetchOrders(orderType, card.page, App.userId)
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onLoaded(it)
                        }, {
                            onError(it)
                        })
            }
        }))
    }

    /**
     * The finally block runs even if b throws. It closes the dialog and stops refreshing only when
     * the host is a BaseActivity. If the fragment has no activity, nothing runs at all.
     */
    private fun runOnUiThread(b: () -> Unit) {
        activity?.runOnUiThread {
            try {
                b.invoke()
            } finally {
                baseActivity?.let {
                    it.dismissProgressDialog()
                    finishRefreshing()
                }
            }
        }
    }

    /**
     * Removes the cell whose "msg" JSON has an "id" equal to orderId. Does nothing when the view
     * is gone.
     */
    fun removeOrderCell(orderId: String) {
        view ?: return
        engine.getCardById("item_order")?.apply {
            val target = cells.firstOrNull { orderId == it.optJsonObjectParam("msg").optString("id") }
            removeCell(target)
        }
    }

    private fun getItemOrderCard() = engine.getCardById("item_order")

    /**
     * Resets the card to page 1 with hasMore true and no load in progress, then loadMoreCard asks
     * the engine to load it again. The dialog appears only when forced and visible. Before
     * onVisible has built the card, only the dialog step can run.
     */
    fun refresh(force: Boolean) {
        view ?: return
        if (userVisibleHint && force && activity is BaseActivity) {
            (activity as BaseActivity).showProgressDialog()
        }
        getItemOrderCard()?.let { card ->
            card.loaded = true
            card.loading = false
            card.page = 1
            card.hasMore = true
            engine.loadMoreCard()
        }
    }

    /**
     * Is null when the host is not a BaseActivity. In that case the dialog and refresh-finishing
     * steps are skipped.
     */
    private val baseActivity get() = activity as? BaseActivity

    /**
     * Shows the empty layout and its message and hides tvToBuy. hideEmptyView below hides all
     * three.
     */
    private fun showEmptyView() {
        (findCachedView(R.id.emptyLayout) as SmartRefreshLayout).show()
        (findCachedView(R.id.tvToBuy) as TextView).setGone()
        (findCachedView(R.id.tvEmpty) as TextView).show()
    }

    private fun hideEmptyView() {
        (findCachedView(R.id.emptyLayout) as SmartRefreshLayout).setGone()
        (findCachedView(R.id.tvToBuy) as TextView).setGone()
        (findCachedView(R.id.tvEmpty) as TextView).setGone()
    }

    /**
     * Because this overrides the base lookup, both lookups and the base class's clearViewCache
     * call use this map.
     */
    private var viewCache = hashMapOf<Int, View?>()

    /**
     * getOrPut treats a stored null as absent. A lookup made before the view exists is therefore
     * retried later instead of staying null.
     */
    override fun findCachedView(id: Int) = viewCache.getOrPut(id) { view?.findViewById(id) }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
