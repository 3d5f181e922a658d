/*
 * Shows the recipient's name, phone, address and optional remark on a booking-order detail card in
 * a Tangram list. The layout is inflated once in init. postBindView copies four strings from the
 * cell's "msg" JSON object into the text views, and the unbind and init callbacks are empty.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_booking_order_details_recipient_info.view.*

class BookingOrderDetailsItemRecipientInfoView  @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.item_booking_order_details_recipient_info, this, true)
    }

    override fun postBindView(cell: BaseCell<*>) {
        // Missing keys come back from optString as empty strings, so absent fields show as blank
        // text.
        val msg = cell.optJsonObjectParam("msg")
        val userName = msg.optString("userName")
        val address = msg.optString("address")
        val userTel = msg.optString("userTel")
        val remarks = msg.optString("remarks")

        tvRecipientInfoName.text = userName
        tvRecipientInfoPhone.text = userTel
        tvRecipientInfoAddress.text = address
        tvRecipientInfoRemark.text = remarks
        // Only the remark row depends on content: it is shown only for non-empty remarks, while
        // the other rows stay visible even when blank.
        llRecipientInfoRemark.setVisible(remarks.isNotEmpty())

    }

    // No reset is needed on unbind, since rebinding overwrites every field and the remark
    // visibility.
    override fun postUnBindView(cell: BaseCell<*>?) {

    }

    override fun cellInited(cell: BaseCell<*>?) {

    }
}
