/*
 * Binds the goods summary of a booking order detail page from the nested "goodsDetails" object
 * inside the cell's "msg" JSON. Each constructor inflates the same layout into the view.
 * postBindView fills the image, name, attributes and price, and the quantity text is always "x1".
 * The unbind and init callbacks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.NumberUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_booking_order_details_goods.view.*

/**
 * 预约订单详情:商品
 */
class BookingOrderDetailsItemGoodsView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            R.layout.item_booking_order_details_goods, this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            R.layout.item_booking_order_details_goods, this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(
            R.layout.item_booking_order_details_goods, this, true
        )
    }

    /**
     * 绑定视图的时候回调
     */
    override fun postBindView(cell: BaseCell<*>) {
        // When "goodsDetails" is absent, nothing below runs, so the views keep whatever an earlier
        // bind put into them.
        val msg = cell.optJsonObjectParam("msg")
        // optJSONObject returns null when "goodsDetails" is missing, and binding then stops
        // here.
        val goodsDetails = msg.optJSONObject("goodsDetails") ?: return
        // Missing keys read as empty strings, so the name and attribute texts go blank and the
        // price falls into the "¥ 0" case.
        val showName = goodsDetails.optString("showName")
        val customGoodsImg = goodsDetails.optString("customGoodsImg")
        val customGoodsAttr = goodsDetails.optString("customGoodsAttr")
        val earnestPrice = goodsDetails.optString("earnestPrice")
        // 商品图片
        ImageUtils.doLoadImageUrl(imgSku, customGoodsImg)
        // 商品名称
        tvSkuName.text = showName
        // 商品参数
        tvSkuAttr.text = customGoodsAttr
        // 商品费用
        tvSkuPrice.text = earnestPrice.let {
            // The price uses the same formatting as the service row: an empty string gives "¥ 0",
            // and a value accepted by NumberUtils.isValid keeps only its integer part, so "99.00"
            // becomes "¥ 99".
            if (it.isEmpty()) {
                "¥ 0"
            } else {
                if (NumberUtils.isValid(earnestPrice.toDouble())) {
                    "¥ ${earnestPrice.split(".")[0]}"
                } else {
                    "¥ $earnestPrice"
                }
            }
        }
        // 商品数量
        tvNum.text = "x${"1"}"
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
