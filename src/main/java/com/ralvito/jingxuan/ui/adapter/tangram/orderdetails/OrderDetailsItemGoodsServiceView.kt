/*
 * Renders one service entry of an order detail page in a Tangram list: each constructor inflates
 * the same layout into this FrameLayout, and postBindView then fills its views from the JSON
 * object the cell carries under "msg". The service type picks the label and the icon, and the
 * price string is shortened for display. cellInited and postUnBindView do nothing, so what is
 * shown comes only from the latest postBindView call.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.isPositive
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsServiceType
import kotlinx.android.synthetic.main.item_order_details_goods_service.view.*

class OrderDetailsItemGoodsServiceView : FrameLayout, ITangramViewLifeCycle {

    // Inflating with attachToRoot true makes this view the parent of the layout, which is where
    // the synthetic view accessors used in postBindView look for their views.
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_goods_service, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_goods_service, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_goods_service, this, true)
    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    @SuppressLint("SetTextI18n")
    override fun postBindView(cell: BaseCell<*>) {
        val goodsService = cell.optJsonObjectParam("msg")
        // optString gives an empty string for an absent key, so a missing field shows its label
        // with nothing after it.
        val serviceTime = goodsService.optString("serviceTime")
        val serviceType = goodsService.optString("serviceType")
        val serviceName = goodsService.optString("serviceName")
        val serviceNumber = goodsService.optString("serviceNumber")
        val servicePrice = goodsService.optString("servicePrice")

        tvGoodsServiceTimeOfAppointment.text = "预约时间：$serviceTime"
        // The status text is fixed and is not read from the cell data.
        tvGoodsServiceStatus.text = "服务完成"
        //服务的类型为上门测量或者设计服务
        if (GoodsServiceType.getGoodsServiceType(serviceType).let { it is GoodsServiceType.Measure
                        || it is GoodsServiceType.CustomMade }) {
            // Measure and CustomMade both show Measure's message and the measurement icon.
            tvGoodsServiceType.text = "服务类型：" + (if (GoodsServiceType.getGoodsServiceType(serviceType).let { it is GoodsServiceType.Measure
                            || it is GoodsServiceType.CustomMade }) GoodsServiceType.Measure.msg else GoodsServiceType.Install.msg)
            imgGoodsService.setImageResource(R.drawable.goods_service_measurement)
        } else {//服务的类型为安装服务
            // Every other type shows Install's message and the install icon.
            tvGoodsServiceType.text = "服务类型：" + (if (GoodsServiceType.getGoodsServiceType(serviceType).let { it is GoodsServiceType.Measure
                            || it is GoodsServiceType.CustomMade }) GoodsServiceType.Measure.msg else GoodsServiceType.Install.msg)
            imgGoodsService.setImageResource(R.drawable.goods_service_install)
        }
        tvGoodsServiceContent.text = "服务内容：" + serviceName
        tvGoodsServiceNum.text = "服务次数：" + serviceNumber + "次"
        tvGoodsServicePrice.text = "服务价格：" + if (servicePrice.isNullOrEmpty()) "¥ 0"
        else if (servicePrice.toDouble().isPositive()) "¥ ${servicePrice.split(".")[0]}"
        else "¥ $servicePrice"
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
}
