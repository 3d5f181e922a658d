/*
 * Shows the coupons of one type, fetched through CouponViewModel and drawn by a MultiTypeAdapter
 * that picks one of two binders per coupon. onViewCreated reads the type argument, builds the
 * list, wires pull-to-refresh and the protocol link, subscribes to the view model once, then asks
 * for data. A refresh clears the shared items list and asks the view model again; the observer
 * then adds the returned categories or shows the empty view. The adapter holds this same items
 * instance, so changes to it appear after notifyDataSetChanged.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.model.EventGoHome
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.activity.CouponProtocolActivity
import com.ralvito.jingxuan.ui.adapter.CouponNotUsedBinder
import com.ralvito.jingxuan.ui.adapter.CouponUsedOrOutDateBinder
import com.ralvito.jingxuan.viewmodel.CouponViewModel
import kotlinx.android.synthetic.main.fragment_coupon.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.Linker
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

class CouponFragment : LazyLoadFragment() {

    companion object {
        /**
         * The type is kept in the arguments and read back in onViewCreated.
         */
        fun newInstance(type: Int): CouponFragment {
            return CouponFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    private lateinit var viewModel: CouponViewModel

    private var pageNumber = 1

    private val adapter = MultiTypeAdapter()

    private val items = Items()

    private var type = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 1 when there are no arguments or no "type" key.
        type = arguments?.getInt("type", 1) ?: 1

        setupRecyclerView()
        setupListeners()
        observeViewModel()
        loadData(true)
    }

    private fun setupRecyclerView() {
        // The view model is scoped to the fragment, not its view, so it and its LiveData outlive
        // view recreation.
        viewModel = ViewModelProviders.of(this).get(CouponViewModel::class.java)
        rvList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
            adapter = this@CouponFragment.adapter
            addItemDecoration(DividerItemDecoration(activity!!, RecyclerView.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.item_10dp_translate_divider)!!)
            })
        }
        // One class goes to two binders; the index the linker returns picks a binder by its
        // position in to(...).
        this.adapter.register<Any>(CouponListBean.DataBean.AllCategoriesBean::class.java).to(
            CouponUsedOrOutDateBinder(NoopIntListener),
            CouponNotUsedBinder {
                // Selecting an unused coupon closes the host activity and posts EventGoHome(0) on
                // the default EventBus for whoever subscribes to it.
                activity?.finish()
                EventBus.getDefault().post(EventGoHome(0))
            }
        ).withLinker(object : Linker<Any> {
            // Binder index: 1 (not used) when receiveStatus is 0, otherwise 0 (used or out of date)
            override fun index(position: Int, t: Any): Int {
                // It reads from items, the list the adapter was given, so position matches the
                // shown row.
                val item = items[position] as CouponListBean.DataBean.AllCategoriesBean
                return if (item.receiveStatus != 0) {
                    0
                } else {
                    1
                }
            }
        })
        this.adapter.setItems(items)
    }

    private fun setupListeners() {
        refreshData.setOnRefreshListener {
            loadData(true)
        }
        tvCheckProtocol.setOnClick {
            CouponProtocolActivity.start(activity!!)
        }
    }

    private fun observeViewModel() {
        // The observer belongs to the fragment, which outlives its views, so it is added only once;
        // one added again with a new view would be handed the last result once more.
        if (viewModel.getCouponListResult().hasObservers()) return
        viewModel.getCouponListResult().observe(this, Observer<WrapResponse<CouponListBean>> {
            // When checkResponseWithToast returns false, the list stays as loadData left it.
            if (checkResponseWithToast(it)) {
                val list = it?.resp?.data?.allCategories
                // A null list and an empty list both show the empty view, and the list stays
                // cleared.
                if (list == null || list.isEmpty()) {
                    showEmptyView(true)
                } else {
                    showEmptyView(false)
                    // A refresh clears items first, so after it the list holds only the latest
                    // response.
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun loadData(isRefresh: Boolean) {
        // For a refresh, pageNumber ends at 1 whatever the increment gave, e.g. 3 becomes 4 and
        // then 1.
        pageNumber++
        if (isRefresh) {
            pageNumber = 1
            // The old coupons are cleared before the request, and notifyDataSetChanged is needed
            // because items was changed directly.
            items.clear()
            adapter.notifyDataSetChanged()
        }
        // The refresh spinner stops when the request is sent, not when its result comes back.
        refreshData.isRefreshing = false
        // The type is sent as a string, e.g. 1 becomes "1".
        viewModel.loadCouponList(type.toString())
    }

    private fun showEmptyView(show: Boolean) {
        if (show) {
            clEmpty.setVisible(true)
        } else {
            // Gone, not invisible, so the empty view takes no layout space while coupons are
            // shown.
            clEmpty.setGone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Given to CouponUsedOrOutDateBinder, so its callback does nothing.
     */
    private object NoopIntListener : (Int) -> Unit {
        override fun invoke(id: Int) {}
    }
}
