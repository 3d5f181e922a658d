/*
 * Confirmation page shown after a coupon claim succeeds. It opens and closes without a transition
 * animation. The look button opens MyCouponActivity and then finishes this page, while close only
 * finishes it.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.activity_present_success.*

class PresentSuccessActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(IntentUtils.createIntent(context, PresentSuccessActivity::class.java))
        }

    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_present_success)
        // Calling overridePendingTransition(0, 0) here removes the opening animation.
        overridePendingTransition(0, 0)
        /**
         * 透明状态栏
         */
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#66000000"))

        initClickListeners()
    }

    private fun initClickListeners() {
        look.setOnClick {
            MyCouponActivity.start(this)
            // Finishing keeps this confirmation off the back stack behind the coupon list.
            finish()
        }
        close.setOnClick {
            finish()
        }

    }
}
