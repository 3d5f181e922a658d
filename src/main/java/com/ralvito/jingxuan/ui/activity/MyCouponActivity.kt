/*
 * Shows the user's coupons in three swipeable pages, one CouponFragment per coupon state, with a
 * tab bar bound to the pager. The titles and fragments lists share index order, so tab i shows
 * fragments[i] under titles[i].
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.fragment.CouponFragment
import kotlinx.android.synthetic.main.activity_my_coupon.*

/**
 * @descirbe 我的优惠券
 *
 */

class MyCouponActivity : BaseActivity() {
    private val titles  = listOf("未使用", "已使用", "已过期")
    private val fragments = listOf(CouponFragment.newInstance(0), CouponFragment.newInstance(1), CouponFragment.newInstance(2))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transparent status bar is requested before super.onCreate. Later, adjustViewHeight
        // resizes clMyTitle so the title bar fits beneath the status bar.
        StatusBarUtils.setTransparentStatusBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)
        setupViewPager()
        setupBackButton()
    }

    private fun setupViewPager() {
        StatusBarUtils.adjustViewHeight(this,clMyTitle)
        viewPager.adapter = PagerAdapter(supportFragmentManager)
        // With three pages, a limit of 2 keeps every coupon page alive while any one of them is
        // shown.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun setupBackButton() {
        myBack.setOnClick { finish() }
    }

    inner class PagerAdapter(fragmentManager: FragmentManager) :
            FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment
            = fragments[position]

        /**
         * The count comes from titles, so titles and fragments must stay the same length, or
         * getItem would index past the end of fragments.
         */
        override fun getCount(): Int
            = titles.size

        override fun getPageTitle(position: Int): CharSequence
            = titles[position]

    }

    companion object {
        fun start(ctx: Context){
            val intent = Intent(ctx, MyCouponActivity::class.java)
            ctx.startActivity(intent)
        }
    }

}
