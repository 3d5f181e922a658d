/*
 * Renders an order's price breakdown as a Tangram cell. postBindView reads every amount from the
 * cell's "msg" JSON and turns each one into a "¥" label. A missing or empty amount shows as "¥ 0",
 * and a whole-number amount drops its fractional part. Optional fee rows appear only for non-zero
 * amounts, and the paid-amount label depends on the order status.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ralvevel.tools.isInt
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.OrderStatus

import kotlinx.android.synthetic.main.item_order_details_price_info.view.*

class OrderDetailsItemPriceInfoView : FrameLayout, ITangramViewLifeCycle {

    // Attaching the inflated layout to this FrameLayout lets the synthetic view properties in
    // postBindView find their children; the block runs in every constructor after the superclass
    // call.
    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_price_info, this, true)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun cellInited(cell: BaseCell<*>?) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        // optString returns an empty string for an absent key, so the empty checks below treat
        // missing and blank amounts alike; a missing order_status reads as 0.
        val msg = cell.optJsonObjectParam("msg")
        val totalPrice = msg.optString("totalPrice")//商品总价
        val freightPrice = msg.optString("totalFreightPrice")//运费
        val installPrice = msg.optString("totalInstallPrice")//安装费
        val orderPrice = msg.optString("orderPrice")//订单总额
        val deductionPrice = msg.optString("deductionPrice")//优惠券抵扣
        val paymentPrice = msg.optString("paymentPrice")//实付款
        val designPrice = msg.optString("totalDesignPrice")//定金
        val earnestPrice = msg.optString("deductionEarnestPrice")//设计定金抵扣
        val status = msg.optInt("order_status")

        // When the text parses and isInt() accepts the number, only the part before the first dot
        // is kept: if 128.0 is accepted, "128.00" becomes "¥ 128". Text that does not parse is
        // shown unchanged after "¥ ".
        tvGoodsTotalPrice.text = if (totalPrice.isNullOrEmpty()) "¥ 0" else
            if (totalPrice.toDoubleOrNull()?.isInt() == true) "¥ ${totalPrice.split(".")[0]}" else
                "¥ $totalPrice"
        tvPrePayPrice.text = if (designPrice.isNullOrEmpty()) "¥ 0" else
            if (designPrice.toDoubleOrNull()?.isInt() == true) "¥ ${designPrice.split(".")[0]}" else
                "¥ $designPrice"
        tvSpread.text = if (earnestPrice.isNullOrEmpty()) "¥ 0" else
            if (earnestPrice.toDoubleOrNull()?.isInt() == true) "¥ ${earnestPrice.split(".")[0]}" else
                "¥ $earnestPrice"
        // Amounts that add to the total carry a "+ " prefix, so an absent freight shows "+ ¥ 0";
        // the coupon line below uses "- ".
        tvShippingFees.text = "+ ${if (freightPrice.isNullOrEmpty()) "¥ 0" else
            if (freightPrice.toDoubleOrNull()?.isInt() == true) "¥ ${freightPrice.split(".")[0]}" else
                "¥ $freightPrice"}"
        tvOrderTotalPrice.text = if (orderPrice.isNullOrEmpty()) "¥ 0" else
            if (orderPrice.toDoubleOrNull()?.isInt() == true) "¥ ${orderPrice.split(".")[0]}" else
                "¥ $orderPrice"
        tvCouponPrice.text = "- ${if (deductionPrice.isNullOrEmpty()) "¥ 0" else
            if (deductionPrice.toDoubleOrNull()?.isInt() == true) "¥ ${deductionPrice.split(".")[0]}" else
                "¥ $deductionPrice"}"
        tvInstallPrice.text = "+ ${if (installPrice.isNullOrEmpty()) "¥ 0" else
            if (installPrice.toDoubleOrNull()?.isInt() == true) "¥ ${installPrice.split(".")[0]}" else
                "¥ $installPrice"}"
        try {
            rlInstallPrice.setVisible(!installPrice.isNullOrEmpty() && installPrice.toDouble() != 0.0)
            rlPrePayPrice.setVisible(!designPrice.isNullOrEmpty() && designPrice.toDouble() != 0.0)
            rlSpread.setVisible(!earnestPrice.isNullOrEmpty() && earnestPrice.toDouble() != 0.0)
        }catch (e: Exception){
            rlInstallPrice.setGone()
            rlPrePayPrice.setGone()
            rlSpread.setGone()
        }
        // Orders still awaiting payment, or closed, are labelled "需付款" (amount due); every other
        // status is labelled "实付款" (amount paid).
        tvOrderPayPriceDesc.text = if (!OrderStatus.isWaitingPayment(status) && !OrderStatus.isClosed(status)) "实付款" else "需付款"
        tvOrderPayPrice.text = if (paymentPrice.isNullOrEmpty()) "¥ 0" else
            if (paymentPrice.toDoubleOrNull()?.isInt() == true) "¥ ${paymentPrice.split(".")[0]}" else
                "¥ $paymentPrice"
        // Only an empty string hides this row; "0" still shows it as "¥ 0".
        rlPayPrice.setVisible(paymentPrice.isNotEmpty())
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }
}
