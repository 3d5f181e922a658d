/*
 * Renders one booking-order row in a Tangram list from the cell's "msg" JSON object. All the work
 * happens in postBindView. It reads every field as a string and splits on the goods type: measure
 * and custom-made orders take measure-status labels and the measurement icon, and all other types
 * take install-status labels and the install icon. It then formats the count and price and sets
 * two click handlers. Each constructor inflates the same layout into this frame, which the
 * synthetic view references depend on.
 */
package com.ralvito.jingxuan.ui.adapter.tangram

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvevel.tools.NumberUtils
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsInstallServiceStatus
import com.ralvito.jingxuan.model.GoodsMeasureServiceStatus
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.ui.activity.BookingOrderDetailsActivity
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import kotlinx.android.synthetic.main.item_booking_order.view.*

class BookingOrderItemView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order, this, true)
    }

    // This constructor is limited to API 21 and above because FrameLayout's four-argument super
    // constructor only exists from that level.
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order, this, true)
    }

    override fun postBindView(cell: BaseCell<*>) {
        // optString gives an empty string for a missing key, so absent fields reach the labels as
        // empty text rather than null.
        val msg = cell.optJsonObjectParam("msg")
        val id = msg.optString("moid")
        val status = msg.optString("status")
        val appointmentTime = msg.optString("appointmentTime")
        val type = msg.optString("goodsType")
        val goodsTypeName = msg.optString("goodsTypeName")
        val serviceNum = msg.optString("serviceNum")
        val actualPrice = msg.optString("actualPrice")
        val skuId = msg.optString("skuId")
        // If appointmentTime is empty, only the label prefix is shown.
        tvGoodsServiceTimeOfAppointment.text = "预约时间：$appointmentTime"
        // The type string is mapped again later for the click handler. This branch decides which
        // status model status is parsed with, so the same status string can map to different
        // labels depending on goodsType.
        when (GoodsServiceType.getGoodsServiceType(type)) {
            is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> {
                // This when has no else branch, so it must stay exhaustive over
                // GoodsMeasureServiceStatus; a new variant will not compile until it is listed
                // here. Several raw states collapse into one classification, e.g. both
                // platform-dispatch states show the WaitingForConfirmation text.
                tvGoodsServiceStatus.text = when (GoodsMeasureServiceStatus.getGoodsServiceStatus(status)) {
                    is GoodsMeasureServiceStatus.WaitingForPayment -> GoodsServiceStatusClassification.WaitingPayment.msg
                    is GoodsMeasureServiceStatus.WaitingForPlatformConfirmation,
                    is GoodsMeasureServiceStatus.WaitingForPlatformDispatch,
                    is GoodsMeasureServiceStatus.WaitingForWorkersToTakeOrders,
                    is GoodsMeasureServiceStatus.WaitingForPlatformDispatchAgain -> GoodsServiceStatusClassification.WaitingForConfirmation.msg
                    is GoodsMeasureServiceStatus.WaitingForWorkerToMeasure,
                    is GoodsMeasureServiceStatus.MeasurementCompletedWaitingForPlatformSubmission -> GoodsServiceStatusClassification.Received.msg
                    is GoodsMeasureServiceStatus.Complete -> GoodsServiceStatusClassification.Completion.msg
                    is GoodsMeasureServiceStatus.Closed -> GoodsServiceStatusClassification.Closed.msg
                }
                // Inside this branch the type already matched Measure or CustomMade, so this inner
                // when always yields Measure.msg; custom-made orders therefore show the measure
                // label.
                tvGoodsServiceType.text = "服务类型：${
                    when (GoodsServiceType.getGoodsServiceType(type)) {
                        is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> GoodsServiceType.Measure.msg
                        else -> GoodsServiceType.Install.msg
                    }
                }"
                imgGoodsService.setImageResource(R.drawable.goods_service_measurement)
            }
            else -> {
                // This when must also stay exhaustive, here over GoodsInstallServiceStatus.
                // WorkerToCancel is grouped with the waiting states, and
                // WaitingForUserConfirmation already counts as completed.
                tvGoodsServiceStatus.text = when (GoodsInstallServiceStatus.getGoodsServiceStatus(status)) {
                    is GoodsInstallServiceStatus.WaitingForConfirmation,
                    is GoodsInstallServiceStatus.WaitingForDispatch,
                    is GoodsInstallServiceStatus.WaitingForWorkersToTakeOrders,
                    is GoodsInstallServiceStatus.WorkerToCancel -> GoodsServiceStatusClassification.WaitingForConfirmation.msg
                    is GoodsInstallServiceStatus.WorkerToInstalling -> GoodsServiceStatusClassification.Received.msg
                    is GoodsInstallServiceStatus.WaitingForUserConfirmation,
                    is GoodsInstallServiceStatus.Completed -> GoodsServiceStatusClassification.Completion.msg
                }
                // Only types other than Measure and CustomMade reach this branch, so this inner
                // when always yields Install.msg.
                tvGoodsServiceType.text = "服务类型：${
                    when (GoodsServiceType.getGoodsServiceType(type)) {
                        is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> GoodsServiceType.Measure.msg
                        else -> GoodsServiceType.Install.msg
                    }
                }"
                imgGoodsService.setImageResource(R.drawable.goods_service_install)
            }
        }
        tvGoodsServiceContent.text = "服务内容：$goodsTypeName"
        // serviceNum is shown as given; an empty value gives the label followed directly by the
        // unit character.
        tvGoodsServiceNum.text = "服务次数：${serviceNum}次"
        // Whole-number prices are shown without their decimal part
        tvGoodsServicePrice.text = "服务价格：${
            if (actualPrice.isNullOrEmpty() || actualPrice.toDoubleOrNull() == null) {
                "¥ 0"
            } else {
                val result = if (NumberUtils.isInteger(actualPrice.toDouble())) {
                    "¥ ${actualPrice.split(".")[0]}"
                } else {
                    "¥ $actualPrice"
                }
                result
            }
        }"
        // Listeners are assigned on every bind, so a recycled view always opens the order id and
        // type of the cell it was last bound to.
        setOnClickListener {
            BookingOrderDetailsActivity.start(context, id, GoodsServiceType.getGoodsServiceType(type))
        }
        // The right-hand button opens goods details by skuId and does not trigger the row click.
        orderBtnRight.setOnClick {
            HpGoodsDetailActivity.start(context, skuId)
        }
    }

    // No setup is needed here, because all state comes from postBindView.
    override fun cellInited(cell: BaseCell<*>) {}

    // Nothing is cleared on unbind. The next bind overwrites the labels, the icon and both
    // listeners.
    override fun postUnBindView(cell: BaseCell<*>) {}
}
