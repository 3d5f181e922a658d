/*
 * Shows two payment rows and keeps exactly one of them selected, with WeChat as the default. The
 * payMethod field holds the choice: the click handlers on the two rows flip the isSelected flag of
 * both icons and then update payMethod, and getPayMethod or getPayMethodEnum read it back. Each
 * constructor inflates the layout before touching any view, then marks the WeChat icon selected so
 * the screen matches the default field value.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R

class SelectPayMethodView : ConstraintLayout {

    /**
     * 默认微信支付
     */
    private var payMethod = PayMethod.WE_CHAT

    /**
     * 返回支付方式
     * 0 微信，1 阿里
     */
    fun getPayMethod() = when (payMethod) {
        // Example: after a tap on clAliPay this returns "1"; with no taps, or after a tap back on
        // clWeChatPay, it returns "0".
        PayMethod.WE_CHAT -> "0"
        PayMethod.ALI -> "1"
    }

    fun getPayMethodEnum() = payMethod

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.select_pay_method_view, this, true)
        findViewById<ImageView>(R.id.ivWeChatPay)!!.isSelected = true
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.select_pay_method_view, this, true)
        findViewById<ImageView>(R.id.ivWeChatPay)!!.isSelected = true
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.select_pay_method_view, this, true)
        findViewById<ImageView>(R.id.ivWeChatPay)!!.isSelected = true
        initListeners()
    }

    private fun initListeners() {
        val clAliPay: ConstraintLayout = findViewById<ConstraintLayout>(R.id.clAliPay)!!
        clAliPay.setOnClick {
            // 选中支付宝支付
            if (payMethod == PayMethod.ALI) return@setOnClick
            // Both icons are set on every switch so the previously chosen one is cleared; a repeat
            // tap on the row already chosen returned early above.
            findViewById<ImageView>(R.id.ivALiPay)!!.isSelected = true
            findViewById<ImageView>(R.id.ivWeChatPay)!!.isSelected = false
            payMethod = PayMethod.ALI
        }
        val clWeChatPay: ConstraintLayout = findViewById<ConstraintLayout>(R.id.clWeChatPay)!!
        clWeChatPay.setOnClick {
            // 选中微信支付
            if (payMethod == PayMethod.WE_CHAT) return@setOnClick
            findViewById<ImageView>(R.id.ivALiPay)!!.isSelected = false
            findViewById<ImageView>(R.id.ivWeChatPay)!!.isSelected = true
            payMethod = PayMethod.WE_CHAT
        }
    }

    /**
     * 选择的是支付宝还是微信支付
     */
    enum class PayMethod {
        ALI, WE_CHAT
    }
}
