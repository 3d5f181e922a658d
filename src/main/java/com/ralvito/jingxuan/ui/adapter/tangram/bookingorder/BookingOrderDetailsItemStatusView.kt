/*
 * Shows the status block of a service-order detail card bound by Tangram. It reads status,
 * closedReason, goodsType and remainTime from the cell's msg JSON and sets the icon, the title and
 * the close-reason row. Measure and custom-made goods map measure statuses, and all other goods
 * map install statuses; both go through a shared classification that picks the icon and the title.
 * Only a measure order that is awaiting payment and has a positive remaining time registers this
 * view with the cell's TimerSupport. Each tick then rewrites the remaining-time label and writes
 * the count back into the same JSON. The timer is unregistered on unbind or when the count reaches
 * zero, and at zero a MyOrderDetailsActivity host is asked to refresh.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvevel.tools.time.CountDownCalc
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.support.TimerSupport
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsInstallServiceStatus
import com.ralvito.jingxuan.model.GoodsMeasureServiceStatus
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.ui.activity.BookingOrderActivity
import com.ralvito.jingxuan.ui.activity.MyOrderDetailsActivity
import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 服务单状态
 */
class BookingOrderDetailsItemStatusView : FrameLayout, ITangramViewLifeCycle,
    TimerSupport.OnTickListener {

    /**
     * Holds the cell from the last postBindView and is null before the first bind; onTick needs it
     * to unregister the timer and to write the remaining time back into its msg JSON.
     */
    private var cell: BaseCell<*>? = null
    // 倒计时，单位毫秒
    private var coundown: Long = 0
    // 倒计时转换工具
    private val countDownCalc by lazy { CountDownCalc() }

    /**
     * Each constructor inflates the same layout and attaches it to this view, so the findViewById
     * lookups below work whichever constructor is used.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_details_status, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_details_status, this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_details_status, this, true)
    }

    /**
     * Writing the count back into the cell's msg JSON at the end of each tick lets a later
     * postBindView on the same cell resume from the current value instead of the original
     * remainTime.
     */
    override fun onTick() {
        // The count drops by 1000 ms per tick, so it assumes one tick per second; a starting
        // remainTime of 1500 becomes 500 after one tick and -500 after the second, which ends the
        // countdown.
        coundown -= 1000
        // Each unit whose value from the calculator is zero becomes an empty string below and
        // drops out of the label, so a count with zero days and zero hours shows only minutes and
        // seconds.
        countDownCalc.setMillisecond(coundown)
        // 天
        val days = if (countDownCalc.days > 0) "${countDownCalc.formatDays()}天" else ""
        // 时
        val hours = if (countDownCalc.hours > 0) "${countDownCalc.formatHours()}小时" else ""
        // 分
        val minutes = if (countDownCalc.minutes > 0) "${countDownCalc.formatMinutes()}分" else ""
        // 秒
        val seconds = if (countDownCalc.seconds > 0) "${countDownCalc.formatSeconds()}秒" else ""

        // At or below zero the timer is unregistered and the label is pinned to zero. A refresh
        // event is posted and the order reloaded only when the host context is
        // MyOrderDetailsActivity; other hosts just keep the zero label.
        if (coundown <= 0) {
            stopTimer(cell)
            findViewById<TextView>(R.id.tvStatusRight)!!.text = "剩余00分00秒"
            val activity = context
            if (activity is MyOrderDetailsActivity) {
                // 刷新列表
                EventBus.getDefault().post(BookingOrderActivity.RefreshEvent())
                // 刷新界面
                activity.loadOrder()
            }
        } else {
            findViewById<TextView>(R.id.tvStatusRight)!!.text = "剩余$days$hours$minutes$seconds"
        }
        // 同步时间
        cell?.let { it.optJsonObjectParam("msg").put("remainTime", coundown) }
    }

    override fun postBindView(cell: BaseCell<*>) {
        // The cell is kept for onTick. coundown is reset from remainTime on every bind, so a
        // recycled view starts from the value last synced into this cell's JSON.
        this.cell = cell
        val values = cell.optJsonObjectParam("msg")
        val status = values.optString("status")
        val closedReason = values.optString("closedReason")
        val goodsType = values.optString("goodsType")
        coundown = values.optLong("remainTime")
        // Measure and CustomMade goods take the measure path, which can start the countdown; every
        // other goods type takes the install path, which neither clears the right-hand label nor
        // starts a timer.
        when (GoodsServiceType.getGoodsServiceType(goodsType)) {
            is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> showMeasureStatus(
                status,
                closedReason,
                cell
            )
            else -> showInstallStatus(status)
        }
        // This row's visibility depends only on whether closedReason is non-empty, not on the
        // status; its text is set only in the measure Closed branch.
        findViewById<TextView>(R.id.tvStatusDesc)!!.setVisible(!closedReason.isNullOrEmpty())
    }

    /**
     * 显示安装相关状态
     */
    private fun showInstallStatus(status: String) {
        // A status string goes through two steps: first to an install status, then to a shared
        // classification that picks the icon and title. This mapping yields only
        // WaitingForConfirmation, Received and Completion. As an expression without else, this
        // when must cover every install status, so a new status needs a branch here.
        val statusClassification = when (GoodsInstallServiceStatus.getGoodsServiceStatus(status)) {
            // 待确认派单
            is GoodsInstallServiceStatus.WaitingForConfirmation,
            // 待派单
            is GoodsInstallServiceStatus.WaitingForDispatch,
            // 待工人接单
            is GoodsInstallServiceStatus.WaitingForWorkersToTakeOrders,
            // 工人请求取消
            is GoodsInstallServiceStatus.WorkerToCancel -> GoodsServiceStatusClassification.WaitingForConfirmation
            // 工人安装中
            is GoodsInstallServiceStatus.WorkerToInstalling -> GoodsServiceStatusClassification.Received
            // 待买家确认完成
            is GoodsInstallServiceStatus.WaitingForUserConfirmation,
            // 安装已完成
            is GoodsInstallServiceStatus.Completed -> GoodsServiceStatusClassification.Completion
        }
        when (statusClassification) {
            is GoodsServiceStatusClassification.WaitingPayment -> Unit
            is GoodsServiceStatusClassification.WaitingForConfirmation -> {
                // 待确认派单
                findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.icon_order_details_status_waiting_payment)
                findViewById<TextView>(R.id.tvStatus)!!.text = "待确认"
            }
            is GoodsServiceStatusClassification.Received -> {
                // 小美师傅已接单
                findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.item_booking_order_details_status_received)
                findViewById<TextView>(R.id.tvStatus)!!.text = "小美师傅已接单"
            }
            is GoodsServiceStatusClassification.Completion -> {
                // Completion covers two install statuses, so the specific status is read again to
                // tell awaiting buyer confirmation apart from fully completed.
                when (GoodsInstallServiceStatus.getGoodsServiceStatus(status)) {
                    // 待买家确认完成
                    is GoodsInstallServiceStatus.WaitingForUserConfirmation -> {
                        findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.item_booking_order_details_status_measure_complete)
                        findViewById<TextView>(R.id.tvStatus)!!.text = "工人安装完成"
                    }
                    // 安装完成
                    else -> {
                        findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.icon_order_details_status_wait_for_delivery)
                        findViewById<TextView>(R.id.tvStatus)!!.text = "服务完成"
                    }
                }
            }
            is GoodsServiceStatusClassification.Closed -> Unit
            is GoodsServiceStatusClassification.All -> Unit
        }
    }

    /**
     * 显示测量相关状态
     */
    private fun showMeasureStatus(status: String, closedReason: String, cell: BaseCell<*>) {
        // The label is cleared first so a recycled view does not keep countdown text from a
        // previous cell; only the timer, started in the WaitingPayment branch, fills it again on
        // its next tick.
        findViewById<TextView>(R.id.tvStatusRight)!!.text = ""
        // Unlike the install mapping, this one can also produce WaitingPayment and Closed.
        val statusClassification =
            when (GoodsMeasureServiceStatus.getGoodsServiceStatus(status)) {
                is GoodsMeasureServiceStatus.WaitingForPayment -> GoodsServiceStatusClassification.WaitingPayment
                // 待平台确认
                is GoodsMeasureServiceStatus.WaitingForPlatformConfirmation,
                // 待平台派单
                is GoodsMeasureServiceStatus.WaitingForPlatformDispatch,
                // 待工人接单
                is GoodsMeasureServiceStatus.WaitingForWorkersToTakeOrders,
                // 待平台重新派单
                is GoodsMeasureServiceStatus.WaitingForPlatformDispatchAgain -> GoodsServiceStatusClassification.WaitingForConfirmation
                // 待工人上门测量
                is GoodsMeasureServiceStatus.WaitingForWorkerToMeasure,
                // 测量完成待平台提交
                is GoodsMeasureServiceStatus.MeasurementCompletedWaitingForPlatformSubmission -> GoodsServiceStatusClassification.Received
                // 测量完成
                is GoodsMeasureServiceStatus.Complete -> GoodsServiceStatusClassification.Completion
                // 服务关闭
                is GoodsMeasureServiceStatus.Closed -> GoodsServiceStatusClassification.Closed
            }

        when (statusClassification) {
            is GoodsServiceStatusClassification.WaitingPayment -> {
                // 等待买家付款
                findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.icon_order_details_status_waiting_payment)
                findViewById<TextView>(R.id.tvStatus)!!.text = "等待买家付款"
                // The countdown runs only while payment is pending; startTimer skips registration
                // when remainTime is zero or negative, so the label then stays empty.
                startTimer(cell)
            }
            is GoodsServiceStatusClassification.WaitingForConfirmation -> {
                // 待确认
                findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.icon_order_details_status_waiting_payment)
                findViewById<TextView>(R.id.tvStatus)!!.text = "待确认"
            }
            is GoodsServiceStatusClassification.Received -> when (GoodsMeasureServiceStatus.getGoodsServiceStatus(
                status
            )) {
                // 待工人上门测量
                is GoodsMeasureServiceStatus.WaitingForWorkerToMeasure -> {
                    findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.item_booking_order_details_status_received)
                    findViewById<TextView>(R.id.tvStatus)!!.text = "小美师傅已接单"
                }
                // 测量完成待平台提交
                else -> {
                    findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.item_booking_order_details_status_measure_complete)
                    findViewById<TextView>(R.id.tvStatus)!!.text = "测量完成，报价中"
                }
            }
            is GoodsServiceStatusClassification.Completion -> {
                // 服务完成
                findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.icon_order_details_status_wait_for_delivery)
                findViewById<TextView>(R.id.tvStatus)!!.text = "服务完成"
            }
            is GoodsServiceStatusClassification.Closed -> {
                // 服务关闭
                findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.icon_order_details_status_trading_closed)
                findViewById<TextView>(R.id.tvStatus)!!.text = "服务关闭"
                // Only this branch writes the description text; postBindView decides whether the
                // row is shown.
                findViewById<TextView>(R.id.tvStatusDesc)!!.text = "关闭原因：$closedReason"
            }
            is GoodsServiceStatusClassification.All -> Unit
        }
    }

    /**
     * 开启定时刷新
     */
    private fun startTimer(cell: BaseCell<*>) {
        // Registration needs a positive count and a service manager on the cell; with remainTime 0
        // nothing is registered.
        if (coundown > 0 && cell.serviceManager != null) {
            val timer = cell.serviceManager?.getService(TimerSupport::class.java)
            // The isRegistered check keeps a rebind from registering this listener twice; if the
            // cell has no TimerSupport service, null compared with false fails and nothing is
            // registered.
            if (timer?.isRegistered(this) == false) {
                timer?.register(1, this, true)
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*>) {
        // Unregistering on unbind keeps a recycled view from ticking for a cell it no longer
        // shows.
        stopTimer(cell)
    }

    /**
     * 停止定时器
     */
    private fun stopTimer(cell: BaseCell<*>?) {
        // The cell is nullable because onTick passes the stored field; a cell without a service
        // manager leaves nothing to unregister.
        if (cell?.serviceManager != null) {
            cell.serviceManager?.getService(TimerSupport::class.java)?.unregister(this)
        }
    }

    /**
     * Nothing is prepared here; all binding work happens in postBindView.
     */
    override fun cellInited(cell: BaseCell<*>) {}

}
