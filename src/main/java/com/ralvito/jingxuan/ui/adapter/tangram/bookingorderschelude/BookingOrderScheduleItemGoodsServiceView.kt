/*
 * Shows one goods-service entry of a booking order schedule as a Tangram cell view. Every
 * constructor inflates the same layout into this frame. The widgets are filled only in
 * postBindView, from the cell's "msg" JSON object: the appointment time, an icon and label chosen
 * by service type, the type name, the service count and a price. The other two lifecycle callbacks
 * do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.isNumeric
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.utils.Constants2
import kotlinx.android.synthetic.main.item_booking_order_schedule_goods_service.view.*

class BookingOrderScheduleItemGoodsServiceView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_schedule_goods_service, this, true)
    }

    constructor(context: Context, AttributeSet: AttributeSet?) : super(context, AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_schedule_goods_service, this, true)
    }

    constructor(context: Context, AttributeSet: AttributeSet?, defStyle: Int) : super(context, AttributeSet, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_schedule_goods_service, this, true)
    }

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val param = cell.optJsonObjectParam("msg")
        val appointmentTime = param.optString("appointmentTime")//预约时间
        val goodsType = param.optString("goodsType")//商品类型
        val goodsTypeName = param.optString("goodsTypeName")//商品类型名称
        val serviceNum = param.optString("serviceNum")
        val measurePrice = param.optString("measurePrice")//测量

        tvGoodsServiceTimeOfAppointment.text = "预约时间：$appointmentTime"

        // Measure and CustomMade share the measurement icon, and any other result, including a
        // type that is not recognised, falls back to the install icon.
        when (GoodsServiceType.getGoodsServiceType(goodsType)) {
            is GoodsServiceType.Measure,
            is GoodsServiceType.CustomMade -> imgGoodsService.setImageResource(R.drawable.goods_service_measurement)
            else -> imgGoodsService.setImageResource(R.drawable.goods_service_install)
        }

        // The label splits the types the same way as the icon, so the two always agree: the
        // measurement-like types show Measure's text and everything else shows Install's.
        tvGoodsServiceType.text = when (GoodsServiceType.getGoodsServiceType(goodsType)) {
            is GoodsServiceType.Measure,
            is GoodsServiceType.CustomMade -> GoodsServiceType.Measure.msg
            else -> GoodsServiceType.Install.msg
        }

        tvGoodsServiceContent.text = goodsTypeName

        tvGoodsServiceNum.text = serviceNum

        // optString gives "" for a missing key, and the empty check turns that into "¥ 0". When
        // isNumeric holds, only the part before the first dot is kept, so "128.50" shows as "¥
        // 128". Otherwise the raw string is shown after the sign.
        tvGoodsServicePrice.text = Constants2.run {
            if (measurePrice.isNullOrEmpty()) "¥ 0"
            else if (measurePrice.toDouble().isNumeric()) {
                "¥ " + measurePrice.split(".")[0]
            } else {
                "¥ $measurePrice"
            }
        }

    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
}
