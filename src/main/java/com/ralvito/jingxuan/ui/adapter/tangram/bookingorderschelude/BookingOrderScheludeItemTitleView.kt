/*
 * Shows the header of a booking order schedule: the worker's name inside a greeting, their phone
 * number and the service number. Every constructor inflates the same layout. postBindView copies
 * three strings from the cell's "msg" object into the text views, and the other lifecycle
 * callbacks do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_booking_order_schedule_title.view.*

class BookingOrderScheludeItemTitleView : FrameLayout, ITangramViewLifeCycle {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_schedule_title, this, true)
    }

    constructor(context: Context, AttributeSet: AttributeSet?) : super(context, AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_schedule_title, this, true)
    }

    constructor(context: Context, AttributeSet: AttributeSet?, defStyle: Int) : super(context, AttributeSet, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.item_booking_order_schedule_title, this, true)
    }

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        // optString returns "" for a missing key, so absent fields leave their views blank and the
        // greeting is shown without a name instead of failing.
        val param = cell.optJsonObjectParam("msg")
        val workerName = param.optString("userWorkerName")//技师姓名
        val workerTel = param.optString("userWorkerTel")//技师电话
        val workerServiceNumber = param.optString("moid")//服务编号

        tvPeople.text = "$workerName，诚挚为您服务"
        tvPhone.text = workerTel
        tvServiceNumber.text = workerServiceNumber

    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
}
