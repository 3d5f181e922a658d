/*
 * Hosts two message tabs, system messages and customer service, as fragments stacked in one
 * container and switched by show and hide transactions. onCreate builds the layout and calls
 * setupFragments, which adds both fragments once under fixed tags. The click listeners then keep
 * the selected flags on msg and steward in step with whichever fragment is visible.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Context
import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.ralvevel.tools.createIntent
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.fragment.CustomerServiceFragment
import com.ralvito.jingxuan.ui.fragment.SystemMessageFragment
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseActivity(), SystemMessageFragment.MessageCountListener {
    // Both fragments are created once, or taken back from the fragment manager after recreation,
    // and are only shown or hidden afterwards, never replaced, so each tab keeps its state while the other is visible.
    private val systemMessageFragment by lazy {
        supportFragmentManager.findFragmentByTag("systemMessageFragment") as? SystemMessageFragment ?: SystemMessageFragment()
    }
    private val customerServiceFragment by lazy {
        supportFragmentManager.findFragmentByTag("customerServiceFragment") as? CustomerServiceFragment ?: CustomerServiceFragment()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        setupFragments()
        setupClickListeners()
    }

    override fun onCountChanged(count: String) {
        count.toInt()
    }

    // On a fresh start, the system tab is marked selected and both fragments are added, with
    // system shown and customer service hidden. After recreation the fragment manager already
    // holds both fragments, and adding them again would duplicate them, so the method only
    // rebuilds the tab flags from whether the system fragment is hidden.
    private fun setupFragments() {
        msg.isSelected = true
        if (systemMessageFragment.isAdded) {
            msg.isSelected = !systemMessageFragment.isHidden
            steward.isSelected = !msg.isSelected
            return
        }
        // These tags must match the ones the lazy properties look up; otherwise recreation would
        // build new fragments instead of reusing these.
        supportFragmentManager.beginTransaction()
            .add(R.id.messageLayout, systemMessageFragment, "systemMessageFragment")
            .add(R.id.messageLayout, customerServiceFragment, "customerServiceFragment")
            .show(systemMessageFragment).hide(customerServiceFragment)
            .commit()
    }

    // Each tab switch sets one selected flag, clears the other, shows one fragment and hides the
    // other, so exactly one tab is active.
    private fun selectMessageTab() {
        msg.isSelected = true
        steward.isSelected = false
        supportFragmentManager.beginTransaction()
            .show(systemMessageFragment)
            .hide(customerServiceFragment)
            .commit()
    }

    private fun selectStewardTab() {
        msg.isSelected = false
        steward.isSelected = true
        supportFragmentManager.beginTransaction()
            .show(customerServiceFragment)
            .hide(systemMessageFragment)
            .commit()
    }

    private fun setupClickListeners() {
        msg.setOnClick { selectMessageTab() }
        steward.setOnClick { selectStewardTab() }
        leftView.setOnClick { finish() }
    }
    companion object {
        fun start(context: Context) {
            context.startActivity(createIntent(context, MessageActivity::class.java))
        }
    }
}
