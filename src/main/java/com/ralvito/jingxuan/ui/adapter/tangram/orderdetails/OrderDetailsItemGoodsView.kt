/*
 * Renders one purchased goods line of an order detail page, with optional install and measurement
 * service rows. Each constructor inflates the layout into this view. postBindView reads the cell's
 * "msg" object, taking name, image and attributes from its goodsInfo part and quantity, price and
 * service flags from goodsOrderDetails. Every bind sets each service row to shown or gone and then
 * sets the surrounding section, so no visibility is left over from an earlier bind.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.isPositive
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setVisible
import com.ralvevel.tools.view.show
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_order_details_goods.view.*

class OrderDetailsItemGoodsView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_goods, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_goods, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_goods, this, true)
    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    @SuppressLint("SetTextI18n")
    override fun postBindView(cell: BaseCell<*>) {
        val goods = cell.optJsonObjectParam("msg")
        // optJSONObject returns null for a missing key, and the results are used directly below,
        // so both goodsInfo and goodsOrderDetails must be present.
        val slsGoodsInfo = goods.optJSONObject("goodsInfo")
        val goodsOrderDetails = goods.optJSONObject("goodsOrderDetails")
        val goodsName = slsGoodsInfo.optString("showName")
        val goodsImg = slsGoodsInfo.optString("customGoodsImg")
        val goodsAttr = slsGoodsInfo.optString("customGoodsAttr")
        val goodsNum = goodsOrderDetails.optString("goodsNum")
        val goodsPrice = goodsOrderDetails.optString("goodsPrice")
        val isHaveInstall = goodsOrderDetails.optBoolean("haveInstall")
        val installPrice = goodsOrderDetails.optString("installPrice")
        val isHaveMeasure = goodsOrderDetails.optBoolean("haveMeasure")
        val measurePrice = goodsOrderDetails.optString("measurePrice")
        val measureNum = goodsOrderDetails.optString("measureNum")

        ImageUtils.doLoadImageUrl(imgSku, goodsImg)
        tvSkuName.text = goodsName
        tvSkuAttr.text = goodsAttr
        // All three prices follow the same rule. Empty gives "¥ 0", a value for which isPositive
        // holds keeps only the digits before the first dot ("99.90" gives "¥ 99"), and anything
        // else is shown unchanged.
        tvSkuPrice.text = if (goodsPrice.isNullOrEmpty()) "¥ 0"
        else if (goodsPrice.toDouble().isPositive()) "¥ ${goodsPrice.split(".")[0]}"
        else "¥ $goodsPrice"
        tvNum.text = "x$goodsNum"

        //如果没有服务的话就会隐藏这部分布局
        var isHaveService = false
        //有安装服务
        if (isHaveInstall && !goodsName.isNullOrEmpty() && !installPrice.isNullOrEmpty()) {
            tvSkuInstallService.text = "已选" + goodsNum + "次安装服务，合计："
            tvSkuInstallServicePrice.text = if (installPrice.isNullOrEmpty()) "¥ 0"
            else if (installPrice.toDouble().isPositive()) "¥ ${installPrice.split(".")[0]}"
            else "¥ $installPrice"
            llInstallService.show()
            isHaveService = true
        } else {
            llInstallService.setGone()
        }

        //有测量服务
        if (isHaveMeasure && !measureNum.isNullOrEmpty()) {
            tvSkuMeasurementService.text = "已选" + measureNum + "次测量服务，合计："
            tvSkuMeasurementServicePrice.text = if (measurePrice.isNullOrEmpty()) "¥ 0"
            else if (measurePrice.toDouble().isPositive()) "¥ ${measurePrice.split(".")[0]}"
            else "¥ $measurePrice"
            llMeasurementService.show()
            isHaveService = true
        } else {
            llMeasurementService.setGone()
        }
        // The outer section is given isHaveService, which is true only if at least one row above
        // was shown. For example, haveInstall true with installPrice "30" and haveMeasure false
        // shows the install row alone inside it.
        llGoodsService.setVisible(isHaveService)

    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
}
