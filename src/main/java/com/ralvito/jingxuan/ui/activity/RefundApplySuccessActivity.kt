/*
 * Confirmation screen shown after an after-sale request is submitted. The refund_type extra picks
 * both the message and where the notes link leads: type 0 opens RefundMoneyActivity with
 * refund_code, and type 1 opens RefundGoodsActivity with return_id. The other link goes back to
 * MainActivity.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Intent
import android.os.Bundle
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.activity_refund_success.*

class RefundApplySuccessActivity : ToolBarsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // If the extra is missing, the type defaults to 0, the refund-money path.
        val refundType = intent.getIntExtra("refund_type", 0)
        showSuccessText(refundType)
        val returnId = intent.getStringExtra("return_id")
        val refundCode = intent.getStringExtra("refund_code")
        refundSuccessTvNotes.setOnClickListener {
            // Any type other than 0 or 1 makes this click do nothing.
            when(refundType){
                0 ->{
                    val refundIntent = Intent(this@RefundApplySuccessActivity, RefundMoneyActivity::class.java)
                    refundIntent.putExtra("refund_code", refundCode)
                    startActivity(refundIntent)
                }
                1 ->{
                    val refundIntent = Intent(this@RefundApplySuccessActivity, RefundGoodsActivity::class.java)
                    refundIntent.putExtra("return_id", returnId)
                    startActivity(refundIntent)
                }
            }
        }
        refundSuccessTvNotesMain.setOnClickListener {
            val intent = Intent(this@RefundApplySuccessActivity, MainActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 显示提交成功提示语
     */
    private fun showSuccessText(refundType: Int) {
        // Only 0 and 2 set a message. Any other value, including 1, keeps the text from the
        // layout.
        when(refundType){
            0 -> {
                refundSuccessTv.text = "退款申请提交成功"
            }
            2 ->{
                refundSuccessTv.text = "退货申请提交成功"
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_refund_success

    override fun getTitleText(): String = "售后申请"
}
