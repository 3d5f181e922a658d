/*
 * Pays again for an existing order. start passes the order id, amount and pay type, and the total
 * is shown. The pay button asks OrderViewModel either to pay the order (type 1) or to recreate it
 * (type 2). The created order arrives through the createOrderResult LiveData, and its data goes to
 * the WeChat or Alipay payment call, depending on the method selected at that moment. onCreate
 * must run initData first, because both later steps use viewModel.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CreateOrderResult
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.view.SelectPayMethodView
import com.ralvito.jingxuan.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.activity_repay.*

/**
 * <p>
 * desc 再次支付
 */

class RepayActivity : ToolBarsBaseActivity() {

    private lateinit var viewModel: OrderViewModel
    private var orderId: String = ""
    private var price: String = ""
    // A value of 1 pays the existing order and 2 recreates it. Any other value leaves the pay
    // button without effect.
    private var payType: Int = 1

    companion object {
        /**
         * Use this entry point, because initData reads id and price with !!, so both extras must
         * be present.
         */
        fun start(
            ctx: Context, id: String,
            price: String, type: Int
        ) {
            val intent = Intent(ctx, RepayActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("price", price)
            ctx.startActivity(intent)
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.balance)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_repay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initPayButton()
        observeResult()
    }

    private fun initData() {
        viewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        orderId = intent.getStringExtra("id")!!
        payType = intent.getIntExtra("type", 1)
        price = intent.getStringExtra("price")!!
        // The pay type is also stored app-wide through App.setPayOrderType before any order is
        // created.
        App.payOrderType = payType
        // price is used only for display here. The pay button sends just the method and orderId.
        tvTotal.text = PriceFormatter.format(price)
    }

    private fun observeResult() {
        viewModel.createOrderResult.observe(this, object : Observer<WrapResponse<CreateOrderResult>> {
            override fun onChanged(resp: WrapResponse<CreateOrderResult>?) {
                // handleResponse decides whether the response is usable; when it returns false,
                // nothing more happens here.
                if (!handleResponse(resp)) return
                // The method is read when the result arrives, not when the button was pressed.
                // Changing the selection in between therefore changes the payment route.
                val method = selectPayMethod.getPayMethodEnum()
                val data = resp!!.resp?.data
                when (method) {
                    // Every method other than WE_CHAT goes to Alipay. data may be null if the
                    // response carried none, and it is passed on as is.
                    SelectPayMethodView.PayMethod.WE_CHAT -> viewModel.payByWeChat(
                        this@RepayActivity,
                        data
                    )
                    else -> viewModel.payByAlipay(
                        this@RepayActivity,
                        data
                    )
                }
            }
        })
    }

    private fun initPayButton() {
        tvGoPay.setOnClick {
            when (payType) {
                1 -> viewModel.payOrder(
                    selectPayMethod.getPayMethod(), orderId
                )
                2 -> viewModel.reCreateOrder(
                    selectPayMethod.getPayMethod(), orderId
                )
            }
        }
    }

}
