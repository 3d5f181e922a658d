/*
 * Binds one goods-service row of a booking order detail page from the JSON object in the Tangram
 * cell's "msg" parameter. Each constructor inflates the same layout into the view. postBindView
 * then reads every field up front, fills the texts, and picks the icon, the label and which
 * optional rows are visible from the goods service type and its status. Measurement and
 * custom-made services share one set of visibility rules keyed by the measurement status, and
 * every other type follows the installation rules. The unbind and init callbacks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.NumberUtils
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsInstallServiceStatus
import com.ralvito.jingxuan.model.GoodsMeasureServiceStatus
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.ui.activity.MeasureResultRenderingActivity
import com.ralvito.jingxuan.ui.activity.QuotationActivity
import kotlinx.android.synthetic.main.item_booking_order_details_goods_service.view.*

/**
 * 商品(新):商品服务项
 */
class BookingOrderDetailsItemGoodsServiceView : FrameLayout, ITangramViewLifeCycle {

    // All three constructors inflate the same layout with attachToRoot set to true, so the
    // layout's children become children of this FrameLayout whichever constructor the framework
    // calls.
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            R.layout.item_booking_order_details_goods_service, this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            R.layout.item_booking_order_details_goods_service, this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(
            R.layout.item_booking_order_details_goods_service, this, true
        )
    }

    /**
     * 绑定视图的时候回调
     */
    override fun postBindView(cell: BaseCell<*>) {
        // optString returns an empty string for a missing key and optBoolean returns false, so
        // absent fields show as blanks and hide the optional rows that test for emptiness or for
        // these flags.
        val msg = cell.optJsonObjectParam("msg")
        val status = msg.optString("status")
        val appointmentTime = msg.optString("appointmentTime")
        val goodsType = msg.optString("goodsType")
        val goodsTypeName = msg.optString("goodsTypeName")
        val serviceNum = msg.optString("serviceNum")
        val measurePrice = msg.optString("measurePrice")
        val moid = msg.optString("moid")
        val measureFinishTime = msg.optString("measureFinishTime")
        val workerFinishRemarks = msg.optString("workerFinishRemarks")
        val userWorkerName = msg.optString("userWorkerName")
        val userWorkerTel = msg.optString("userWorkerTel")
        val isHaveQuotation = msg.optBoolean("isHaveQuotation")
        val isHaveDesign = msg.optBoolean("isHaveDesign")
        // 预约时间
        tvGoodsServiceTimeOfAppointment.text = "预约时间：$appointmentTime"
        // 类型
        GoodsServiceType.getGoodsServiceType(goodsType).let {
            // Measure and CustomMade share the measurement icon; every other result of
            // getGoodsServiceType gets the install icon.
            val image = if (it is GoodsServiceType.Measure || it is GoodsServiceType.CustomMade) {
                R.drawable.goods_service_measurement
            } else {
                R.drawable.goods_service_install
            }
            imgGoodsService.setImageResource(image)
        }
        // 类型
        tvGoodsServiceType.text = GoodsServiceType.getGoodsServiceType(goodsType).let {
            // The label follows the same split, so custom-made services are shown with the Measure
            // label rather than one of their own.
            if (it is GoodsServiceType.Measure || it is GoodsServiceType.CustomMade) {
                GoodsServiceType.Measure.msg
            } else {
                GoodsServiceType.Install.msg
            }
        }
        // 描述
        tvGoodsServiceContent.text = goodsTypeName
        // 件数
        tvGoodsServiceNum.text = serviceNum
        // 费用
        tvGoodsServicePrice.text = measurePrice.let {
            // An empty price shows as "¥ 0". Otherwise, when NumberUtils.isValid accepts the
            // parsed value, only the text before the first dot is kept, so "128.50" becomes "¥
            // 128". When it does not, the string is shown unchanged.
            if (it.isEmpty()) {
                "¥ 0"
            } else {
                if (NumberUtils.isValid(measurePrice.toDouble())) {
                    "¥ ${measurePrice.split(".")[0]}"
                } else {
                    "¥ $measurePrice"
                }
            }
        }
        // 编码
        tvGoodsServiceCode.text = moid
        // 测量人员
        tvGoodsServicePeople.text = "$userWorkerName $userWorkerTel"
        // 完成时间
        tvGoodsServiceFinishTime.text = measureFinishTime
        // 备注
        tvGoodsServiceRemark.text = workerFinishRemarks
        // The remark text is set even when it is empty, but its row is shown only for a non-empty
        // remark.
        llGoodsServiceRemark.setVisible(workerFinishRemarks.isNotEmpty())
        // 区分商品类型
        goodsType.let {
            // Every branch below sets the code, measurement-result, worker and finish-time rows,
            // so a view bound again for another cell never keeps an earlier cell's visibility.
            when (GoodsServiceType.getGoodsServiceType(goodsType)) {
                is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> {
                    // 测量服务
                    // 编码：已提交 -> 才显示
                    llGoodsServiceCode.setVisible(
                        GoodsMeasureServiceStatus.getGoodsServiceStatus(status) is GoodsMeasureServiceStatus.MeasurementCompletedWaitingForPlatformSubmission
                    )

                    // 测量结果入口
                    llMeasureResult.setVisible(isHaveQuotation || isHaveDesign)

                    // 测量人员、完成时间 : 已提交、完成、关闭 -> 才显示, 否则为 GONE
                    when (GoodsMeasureServiceStatus.getGoodsServiceStatus(status)) {
                        is GoodsMeasureServiceStatus.MeasurementCompletedWaitingForPlatformSubmission,
                        is GoodsMeasureServiceStatus.Complete, is GoodsMeasureServiceStatus.Closed -> {
                            // The worker row needs both a name and a phone number; if either is
                            // missing, the row stays hidden even in a status that would show it.
                            llGoodsServicePeople.setVisible(
                                userWorkerName.isNotEmpty() && userWorkerTel.isNotEmpty()
                            )
                            llGoodsServiceFinishTime.setVisible(measureFinishTime.isNotEmpty())
                        }
                        else -> {
                            llGoodsServicePeople.setGone()
                            llGoodsServiceFinishTime.setGone()
                        }
                    }
                }
                else -> {
                    // 安装服务
                    llGoodsServiceCode.setGone()
                    // Installation services never show the code row or the measurement-result
                    // entry, whatever their status or their quotation and design flags.
                    llMeasureResult.setGone()
                    // 测量人员、完成时间 : 已完成 -> 才显示, 否则为 GONE
                    when (GoodsInstallServiceStatus.getGoodsServiceStatus(status)) {
                        is GoodsInstallServiceStatus.Completed -> {
                            llGoodsServicePeople.setVisible(
                                userWorkerName.isNotEmpty() && userWorkerTel.isNotEmpty()
                            )
                            llGoodsServiceFinishTime.setVisible(measureFinishTime.isNotEmpty())
                        }
                        else -> {
                            llGoodsServicePeople.setGone()
                            llGoodsServiceFinishTime.setGone()
                        }
                    }
                }
            }
        }

        // The listeners are replaced on every bind and capture this bind's moid, so the rendering
        // and quotation screens open for the order currently shown.
        tvRendering.setOnClick {
            // 测量效果图
            MeasureResultRenderingActivity.start(context, moid)
        }

        tvQuotation.setOnClick {
            // 订单报价
            QuotationActivity.launch(context, moid)
        }
    }

    /**
     * 再解绑view的时候回调
     */
    override fun postUnBindView(cell: BaseCell<*>) {
    }

    // Nothing is prepared per cell here; all view state is set in postBindView.
    override fun cellInited(cell: BaseCell<*>) {
    }
}
