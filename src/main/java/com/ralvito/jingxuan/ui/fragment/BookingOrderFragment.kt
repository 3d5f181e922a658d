/*
 * Shows the booking orders of one classification in a Tangram-driven RecyclerView, with
 * pull-to-refresh and an empty state. On the first visible call it installs a single card with a
 * load key, so CardLoadSupport calls the registered AsyncLoader. Later visits and refresh gestures
 * reset that card's flags and load it again. The loader fetches the whole list from the
 * activity-scoped view model on an IO thread and turns each entry into a JSON cell. View work goes
 * through runOnUi, which also dismisses the progress dialog and stops both refresh indicators.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.show
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.support.async.AsyncLoader
import com.tmall.wireless.tangram.support.async.CardLoadSupport
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.ui.activity.BaseActivity
import com.ralvito.jingxuan.ui.activity.MainActivity
import com.ralvito.jingxuan.ui.adapter.tangram.BookingOrderItemView
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.viewmodel.BookingOrderViewModel
import com.ralvito.retrofiturlmanager.printLog
import kotlinx.android.synthetic.main.f_order_manager.*
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class BookingOrderFragment : ViewPagerAdapterLazyFragment() {

    /**
     * Scoped to the activity, so every BookingOrderFragment in it shares one view model; the first
     * access needs an attached activity.
     */
    private val viewModel by lazy { ViewModelProviders.of(activity!!).get(BookingOrderViewModel::class.java) }
    private lateinit var engine: TangramEngine
    /**
     * Read from the arguments on each access; it throws if the fragment was not built through
     * newInstance or the key is absent.
     */
    val classification: GoodsServiceStatusClassification
        get() = GoodsServiceStatusClassification.getGoodsServiceStatusClassification(arguments!!.getString("classification")!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_order_manager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //加载空白页资源图标
        imgEmpty.setImageResource(R.drawable.empty_booking_order)
        // 下拉刷新
        refreshView.setOnRefreshListener { _ ->
            reloadCards(showProgress = true)
        }

        emptyLayout.setOnRefreshListener { _ ->
            reloadCards(showProgress = true)
        }

        setupRecycler()
        bindToBuyButton()
    }

    private fun finishRefresh() {
        refreshView.finishRefresh()
        emptyLayout.finishRefresh()
    }

    private fun bindToBuyButton() {
        tvToBuy.setOnClick {
            startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    /**
     * Registers the cell type used by the items in loadData, binds the engine to the list and
     * installs the loader that fills the booking card.
     */
    private fun setupRecycler() {
        recyclerView.itemAnimator = null

        val builder = TangramBuilder.newInnerBuilder(activity!!)
        // This type string must match the one given to each Item in loadData, or the parsed cells
        // have no view to render them.
        builder.registerCell("item_booking_order", BookingOrderItemView::class.java)
        engine = builder.build()
        engine.bindView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Forwarding each scroll lets the engine drive the auto load-more enabled below.
                engine.onScrolled()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        engine.enableAutoLoadMore(true)

        engine.addCardLoadSupport(CardLoadSupport(object : AsyncLoader {
            override fun loadData(card: Card, callback: AsyncLoader.LoadedCallback) {
                // card.page is only logged; each call fetches the full list for
                // classification.type.
                printLog(this@BookingOrderFragment.javaClass.simpleName + " orderType = " + classification.msg + ";  CardLoadSupport card.page = " + "${card.page}")
                viewModel
                        .loadBookingOrders(classification.type)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ resp ->
                            if (!isDestroyedState() && view != null) {
                                // Only subscribeOn is set, so this subscriber runs on an IO
                                // thread: cell parsing happens here and view work goes through
                                // runOnUi. An errorCode of 0 means success; any other code
                                // finishes the callback with no cells and leaves the existing
                                // cells in place.
                                if (resp.errorCode == 0) {
                                    val list = resp.data
                                    if (list == null || list.isEmpty()) {
                                        runOnUi {
                                            callback.finish()
                                            showEmptyState()
                                        }
                                    } else {
                                        // Each entry becomes an Item of the registered type and
                                        // goes through Gson into a JSONArray, because
                                        // parseComponent takes JSON; three orders give three
                                        // cells.
                                        val items = list.map { Item.Builder().type("item_booking_order").msg(it).build() }
                                        val cells = engine.parseComponent(JSONArray(Gson().toJson(items)))
                                        runOnUi {
                                            // Clearing first makes a reload replace the previous
                                            // cells rather than add to them.
                                            card.removeAllCells()
                                            callback.finish(cells)
                                            hideEmptyState()
                                        }
                                    }
                                } else runOnUi { callback.finish() }
                            }
                        }, {
                            // Failures are only logged, but because the log call goes through
                            // runOnUi, the dialog is still dismissed and the refresh indicators
                            // are stopped.
                            runOnUi {
                                printLog(this@BookingOrderFragment.javaClass.simpleName + " CardLoadSupport error = " + it.message)
                            }
                        })
            }
        }))
    }

    /**
     * Does nothing once the fragment is destroyed or has no view. The finally block dismisses the
     * dialog and finishes both refreshes even if block throws, but only when the host is a
     * BaseActivity.
     */
    private fun runOnUi(block: () -> Unit) {
        if (!isDestroyedState() && view != null) {
            activity!!.runOnUiThread {
                try {
                    block()
                } finally {
                    if (baseActivity != null) {
                        baseActivity!!.dismissProgressDialog()
                        finishRefresh()
                    }
                }
            }
        }
    }

    /**
     * Finds the card by the id that onVisible gives it; the result is null until that first
     * setData.
     */
    private fun findBookingCard(): Card? = engine.getCardById("item_booking_order")

    /**
     * Does nothing without a view or before the card exists. The dialog appears only when
     * showProgress is true and the fragment is user-visible. Clearing loaded and loading lets
     * doLoad request the card again.
     */
    fun reloadCards(showProgress: Boolean) {
        if (view == null) return
        if (userVisibleHint) {
            if (showProgress) baseActivity?.showProgressDialog()
        }

        val booking = findBookingCard()
        booking?.also {
            it.loaded = false
            it.loading = false
            engine.getService(CardLoadSupport::class.java)?.doLoad(it)
        }
    }

    override fun onInvisible() {}

    /**
     * On the first call there is no card yet, so one is created with a load key for
     * CardLoadSupport; hasMore false stops any further page loads. Later calls reload with a
     * progress dialog.
     */
    override fun onVisible() {
        val booking = findBookingCard()
        if (booking == null) {
            // The dialog is dismissed by runOnUi once the loader has a result.
            baseActivity?.showProgressDialog()
            engine.setData(JSONArray(Gson().toJson(listOf(
                    com.ralvito.jingxuan.ui.adapter.tangram.json.Card.Builder()
                            .id("item_booking_order")
                            .type("container-oneColumn")
                            .style(CardGridStyle.Builder()
                                    .margin(intArrayOf(10, 16, 10, 16))
                                    .vGap(10)
                                    .build())
                            .load("booking_order")
                            .loadType("-1")
                            .hasMore(false)
                            .build()
            ))))
        } else {
            reloadCards(true)
        }
    }

    /**
     * Used when the list is empty: shows the empty layout with the buy button and hides tvEmpty.
     */
    private fun showEmptyState() {
        emptyLayout.show()

        tvToBuy.show()

        tvEmpty.setGone()
    }

    private fun hideEmptyState() {
        emptyLayout.setGone()

        tvToBuy.setGone()

        tvEmpty.setGone()
    }

    /**
     * Null when the host is not a BaseActivity; then no progress dialog is shown or dismissed, and
     * runOnUi skips finishRefresh.
     */
    private val baseActivity: BaseActivity?
        get() = if (activity is BaseActivity) activity as BaseActivity else null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * classification.type is stored here, and the classification getter maps it back.
         */
        fun newInstance(classification: GoodsServiceStatusClassification): BookingOrderFragment {
            val fragment = BookingOrderFragment()
            // Kept in the arguments, so a fragment the system recreates keeps its classification.
            fragment.arguments = Bundle().apply { putString("classification", classification.type) }
            return fragment
        }
    }
}
