/*
 * Fills a Tangram cell with the recipient's name, phone, address and order remark, all read from
 * the cell's "msg" JSON on each bind. No state is kept between binds, and the other lifecycle
 * callbacks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.orderdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R

import kotlinx.android.synthetic.main.item_order_details_recipient_info.view.*

class OrderDetailsItemRecipientInfoView : FrameLayout, ITangramViewLifeCycle {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_details_recipient_info, this, true)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun cellInited(cell: BaseCell<*>?) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonObjectParam("msg")
        val name = msg.optString("userName")
        val address = msg.optString("userAddress")
        val phone = msg.optString("userTel")
        val remark = msg.optString("remarks")
        tvRecipientInfoName.text = name
        tvRecipientInfoPhone.text = phone
        tvRecipientInfoAddress.text = address
        tvRecipientInfoRemark.text = remark
        // Only the remark row is conditional, and an absent remarks key reads as an empty string
        // and hides it; name, phone and address are assigned even when blank.
        llRecipientInfoRemark.setVisible(remark.length > 0)
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }
}
