/*
 * Shows the result of a payment passed in through the "isSuccess" extra, switching between the
 * success and failure panels and finishing any open CreateOrderActivity. The order number comes
 * from App.cachedToken, and App.payOrderType chooses which OrderViewModel loader fetches the
 * order's remaining time. Both result observers store countDown and payPrice, then start a Handler
 * that ticks once a second to update the close-countdown text until it reaches zero. Each button
 * acts on its own displayed text: repay, go home through EventBus, or open an order list. Pending
 * ticks are cleared in onDestroy.
 */
package com.ralvito.jingxuan.ui.activity

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.ralvevel.tools.view.getTrimmedText
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.EventGoHome
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.DateTimeFormats
import com.ralvito.jingxuan.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.activity_pay_result.*
import org.greenrobot.eventbus.EventBus

class PayResultActivity : ToolBarsBaseActivity() {

    private var success = false
    /**
     * Treated as milliseconds, since each one-second tick subtracts 1000.
     */
    private var countDown = 0L

    private var title = "支付成功"
    private var orderNo: String = ""
    /**
     * Stays empty until a time response arrives, so repaying before then passes an empty price.
     */
    private var payPrice: String = ""
    private lateinit var viewModel: OrderViewModel

    override fun getLayoutId(): Int = R.layout.activity_pay_result

    override fun getToolbarTitle(): String? = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        bindClickListeners()
        observeViewModel()
    }

    private fun initData() {
        orderNo = App.cachedToken
        success = intent.getBooleanExtra("isSuccess", false)
        viewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        updateResultView(success)
        // getToolbarTitle returns this field, so it is updated before setToolbarTitle.
        title = if (success) "支付成功" else "支付失败"
        setToolbarTitle(title)
        // 订单超时关闭倒计时消息
        when (App.payOrderType) {
            // Any payOrderType other than 1 or 2 loads nothing, so no countdown is ever started.
            1 -> viewModel.loadOrderTime(orderNo)
            2 -> viewModel.loadRemainingTime(orderNo)
        }

        // Every CreateOrderActivity tracked in App.activities is finished, not just the most
        // recent one.
        for (activity in App.activities) {
            if (activity is CreateOrderActivity) {
                activity.finish()
            }
        }
    }

    private fun bindClickListeners() {
        tvSuccessLeft.setOnClick {
            performAction(tvSuccessLeft.getTrimmedText())
        }

        tvGoShopping.setOnClick {
            performAction(tvGoShopping.getTrimmedText())
        }

        tvFailLeft.setOnClick {
            performAction(tvFailLeft.getTrimmedText())
        }
        tvFailRepay.setOnClick {
            performAction(tvFailRepay.getTrimmedText())
        }
    }

    /**
     * Dispatches on the label text, so changing a button's string breaks the match and any
     * unmatched text does nothing. For example, tvFailRepay showing "重新支付" opens RepayActivity
     * with orderNo, payPrice and App.payOrderType.
     */
    private fun performAction(s: String) {
        when (s) {
            "重新支付" -> {
                RepayActivity.start(this , orderNo, payPrice, App.payOrderType)
                finish()
            }
            "继续购物" -> {
                EventBus.getDefault().post(EventGoHome(0))
                finish()
            }
            "查看订单" -> {
                // Type 2 opens booking orders, and any other type opens the general order list
                // with "全部".
                if (App.payOrderType != 2) {
                    OrderManagerActivity.start(this, "全部")
                } else {
                    BookingOrderActivity.start(this, GoodsServiceStatusClassification.All)
                }
                finish()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val countDownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == msgCountDown) {
                // Worked example: starting at 2500, the text shows 2500, 1500, then 500, after
                // which countDown is -500. The next tick shows the timed-closed text and schedules
                // nothing more.
                if (countDown < 1) {
                    payResultTvClose.text = getString(R.string.mine_order_timed_closed)
                } else {
                    payResultTvClose.text = getString(R.string.mine_order_close, DateTimeFormats.formatDuration(countDown))
                    countDown -= 1000
                    sendEmptyMessageDelayed(msgCountDown, 1000)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.orderTimeResult.observe(this, Observer {
            if (handleResponse(it)) {
                countDown = it!!.resp!!.data.countDown
                payPrice = it.resp!!.data.payPrice
                // Any pending tick is dropped first, so a second response restarts the single
                // tick chain instead of running another alongside it.
                countDownHandler.removeMessages(msgCountDown)
                countDownHandler.sendEmptyMessage(msgCountDown)
            }
        })
        // Same handling as orderTimeResult, fed by loadRemainingTime for payOrderType 2.
        viewModel.remainingTimeResult.observe(this, Observer {
            if (handleResponse(it)) {
                countDown = it!!.resp!!.data.countDown
                payPrice = it.resp!!.data.payPrice
                countDownHandler.removeMessages(msgCountDown)
                countDownHandler.sendEmptyMessage(msgCountDown)
            }
        })
    }

    private fun updateResultView(success: Boolean) {
        if (success) {
            payResultTvResult.text = getString(R.string.mine_pay_success)
            setTitle(getString(R.string.mine_pay_success))
            payResultIvResult.setImageResource(R.drawable.icon_pay_success)
            payResultTvClose.visibility = View.GONE
            payResultLlFailed.visibility = View.GONE
            payResultLlSuccess.visibility = View.VISIBLE
        } else {
            payResultTvResult.text = getString(R.string.mine_pay_failed)
            setTitle(getString(R.string.mine_pay_failed))
            payResultIvResult.setImageResource(R.drawable.icon_pay_failed)
            payResultTvClose.visibility = View.VISIBLE
            payResultLlFailed.visibility = View.VISIBLE
            payResultLlSuccess.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued ticks so the handler does not update this activity's views after it is
        // destroyed.
        countDownHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * The Message.what value for every countdown tick, matched in handleMessage and used in
         * removeMessages.
         */
        private var msgCountDown = 10

        /**
         * Only the success flag travels in the intent. The order number and order type are read
         * from App.
         */
        fun start(ctx: Context, success: Boolean) {
            val intent = Intent(ctx, PayResultActivity::class.java)
            intent.putExtra("isSuccess", success)
            ctx.startActivity(intent)
        }

    }

}
