/*
 * Builds the home screen: a Tangram-driven list fed by four sections from HomeViewModel, a
 * pull-to-refresh wrapper and two copies of a toolbar, one with the status-bar offset and one
 * without. During setup, listeners and the engine are prepared first, then the LiveData observers
 * are attached, a placeholder card is shown, and the four section requests are sent. Each
 * section's observer parses its JSON string into Tangram cards and always ends the refresh
 * animation. Scrolling past 100 pixels reveals the offset toolbar, while pull-down fades the other
 * toolbar out and back in. A city-change event from EventBus updates the location labels and
 * reloads every section.
 */
package com.ralvito.jingxuan.ui.fragment

import android.animation.ObjectAnimator
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import com.ralvevel.tools.PermissionManagerActivity
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.isInvisible
import com.ralvevel.tools.view.setInvisible
import com.ralvevel.tools.view.setOnClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.EventCityBean
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.activity.LoginActivity
import com.ralvito.jingxuan.ui.activity.MainActivity
import com.ralvito.jingxuan.ui.activity.MessageActivity
import com.ralvito.jingxuan.ui.activity.ScanActivity
import com.ralvito.jingxuan.ui.activity.SearchGoodsActivity
import com.ralvito.jingxuan.ui.activity.SelectCityActivity
import com.ralvito.jingxuan.ui.adapter.tangram.DataUtil
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeBusinessImgView
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeCardHeader
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeClassificationView
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeCouponImgView
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeCustomerServiceImgView
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeServiceGuaranteeView
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeSkuView
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeTopBannerView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.StatEventUtil
import com.ralvito.jingxuan.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.f_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class HomeFragment : NewBaseFragment() {

    companion object CONSTANT

    /**
     * Scoped to this fragment through ViewModelProviders, so it lives across configuration changes
     * and keeps the section LiveData the observers attach to.
     */
    private val viewModel: HomeViewModel by lazy { ViewModelProviders.of(this).get(HomeViewModel::class.java) }
    /**
     * Assigned in initTangram; onActivityCreated calls that before observeData and setData,
     * because touching it earlier throws.
     */
    private lateinit var engine: TangramEngine

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered when the view is created and unregistered in onDestroyView, so events only
        // arrive while the views exist.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.f_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbarListeners()
        setupRefresh()
        initTangram()
        floatButton.setOnClickListener {
            CommonWebActivity.start(context,
                             "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID",
                             "产品管家")
        }
        observeData()
        // The placeholder card fills the list with a layout while the four requests are still
        // pending; the real cards replace it as each section arrives.
        engine.setData(viewModel.createPlaceholderCard().toJSONArray())
        loadData()
    }

    /**
     * Sends four independent requests, and each answers through its own LiveData and observer. It
     * is called at setup, on pull-to-refresh and after a city change, so every trigger refetches
     * all four sections.
     */
    private fun loadData() {
        viewModel.loadBanner()
        viewModel.loadClassification()
        viewModel.loadBusiness()
        viewModel.loadCoupon()
    }

    private fun setupRefresh() {
        refreshView.setOnRefreshListener { loadData() }
        // While a pull-down starts, the offset-free toolbar fades out; when the layout returns to
        // None it fades back in. The opposite animator is cancelled first so the two never animate
        // the same alpha at once, and an animator already running is not restarted.
        refreshView.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                if (newState == RefreshState.PullDownToRefresh) {
                    showToolbarAnim.cancel()
                    if (!hideToolbarAnim.isRunning) hideToolbarAnim.start()
                } else if (newState == RefreshState.None) {
                    hideToolbarAnim.cancel()
                    if (!showToolbarAnim.isRunning) showToolbarAnim.start()
                }
                llHomeToolbar.setInvisible(true)
            }
        })
    }

    private fun setupToolbarListeners() {
        // Both toolbar variants get the same status-bar height adjustment so they line up when one
        // replaces the other.
        StatusBarUtils.adjustViewHeight(activity!!, llHomeToolbarNoOffset)
        StatusBarUtils.adjustViewHeight(activity!!, llHomeToolbar)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The 100-pixel threshold is measured with scrollDistance. Below it, the offset
                // toolbar stays hidden; above it, the toolbar is shown. The visibility is only
                // changed when it differs, so repeated scroll callbacks do not reset it.
                if (scrollDistance < 100) {
                    if (!llHomeToolbar.isInvisible()) llHomeToolbar.setInvisible(true)
                } else {
                    if (llHomeToolbar.isInvisible()) llHomeToolbar.setInvisible(false)
                }
            }
        })
        tvLocationNoOffset.text = App.cityName
        tvLocation.text = App.cityName

        val selectCity = {
            SelectCityActivity.start(activity!!)
        }
        tvLocationNoOffset.setOnClick { selectCity() }
        tvLocation.setOnClick { selectCity() }

        val goSearch = { startActivity(Intent(activity, SearchGoodsActivity::class.java)) }
        tvSearchNoOffset.setOnClick { goSearch() }
        tvSearch.setOnClick { goSearch() }

        val checkCameraPermissionAndGoScan: () -> Unit = {
            if (PermissionManagerActivity.hasPermission(activity!!, arrayOf("android.permission.CAMERA"))) {
                startActivity(Intent(activity!!, ScanActivity::class.java))
            } else {
                AlertDialog.Builder(activity!!)
                    .setMessage("需要您的照相机权限来扫描二维码，请允许。")
                    .setPositiveButton(getString(R.string.go_to_allow)) { _, _ ->
                        PermissionManagerActivity.startForPermissionRequest(activity!!, object : PermissionManagerActivity.PermissionCallback {
                            override fun success() {
                                startActivity(Intent(activity!!, ScanActivity::class.java))
                            }

                            override fun fail() {}
                            override fun deniedRemember() {}
                        }, "android.permission.CAMERA")
                    }
                    .show()
            }
        }
        imgScanQRCodeNoOffset.setOnClick { checkCameraPermissionAndGoScan() }
        imgScanQRCode.setOnClick { checkCameraPermissionAndGoScan() }

        // Users who are not logged in are sent to LoginActivity; logged-in users get the tracking
        // event and MessageActivity.
        val goMessageOrLogin = {
            if (!App.readIsLogin()) {
                LoginActivity.startWithoutLoginCheck(activity!!)
            } else {
                StatEventUtil.trackKvEvent("", "", StatEventUtil.clockSystemMsg, activity)
                MessageActivity.start(activity!!)
            }
        }
        imgMsgNoOffset.setOnClick { goMessageOrLogin() }
        imgMsg.setOnClick { goMessageOrLogin() }
    }

    /**
     * Maps an adapter position to the last height measured for it while it was the first visible
     * item. Positions never measured read as 0 from SparseIntArray.
     */
    private val heightCache = SparseIntArray()

    // Sums the cached heights of the items above the first visible one
    val scrollDistance: Int
        get() {
            var result = 0
            val recyclerView = recyclerView
            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                // Only the first visible child is measured on each call, so the cache fills as the
                // user scrolls down past each item. If items were skipped by a fast fling or a
                // jump, their heights count as 0 and the distance comes out low.
                val position = lm.findFirstVisibleItemPosition()
                val firstVisibleChildView = lm.getChildAt(0)
                if (firstVisibleChildView != null) {
                    val itemHeight = firstVisibleChildView.height
                    heightCache.put(position, itemHeight)
                    var firstVisiableChildCaculateHeight = 0
                    for (i in 0 until position) {
                        firstVisiableChildCaculateHeight += heightCache.get(i)
                    }
                    // The first child's top is zero or negative when partly scrolled off, so
                    // subtracting it adds the hidden part. For example, cached heights 300 and 200
                    // for positions 0 and 1, with position 2 first and top -40, give 300 + 200 +
                    // 40 = 540.
                    result = firstVisiableChildCaculateHeight - firstVisibleChildView.top
                }
            }
            return result
        }

    /**
     * The lazy animators bind to llHomeToolbarNoOffset on their first use, which comes from a
     * refresh state change after the views exist. Each animates alpha from its current value to 0
     * or 1.
     */
    private val hideToolbarAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(llHomeToolbarNoOffset, "alpha", 0f).apply {
            interpolator = AccelerateInterpolator()
        }
    }
    private val showToolbarAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(llHomeToolbarNoOffset, "alpha", 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the text views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cityBean: EventCityBean) {
        tvLocationNoOffset.text = cityBean.cityName
        tvLocation.text = cityBean.cityName
        // A new city invalidates all sections, so every one of them is reloaded rather than just
        // the location labels.
        loadData()
    }

    private fun initTangram() {
        // Item change animations are turned off, so replacing card data redraws without animated
        // transitions.
        recyclerView.itemAnimator = null
        val engineBuilder = TangramBuilder.newInnerBuilder(activity!!)
        // Each cell view class is registered under the string type key that parsed card JSON must
        // use. A cell whose type has no registration here gets none of these home views.
        engineBuilder.registerCell(1.toString(), HomeTopBannerView::class.java)
        engineBuilder.registerCell(500.toString(), HomeServiceGuaranteeView::class.java)
        engineBuilder.registerCell(1000.toString(), HomeClassificationView::class.java)
        engineBuilder.registerCell(3000.toString(), HomeSkuView::class.java)
        engineBuilder.registerCell(2000.toString(), HomeCouponImgView::class.java)
        engineBuilder.registerCell(4000.toString(), HomeBusinessImgView::class.java)
        engineBuilder.registerCell("head", HomeCardHeader::class.java)
        engineBuilder.registerCell(5000.toString(), HomeCustomerServiceImgView::class.java)
        engine = engineBuilder.build()
        engine.bindView(recyclerView)
        // This scroll listener is separate from the toolbar one and forwards every scroll to the
        // engine.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                engine.onScrolled()
            }
        })

    }

    private fun observeData() {
        // The section names are passed through to observeSection, where the coupon one also
        // decides whether the present-entry handoff runs.
        observeSection("banner", viewModel.getBannerLiveData())
        observeSection("classificationAndSku", viewModel.getClassificationLiveData())
        observeSection("business", viewModel.getBusinessLiveData())
        observeSection("couponNotExpired", viewModel.getCouponLiveData())
    }

    private fun observeSection(sectionName: String, data: LiveData<DataWrapper<String>>) {
        data.observe(this, Observer {
            try {
                // Failed, null or empty results are skipped without touching the list, so the
                // cards shown stay as they were. The finally block still ends the refresh.
                if (it == null || it.isFailure()) return@Observer
                if (it.resp == null || it.resp.isEmpty()) return@Observer
                // Runs only for the coupon section, and only when the host is MainActivity, no user
                // id is stored and the app is not ready; it hands off to the activity's present
                // entry and then clears the logged-in flag.
                if (sectionName == "couponNotExpired" && activity is MainActivity && App.isUserIdEmpty && !App.isReady) {
                    (activity as MainActivity).handlePresentEntry()
                    App.markLoggedOut(false)
                }
                // A malformed string throws from the JSONArray constructor. The finally block
                // still stops the refresh spinner, but the exception then leaves the observer.
                parseAndSetData(it.resp)
            } finally {
                // Finishes the refresh after a 500 ms delay and marks it successful. Because it
                // runs once per section update, the first of the four sections to arrive ends the
                // pull-to-refresh indicator.
                refreshView.finishRefresh(500, true)
            }
        })
    }


    private fun parseAndSetData(s: String) {
        // The string must be a top-level JSON array; engine.parseData turns it into cards using
        // the types registered in initTangram.
        val array = JSONArray(s)
        val cards: List<Card> = engine.parseData(array)
        DataUtil.setData(cards, engine)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onCreateView, so a recreated view registers again
        // without a duplicate subscription.
        EventBus.getDefault().unregister(this)
    }
}
