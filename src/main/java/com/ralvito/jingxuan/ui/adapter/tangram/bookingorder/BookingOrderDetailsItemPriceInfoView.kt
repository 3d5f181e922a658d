/*
 * Renders the price block of a booking-order detail card in a Tangram list. The layout is inflated
 * once at construction. After that, each postBindView call reads the cell's "msg" JSON object and
 * picks fee and payment labels from the goods service type and status. It then formats four
 * amounts as yuan strings and sets whether the deposit and paid-amount rows are visible. The
 * unbind and init callbacks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorder

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.isWholeNumber
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.GoodsMeasureServiceStatus
import com.ralvito.jingxuan.model.GoodsServiceType
import kotlinx.android.synthetic.main.item_booking_order_details_price_info.view.*

class BookingOrderDetailsItemPriceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    // Passing attachToRoot true adds the inflated layout as children of this FrameLayout, so the
    // synthetic view lookups in postBindView resolve against it.
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_booking_order_details_price_info, this, true)
    }

    @SuppressLint("SetTextI18n")
    override fun postBindView(cell: BaseCell<*>) {
        // optString returns an empty string for a missing key, and the formatting branches below
        // show an empty string as zero.
        val msg = cell.optJsonObjectParam("msg")
        val goodsType = msg.optString("goodsType")
        val measurePrice = msg.optString("measurePrice")
        val earnestPrice = msg.optString("earnestPrice")
        val orderTotalPrice = msg.optString("orderTotalPrice")
        val actualPrice = msg.optString("actualPrice")
        val status = msg.optString("status")

        // Measure and CustomMade orders label the first fee as a measurement fee. Every other type
        // gets the installation-fee label and always the paid label.
        when (GoodsServiceType.getGoodsServiceType(goodsType)) {
            is GoodsServiceType.Measure, is GoodsServiceType.CustomMade -> {
                tvMeasurePriceDesc.text = "测量费用"
               // Orders waiting for payment or closed show the amount-due label instead of the
               // paid label.
               if (GoodsMeasureServiceStatus.getGoodsServiceStatus(status) is GoodsMeasureServiceStatus.WaitingForPayment ||
                   GoodsMeasureServiceStatus.getGoodsServiceStatus(status) is GoodsMeasureServiceStatus.Closed){
                   tvOrderPayPriceDesc.text = "需付款"
               }else{
                   tvOrderPayPriceDesc.text = "实付款"
               }

            }
            else -> {
                tvMeasurePriceDesc.text = "安装费用"
                tvOrderPayPriceDesc.text = "实付款"
            }
        }

        // For example, "" gives "¥ 0", and "120.00" gives "¥ 120" (the part before the dot) when
        // isWholeNumber accepts it. "120.5" stays "¥ 120.5".
        tvMeasurePrice.text =
            when {
                measurePrice.isEmpty() -> "¥ 0"
                measurePrice.toDouble().isWholeNumber() -> {
                    "¥ " + measurePrice.split(".")[0]
                }
                else -> "¥ $measurePrice"
            }

        // Same formatting as the measure fee, with a "+ " prefix, so "50" becomes "+ ¥ 50".
        tvPrepayments.text = "+ "+
            when {
                earnestPrice.isEmpty() -> "¥ 0"
                earnestPrice.toDouble().isWholeNumber() -> {
                    "¥ " + earnestPrice.split(".")[0]
                }
                else -> "¥ $earnestPrice"
            }

        tvOrderTotalPrice.text =
            when {
                orderTotalPrice.isEmpty() -> "¥ 0"
                orderTotalPrice.toDouble().isWholeNumber() -> {
                    "¥ " + orderTotalPrice.split(".")[0]
                }
                else -> "¥ $orderTotalPrice"
            }

        tvOrderPayPrice.text =
            when {
                actualPrice.isEmpty() -> "¥ 0"
                actualPrice.toDouble().isWholeNumber() -> {
                    "¥ " + actualPrice.split(".")[0]
                }
                else -> "¥ $actualPrice"
            }

        //定金
        rlPrepayments.setVisible(earnestPrice.isNotEmpty())
        // The paid text is still set to "¥ 0" above when actualPrice is empty, but the row's
        // visibility follows whether the raw string is present.
        rlPayPrice.setVisible(actualPrice.isNotEmpty())

    }

    // Nothing is cleared here, because the next postBindView overwrites every text and both
    // visibilities.
    override fun postUnBindView(cell: BaseCell<*>?) {

    }

    override fun cellInited(cell: BaseCell<*>?) {

    }
}
