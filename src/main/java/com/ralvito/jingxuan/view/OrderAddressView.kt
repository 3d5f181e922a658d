/*
 * Shows a delivery address card filled from either of two address beans, and lets callers ask
 * which parts are showing. With an AddressInfoBean the view switches between a select-address
 * prompt (when no bean is given) and the address fields; with a MeasureAddressBean it always fills
 * the fields and hides the prompt and the right arrow.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setVisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.AddressInfoBean
import com.ralvito.jingxuan.model.MeasureAddressBean

class OrderAddressView : ConstraintLayout {

    /**
     * The constructors chain down to the three-argument one, so the layout is inflated exactly
     * once whichever is called.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)
    }

    fun setAddressData(bean: AddressInfoBean?) {
        // Returns before touching the name, phone or address text, so values from an earlier call
        // stay in place behind the prompt.
        if (bean == null) {
            findViewById<TextView>(R.id.tvGoSelectAddress)!!.setVisible(true)
            return
        }
        findViewById<View>(R.id.tvGoSelectAddress)!!.setGone()

        if (bean.isIsDefault) {
            findViewById<TextView>(R.id.tvDefault)!!.setVisible(true)
        } else {
            findViewById<View>(R.id.tvDefault)!!.setGone()
        }

        findViewById<TextView>(R.id.tvName)!!.text = bean.consigneeName
        findViewById<TextView>(R.id.tvPhone)!!.text = bean.consigneePhone
        // Area and street are joined without a separator.
        findViewById<TextView>(R.id.tvAddress)!!.text = bean.area + bean.address

    }

    fun setAddressData(bean: MeasureAddressBean) {
        findViewById<TextView>(R.id.tvName)!!.text = bean.userName
        findViewById<TextView>(R.id.tvPhone)!!.text = bean.userTel
        findViewById<TextView>(R.id.tvAddress)!!.text =bean.address
        findViewById<TextView>(R.id.tvDefault)!!.setVisible("1" == bean.addressIsDefault)

        findViewById<TextView>(R.id.tvGoSelectAddress)!!.setGone()
        findViewById<ImageView>(R.id.ivRight)!!.setGone()
        findViewById<TextView>(R.id.tvDefault)!!.setGone()
    }

    /**
     * After any setAddressData call, this is true only when a null bean was passed.
     */
    fun isSelectAddressShown(): Boolean {
        return findViewById<TextView>(R.id.tvGoSelectAddress)!!.visibility == View.VISIBLE
    }

    fun isDefaultShown(): Boolean {
        return findViewById<TextView>(R.id.tvDefault)!!.visibility == View.VISIBLE
    }
}
