/*
 * Shows the new-user coupon list and lets the user claim it. onCreate sets up the page and then
 * asks PresentViewModel for the coupons. The userPresent observer fills the adapter with them. The
 * draw button sends a claim using the first coupon's activityId, and the persentGet observer
 * either opens the success page or shows a toast. The back key is swallowed, so the close button
 * and a successful claim are the ways this activity finishes itself.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.SpaceItemDecoration
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.NewUserPersentBean
import com.ralvito.jingxuan.model.UserPresentGetBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.adapter.PresentAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.PresentViewModel
import kotlinx.android.synthetic.main.activity_present.*

class PresentActivity : BaseActivity() {

    // Lazy, so the ViewModel is first fetched inside observeViewModel during onCreate, after
    // setContentView.
    private val viewModel by lazy { ViewModelProviders.of(this)[PresentViewModel::class.java] }
    private val presentAdapter = PresentAdapter()

    companion object {

        fun launch(context: Context) {
            context.startActivity(IntentUtils.createIntent(context, PresentActivity::class.java))
        }

    }

    //禁止点击返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true only for the back key, consuming it. Every other key returns false without
        // calling super.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onPause() {
        super.onPause()
        // Passing 0, 0 removes the transition animation when leaving; onCreate does the same when
        // entering.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_present)
        /**
         * 透明状态栏
         */
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#66000000"))
        initClickListeners()
        // Observers are attached before loadData starts the request, so its result reaches the
        // adapter.
        observeViewModel()
        initRecyclerView()

        /**
         * 获取数据
         */
        loadData()
    }

    private fun initRecyclerView() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = presentAdapter
        recyclerview.addItemDecoration(SpaceItemDecoration(DisplayUtils.getDimenPixelSize(this,
                R.dimen.dimen_6dp), true))
    }

    private fun initClickListeners() {
        persentClose.setOnClick {
            finish()
        }
        persentDraw.setOnClick {
            // A logged-out user is only sent to LoginActivity. The claim is not resumed
            // afterwards, so the button must be tapped again.
            if (!App.readIsLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                claimPresent()
            }
        }
    }

    private fun openSuccessPage() {
        PresentSuccessActivity.launch(this)
        // Finishing here keeps the claim page off the back stack behind the success page.
        finish()
    }

    private fun loadData() {
        viewModel.requestNewUserPresent()
    }

    private fun claimPresent() {
        //领取优惠券
        if (presentAdapter.dataBeans.size > 0) {
            viewModel.requestPresentGet(App.userId,
                    presentAdapter.dataBeans[0].activityId)
        }
    }

    private fun observeViewModel() {

        /**
         * 获取新人优惠券内容
         */
        viewModel.userPresent.observe(this, Observer<DataWrapper<NewUserPersentBean>> {
            // The adapter is updated only when resp exists and errorCode is 0. Otherwise the list
            // stays as it was.
            if (it?.resp != null && (it!!.resp as NewUserPersentBean)!!.errorCode == 0) {
                presentAdapter.setDataBeans((it!!.resp as NewUserPersentBean)!!.data);
            }
        })
        /**
         * 领取新人优惠券
         */
        viewModel.persentGet.observe(this, Observer<WrapResponse<UserPresentGetBean>> {
            // A null response gives null here, which is not 0, so it shows the same toast as any
            // non-zero errorCode.
            if (it?.errorCode == 0) {
                openSuccessPage()
            } else {
                ToastUtil.showText("您已领取优惠券，请在【我的券】中查看。")
            }
        })

    }
}
