/*
 * Shows the coupon usage agreement text that is fetched through CouponViewModel. onCreate must
 * create the view model first, because observeProtocol and the load call both use the lateinit
 * field. The observer writes the response data into tvProtocol and shows an empty string when the
 * data is null.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.viewmodel.CouponViewModel
import kotlinx.android.synthetic.main.activity_coupon_ptotocol.*

class CouponProtocolActivity : ToolBarsBaseActivity() {

    override fun getTitleText(): String {
        return "使用协议"
    }

    // Assigned in initViewModel; reading it before then throws an
    // UninitializedPropertyAccessException.
    private lateinit var viewModel : CouponViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initViews()
        observeProtocol()
        // Loading starts only after the observer is attached, so the result goes to
        // observeProtocol.
        viewModel.loadCouponStatus()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CouponViewModel::class.java)
    }

    private fun observeProtocol() {
        viewModel.getCouponStringResult().observe(this, Observer { response ->

            if (!handleResponse(response))return@Observer
            tvProtocol.text = response!!.resp?.data?:""

        })
    }

    private fun initViews() {


    }
    override fun getLayoutId()= R.layout.activity_coupon_ptotocol


    companion object {

        fun start(ctx: Context) {

            Intent(ctx, CouponProtocolActivity::class.java).let(ctx::startActivity)
        }
    }

}
