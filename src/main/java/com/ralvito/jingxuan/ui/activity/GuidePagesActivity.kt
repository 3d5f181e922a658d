/*
 * Shows full-screen guide pages in a ViewPager. The adapter calls onPageBound for each page it
 * binds, and only the last page's image gets a click handler. That handler opens MainActivity and
 * finishes this screen, so pressing back does not return to the guide.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.widget.ImageView

import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.adapter.GuidePageAdapter
import kotlinx.android.synthetic.main.activity_guide_pages.*

/**
 * 展示引导页的界面
 */
class GuidePagesActivity : AppCompatActivity() {

    // The bound reference reads adapter.count when it is called, which is after this field has
    // been initialized.
    private val adapter = GuidePageAdapter(::onPageBound)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen is set before setContentView so the first layout already covers the status
        // bar area.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_guide_pages)
        initViewPager()
    }

    private fun initViewPager() {
        viewPager.apply {

            adapter = this@GuidePagesActivity.adapter
        }
    }

    private fun onPageBound(position: Int, itemView: ImageView) {

        //给最后一页的图片设置点击事件
        if (position == adapter.count - 1) {

            itemView.setOnClick {
                navigateToMain()
            }
        }
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the guide from the back stack.
        finish()
    }
}
