/*
 * Shows the rendered effect images for one order in a list. start() stores the order id under
 * ARG_ORDER_ID. onCreate reads it, then sets up the toolbar, the list spacing, the floating button
 * and a LiveData observer before asking the view model to load the result. Each result either ends
 * in a toast on failure or replaces recyclerView's adapter with one built from the returned string
 * list.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.newboom.utils.display.dp2px
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.SpaceItemDecoration
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.MeasureResultRenderingResp
import com.ralvito.jingxuan.ui.adapter.MeasureResultRenderingAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.NetworkUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.MeasureResultRenderingViewModel
import kotlinx.android.synthetic.main.activity_measure_result_rendering.*
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * 商品效果图渲染界面
 */
class MeasureResultRenderingActivity : ToolbarBaseActivity() {
    /**
     * Lazy, so the lookup runs on first use; the view model is scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(MeasureResultRenderingViewModel::class.java) }

    private var orderId: String = ""

    companion object {

        private val ARG_ORDER_ID = "order_id"

        fun start(context: Context,orderId:String){
            val intent = IntentUtils.createIntent(context, MeasureResultRenderingActivity::class.java, ARG_ORDER_ID to orderId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measure_result_rendering)
        StatusBarUtils.setStatusBarLightMode(this)
        // Must run before loadMeasureResult; it throws on a missing or empty id, so no request is
        // made.
        readOrderId(intent)
        setupToolbar()
        setupRecycler()
        setupFloatButton()
        setupObservers()

        // 请求效果图
        viewModel.loadMeasureResult(orderId)
    }

    private fun setupFloatButton() {
        // Opens a fixed web chat page in CommonWebActivity with its own title.
        floatButton.setOnClickListener {
            CommonWebActivity.start(this,"https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID","产品管家")
        }
    }

    private fun setupRecycler() {
        // With no item animator, replacing the adapter shows no change animations.
        recyclerView.itemAnimator = null
        // Converts 10dp to pixels and uses it as the spacing between items.
        recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(this, 10f),true))
    }

    private fun setupObservers() {
        observeData()
    }

    private fun observeData() {
        // Bound to this activity's lifecycle, so results arrive only while it is active.
        viewModel.measureResultRenderingLiveData.observe(this,Observer<DataWrapper<MeasureResultRenderingResp>?>{  response ->
            if (response==null){
                dismissProgressDialog()
                ToastUtil.showText("获取效果图失败")
                return@Observer
            }

            if (response.isFailure) {
                dismissProgressDialog()
                var errorMessage: String? = null
                val err = response.getErr()
                // The same order applies: offline wins first, network and IO errors share the
                // server text, ApiException uses its own message, and anything else is null.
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
                // A null or empty message falls back to the generic effect-image failure text.
                ToastUtil.showText(if (errorMessage.isNullOrEmpty()) "获取效果图失败" else errorMessage)
                return@Observer
            }

            val resp = response.resp
            // A result without a body or data is handled like a failure.
            if (resp == null || resp.data == null) {
                dismissProgressDialog()
                ToastUtil.showText("获取效果图失败")
                return@Observer
            }

            dismissProgressDialog()
            val effectList = resp.data!!

            // Each successful result builds a fresh adapter from a copy of the data list and
            // replaces the previous one.
            recyclerView.adapter = MeasureResultRenderingAdapter(effectList.toMutableList() as ArrayList<String>)

        })
    }

    private fun setupToolbar() {
        setTitle("效果图")
    }

    private fun readOrderId(intent: Intent) {
        // The !! throws when the extra is absent, and an empty id throws IllegalArgumentException.
        orderId = intent.getStringExtra(ARG_ORDER_ID)!!
        if (TextUtils.isEmpty(orderId)) {
            throw IllegalArgumentException("\"orderId\" can not be null")
        }
    }
}
