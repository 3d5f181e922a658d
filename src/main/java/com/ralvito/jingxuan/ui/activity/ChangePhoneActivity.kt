/*
 * Shows the current phone number passed in the "personPhone" extra and forwards to
 * ChangePhoneOneActivity when the button is tapped.
 */
package com.ralvito.jingxuan.ui.activity

import android.view.View
import android.widget.TextView
import com.ralvito.jingxuan.R

/**
 * 修改手机，初始页面
 */
class ChangePhoneActivity : ToolBarsBaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun getToolbarTitle(): String {
        initViews()
        return getString(R.string.change_phone)
    }

    private fun initViews() {
        // An empty number returns early, leaving the button without a listener.
        if ("" == intent.getStringExtra("personPhone")) {
            return
        }
        val changePhoneTv = findViewById<TextView>(R.id.changePhoneTv)!!
        changePhoneTv.text = getString(R.string.your_phone) + intent.getStringExtra("personPhone")
        val changePhoneBtn = findViewById<TextView>(R.id.changePhoneButton)!!
        changePhoneBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Reuses this activity's own intent, so "personPhone" and any other extras carry over
            // to the next screen.
            findViewById<TextView>(R.id.changePhoneButton) -> startActivity(intent.setClass(this, ChangePhoneOneActivity::class.java))
        }
    }
}
