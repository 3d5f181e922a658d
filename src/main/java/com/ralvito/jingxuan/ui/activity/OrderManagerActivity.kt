/*
 * Shows the user's orders in five tabs, one OrderManagerFragment per status, and carries out
 * delete and confirm-receipt actions on them. The opening tab comes from the order_status intent
 * extra, both at launch and when a new intent arrives. Order actions arrive as OrderOperation
 * events over EventBus. These store the order id and open a view-model dialog, and the view
 * model's LiveData results become toasts plus either a cell removal or a refresh in every tab.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.Log
import android.view.View
import android.widget.TextView
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.createIntent
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.EventPayResult
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.ui.fragment.OrderManagerFragment
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.OrderManagerViewModel
import kotlinx.android.synthetic.main.activity_order_manager.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * @describe 订单管理
 *
 */
class OrderManagerActivity : ToolbarBaseActivity() {
    private val viewModel by lazy { ViewModelProviders.of(this).get(OrderManagerViewModel::class.java) }

    /**
     * readOrderStatus must run before setupTabs, because setupTabs ends by selecting the tab that
     * matches orderStatus. The EventBus registration made here is released in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_manager)
        EventBus.getDefault().register(this)
        readOrderStatus(intent)
        initToolbar()
        setupTabs()
        bindViewModel()
    }

    /**
     * A new intent may name a different status, so the pager jumps to that tab and every tab
     * reloads.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readOrderStatus(intent)
        selectCurrentTab()
        fragments.setRefreshing(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both observers follow the same path. A null result shows a generic failure toast, a failure
     * result maps its cause to a message, and a success updates the tabs. The finally block
     * dismisses the progress dialog on every exit, including the early returns.
     */
    private fun bindViewModel() {
        viewModel.deleteLiveData.observe(this, Observer {
            try {
                if (it == null) {
                    ToastUtil.showText("删除订单失败")
                    return@Observer
                }
                if (it.isFailure) {
                    val cause = it.err
                    // Branch order matters here. The connectivity check comes first, so any error
                    // while offline shows the no-network text, and an ApiException's own message
                    // appears only when the device is connected.
                    val error = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        cause is ConnectException -> "服务器秀逗了"
                        cause is SocketTimeoutException -> "服务器秀逗了"
                        cause is IOException -> {
                            Log.i("tag", "IOException")
                            "服务器秀逗了"
                        }
                        cause is ApiException -> cause.message
                        else -> null
                    }
                    // An unmapped cause, or an ApiException with a null or empty message, falls
                    // back to the generic text.
                    ToastUtil.showText(if (error.isNullOrEmpty()) "删除订单失败" else error)
                    return@Observer
                }
                // After a delete, the order whose id is held in selectedOrderId is removed from
                // each tab's list instead of reloading the list.
                fragments.refresh()
                ToastUtil.showText("删除订单成功")
            } finally {
                dismissProgressDialog()
            }
        })
        viewModel.confirmReceiptLiveData.observe(this, Observer {
            try {
                if (it == null) {
                    ToastUtil.showText("确认收货失败")
                    return@Observer
                }
                if (it.isFailure) {
                    val cause = it.err
                    val error = when {
                        !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                        cause is ConnectException -> "服务器秀逗了"
                        cause is SocketTimeoutException -> "服务器秀逗了"
                        cause is IOException -> {
                            Log.i("tag", "IOException")
                            "服务器秀逗了"
                        }
                        cause is ApiException -> cause.message
                        else -> null
                    }
                    ToastUtil.showText(if (error.isNullOrEmpty()) "确认收货失败" else error)
                    return@Observer
                }
                // Unlike delete, which removes a single cell, confirming receipt reloads every
                // tab.
                fragments.setRefreshing(true)
                ToastUtil.showText("确认收货成功")
            } finally {
                dismissProgressDialog()
            }
        })
    }

    /**
     * Holds the id of the order most recently named by an OrderOperation event. The delete
     * observer reads it later, so only the latest operation is tracked.
     */
    private var selectedOrderId: String = ""

    private fun List<OrderManagerFragment>.setRefreshing(refreshing: Boolean)
    = forEach {
        it.refresh(refreshing)
    }

    private fun List<OrderManagerFragment>.refresh()
    = forEach {
        it.removeOrderCell(selectedOrderId)
    }

    private var orderStatus = "全部"

    private fun setupTabs() {
        viewPager.adapter = OrderMangerAdapter(supportFragmentManager, fragments)
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)!!
            tab.customView = layoutInflater.inflate(R.layout.tab_order_manager, null).apply {
                findViewById<TextView>(R.id.tabName)!!.text = tab.text
            }
        }
        selectCurrentTab()
    }

    private fun selectCurrentTab() {
        // Picks the first fragment whose orderType equals orderStatus; indexOfFirst yields -1 when
        // none matches.
        viewPager.currentItem = fragments.indexOfFirst {
            it.orderType == this@OrderManagerActivity.orderStatus
        }
    }

    private fun readOrderStatus(intent: Intent) {
        // The extra is required, because the !! throws without it; start always supplies it.
        orderStatus = intent.getStringExtra(ORDER_TYPE)!!
    }

    private fun initToolbar() {
        StatusBarUtils.setStatusBarLightMode(this)
        setTitle("订单中心")
        setLeftClickListener(View.OnClickListener { finish() })
    }

    /**
     * Status 1 deletes: when confirmed is set it opens the delete dialog, and otherwise it removes
     * the cell at once. Status 2 opens the confirm-receipt dialog. Status 3 refreshes every tab,
     * passing true only when App.topActivity is an OrderManagerActivity and doing nothing when
     * that value is null. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(orderOperation: OrderOperation) {
        selectedOrderId = orderOperation.orderId
        when (orderOperation.status) {
            1 -> {// 删除
                if (orderOperation.confirmed) {
                    viewModel.showDeleteOrderDialog(this, orderOperation.orderId)
                } else {
                    fragments.refresh()
                }
            }
            2 -> {// 确认收货
                viewModel.showConfirmReceiptDialog(this, orderOperation.orderId)
            }
            3 -> {
                App.topActivity?.let {
                    fragments.setRefreshing(it is OrderManagerActivity)
                }
            }
        }
    }

    /**
     * Only a successful payment refreshes the tabs, using the same top-activity rule as status 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(payResult: EventPayResult) {
        if (payResult.isSuccess) {
            App.topActivity?.let {
                fragments.setRefreshing(it is OrderManagerActivity)
            }
        }
    }

    /**
     * The list order sets both the tab order and the search order in selectCurrentTab. The
     * fragments are built with the activity, before onCreate runs.
     */
    private val fragments: List<OrderManagerFragment> = listOf(
            OrderManagerFragment.newInstance("全部"),
            OrderManagerFragment.newInstance("待付款"),
            OrderManagerFragment.newInstance("待发货"),
            OrderManagerFragment.newInstance("待收货"),
            OrderManagerFragment.newInstance("交易完成")
    )

    class OrderOperation(val orderId: String, val status: Int, val confirmed: Boolean, extra: Boolean) {}

    /**
     * The adapter hands out the prebuilt fragments instead of creating new ones. Each page title
     * is the fragment's orderType, which setupTabs copies into the custom tab view.
     */
    class OrderMangerAdapter(
            fm: FragmentManager,
            private val fragments: List<OrderManagerFragment>
    ) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragments[position].orderType
        }

    }

    companion object {
        private const val ORDER_TYPE = "order_status"
        fun start(context: Context, orderType: String) {
            context.startActivity(createIntent(context, OrderManagerActivity::class.java,
                    ORDER_TYPE to orderType
            ))
        }
    }
}
