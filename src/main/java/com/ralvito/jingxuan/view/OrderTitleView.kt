/*
 * Shows a single title line whose text comes from an XML attribute at inflation, or later from
 * either setTitle overload.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.ralvito.jingxuan.R

class OrderTitleView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.order_title, this, true)
        // Skipped when the view is built in code without attributes; index 0 is the first
        // attribute of the OrderTitleView styleable, and a missing value yields null, which leaves
        // the title empty.
        attrs?.run {
            val style = context.obtainStyledAttributes(attrs, R.styleable.OrderTitleView)
            val text = style.getString(0)
            findViewById<TextView>(R.id.tvTitle)!!.text = text
            // The TypedArray must be recycled after reading so the framework can reuse it.
            style.recycle()
        }
    }

    fun setTitle(@StringRes titleRes: Int) {
        findViewById<TextView>(R.id.tvTitle)!!.text = resources.getText(titleRes)
    }

    fun setTitle(title: String){
        findViewById<TextView>(R.id.tvTitle)!!.text = title
    }

}
