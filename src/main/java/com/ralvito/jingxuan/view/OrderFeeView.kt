/*
 * Renders one labelled price row of an order summary; setFeeData writes the title and price, then
 * picks a text style by matching the title against three fixed strings. Titles that match none
 * keep whatever style the row already had, and styles are never reset, so a reused row keeps
 * padding, margins and colours from an earlier style.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.view.setVisible
import com.ralvito.jingxuan.R

class OrderFeeView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.order_fee_view,this,true)
    }

    fun setFeeData(title:String,price:String){
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        findViewById<TextView>(R.id.tvPrice)!!.text = price

        // Exact string match: any other title, including one with extra spaces, skips styling.
        when(title){
            "订单总价" -> {
                setViewStyle(ViewStyle.TOTAL)
            }
            "支付明细" -> {
                setViewStyle(ViewStyle.DETAIL)
            }
            "需付款" -> {
                setViewStyle(ViewStyle.NEED)
            }

        }
    }

    /**
     * Public so callers can show or hide the divider directly; the DETAIL style also turns it on.
     */
    fun setTopDividerVisable(be:Boolean){
        findViewById<View>(R.id.topDivider)!!.setVisible(be)
    }

    enum class ViewStyle{
        TOTAL,DETAIL,NEED
    }

    private fun setViewStyle(style: ViewStyle) {
        when(style){
            ViewStyle.TOTAL -> {
                findViewById<TextView>(R.id.tvTitle)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                findViewById<TextView>(R.id.tvTitle)!!.setTextColor(resources.getColor(R.color.gray_666666))
                findViewById<TextView>(R.id.tvPrice)!!.setTextColor(resources.getColor(R.color.gray_666666))
            }
            ViewStyle.DETAIL -> {
                setTopDividerVisable(true)
                (layoutParams as? LinearLayout.LayoutParams)?.topMargin = PriceFormatter.dpToPx(context, 8f)
                // Adds 8 dp above the title inside the row, on top of the 8 dp outer margin.
                findViewById<TextView>(R.id.tvTitle)!!.setPadding(0, PriceFormatter.dpToPx(context, 8f), 0, 0)

                findViewById<TextView>(R.id.tvTitle)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                findViewById<TextView>(R.id.tvTitle)!!.setTextColor(resources.getColor(R.color.gray_666666))
            }
            ViewStyle.NEED -> {
                findViewById<TextView>(R.id.tvTitle)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                findViewById<TextView>(R.id.tvTitle)!!.setTextColor(resources.getColor(R.color.gray_666666))
                // NEED is the only style that gives the price a colour other than the title's.
                findViewById<TextView>(R.id.tvPrice)!!.setTextColor(resources.getColor(R.color.color_ff9a15))
            }
        }
    }
}
