/*
 * Shows booking orders split into six status tabs, each a BookingOrderFragment paged by a
 * ViewPager. The "order_status" extra picks the opening tab, both on creation and when a new
 * intent reaches the running activity. EventBus payment and refresh events make the added
 * fragments reload, forcing it only when this activity is on top. Registration in onCreate is
 * paired with unregistration in onDestroy, and start builds the launching intent from a status.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View
import android.widget.TextView

import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.EventPayResult
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.ui.fragment.BookingOrderFragment
import com.ralvito.jingxuan.utils.alipay.PayCompletedEvent

import kotlinx.android.synthetic.main.activity_order_manager.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单管理
 */
class BookingOrderActivity : ToolbarBaseActivity() {

    /**
     * Set from the "order_status" extra; its type is matched against each fragment's
     * classification to choose the tab.
     */
    private var currentStatus: GoodsServiceStatusClassification = GoodsServiceStatusClassification.All  //当前选中的状态

    /**
     * The order here fixes both the pager positions and the tab titles, since the adapter reads
     * this same list.
     */
    private val fragments = listOf(
        BookingOrderFragment.newInstance(GoodsServiceStatusClassification.All),
        BookingOrderFragment.newInstance(GoodsServiceStatusClassification.WaitingPayment),
        BookingOrderFragment.newInstance(GoodsServiceStatusClassification.WaitingForConfirmation),
        BookingOrderFragment.newInstance(GoodsServiceStatusClassification.Received),
        BookingOrderFragment.newInstance(GoodsServiceStatusClassification.Completion),
        BookingOrderFragment.newInstance(GoodsServiceStatusClassification.Closed)
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_manager)

        // The bus keeps a reference to this subscriber until the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        // Must run before setupTabs, because setupTabs ends with selectCurrentTab, which reads
        // currentStatus.
        parseStatusExtra(intent)
        initToolbar()
        setupTabs()
        initPlaceholder()
    }

    /**
     * Reuses the running activity: re-reads the status, moves the pager to its tab, and forces a
     * reload of every added fragment.
     */
    override fun onNewIntent(intent: Intent) {
        parseStatusExtra(intent)
        selectCurrentTab()
        refreshFragments(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun refreshFragments(force:Boolean) {
        // Only fragments attached to the fragment manager are reloaded; pages that
        // FragmentStatePagerAdapter has removed are skipped here.
        supportFragmentManager.fragments.filterIsInstance<BookingOrderFragment>().filter { it.isAdded }.forEach { it.reloadCards(force) }
    }

    private fun setupTabs() {
        viewPager.adapter = MyAdapter(supportFragmentManager, fragments)

        tabLayout.setupWithViewPager(viewPager)
        tabLayout.run {
            tabMode = TabLayout.MODE_SCROLLABLE
            (0 until tabCount).forEach { index ->
                getTabAt(index)!!.run {
                    // Each tab gets a custom view whose TextView shows the title that
                    // setupWithViewPager took from getPageTitle.
                    val tabView = layoutInflater.inflate(R.layout.tab_order_manager, null)
                    val tabNameTv = tabView.findViewById<TextView>(R.id.tabName)!!
                    tabNameTv.text = text

                    customView = tabView
                }

            }
        }

        selectCurrentTab()
    }

    private fun selectCurrentTab() {
        var index = -1
        // Example: a status of WaitingPayment matches the fragment at index 1, so the pager shows
        // the second tab.
        for ((i,fragment) in fragments.withIndex())
            if (currentStatus.type == fragment.classification.type) {
                index = i
                break
            }
        viewPager.currentItem = index
    }

    private fun parseStatusExtra(intent: Intent) {
        // Precondition: the intent must carry "order_status", as start writes it; the non-null
        // assertion throws otherwise.
        val statusName = intent.getStringExtra("order_status")!!
        currentStatus = GoodsServiceStatusClassification.getGoodsServiceStatusClassification(statusName)
    }

    private fun initToolbar() {
        StatusBarUtils.setStatusBarLightMode(this)

        setTitle("我的预约")
        findViewById<View>(R.id.leftView)!!.visibility = View.VISIBLE
    }

    /**
     * The reload is forced only when App.topActivity is a BookingOrderActivity; otherwise
     * reloadCards(false) is passed, and nothing happens when there is no top activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPayResult) {
        val currentActivity = App.topActivity
        currentActivity?.run {
            if (currentActivity is BookingOrderActivity)
                refreshFragments(true)
            else
                refreshFragments(false)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayCompletedEvent) {
        val currentActivity = App.topActivity
        currentActivity?.run {
            if (currentActivity is BookingOrderActivity)
                refreshFragments(true)
            else
                refreshFragments(false)

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refreshEvent: RefreshEvent) {
        // A true flag closes the progress dialog and finishes the activity; false takes the same
        // reload path as the payment events.
        if (refreshEvent.refresh) {
            dismissProgressDialog()
            finish()
        }else {
            val currentActivity = App.topActivity
            currentActivity?.run {
                if (currentActivity is BookingOrderActivity)
                    refreshFragments(true)
                else
                    refreshFragments(false)

            }
        }
    }

    private fun initPlaceholder() {

    }

    /**
     * getItem always returns the instances from the shared list; the activity calls reloadCards
     * on the fragments currently added to the fragment manager.
     */
    class MyAdapter(fm: FragmentManager, private val fragments:List<BookingOrderFragment>) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int) = fragments[position]

        override fun getCount() = fragments.size

        /**
         * Tab titles come from each classification's msg.
         */
        override fun getPageTitle(position: Int) = fragments[position].classification.msg

    }

    /**
     * refresh defaults to false, so a bare RefreshEvent() triggers a reload rather than closing
     * the screen.
     */
    class RefreshEvent(val refresh:Boolean = false)

    companion object {
        /**
         * Stores status.type under "order_status", which parseStatusExtra turns back into a
         * classification with getGoodsServiceStatusClassification.
         */
        fun start(context: Context, status:GoodsServiceStatusClassification) {
            context.startActivity(IntentUtils.newIntent(context, BookingOrderActivity::class.java,
                    "order_status" to status.type))
        }
    }
}
