package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.google.gson.Gson
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.c.EventBusHelper
import com.ralvito.jingxuan.c.PushMessageListener
import com.ralvito.jingxuan.model.EventGoHome
import com.ralvito.jingxuan.model.JPushMessageBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.fragment.HomeFragment
import com.ralvito.jingxuan.ui.fragment.JPushAlertDialogFragment
import com.ralvito.jingxuan.ui.fragment.MyFragment
import com.ralvito.jingxuan.ui.fragment.NewShopCartFragment
import com.ralvito.jingxuan.ui.fragment.TypeFragment
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.viewmodel.PresentViewModel
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 主界面: the launcher; home, categories, cart and mine as bottom tabs. The first start shows the
 * guide pages instead, which come back here.
 */
class MainActivity : AppCompatActivity(), PushMessageListener {

    /** The fragment of each tab: home, categories, cart, mine. */
    private val tabFragments = arrayOf<Fragment>(HomeFragment(), TypeFragment(), NewShopCartFragment(), MyFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is cleared before the guide opens, so coming back from it lands on the tabs.
        // finish and return skip setContentView, the tab setup and the EventBus registration.
        if (App.fristStart) {
            App.fristStart = false
            startActivity(Intent(this, GuidePagesActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        // Child i of mainTabs opens tabFragments[i], so the tab views must be in the same order
        // and there can be at most four of them.
        for (i in 0 until mainTabs.childCount) {
            mainTabs.getChildAt(i).setOnClickListener { selectTab(i) }
        }
        selectTab(0)
        EventBus.getDefault().register(this)
        EventBusHelper.getInstance().register(this)
        // A logged-in user's gift check (handlePresentEntry) opens the gift screen once the server
        // confirms the gift can still be drawn.
        presentViewModel.havePresent.observe(this, Observer {
            if (it?.status == WrapResponse.Status.SUCCESS) {
                PresentActivity.launch(this)
            }
        })
    }

    /**
     * Lazy, so the ViewModel is only created when onCreate or handlePresentEntry first uses it,
     * which is after the activity is attached.
     */
    private val presentViewModel by lazy { ViewModelProviders.of(this)[PresentViewModel::class.java] }

    /**
     * 新人礼包入口 (the home coupon section and its coupon picture): someone not logged in goes
     * straight to the gift screen, whose draw button leads to login; for a logged-in user the
     * server is asked first whether the gift can still be drawn.
     */
    fun handlePresentEntry() {
        if (!App.readIsLogin()) {
            PresentActivity.launch(this)
            return
        }
        presentViewModel.requestHavePresent(App.userId)
    }

    override fun onResume() {
        super.onResume()
        // MAINSHOWPAGE is set by older screens before they come back here: 2 is the cart, 3 home.
        when (PrefUtils.getInt(this, "MAINSHOWPAGE", 0)) {
            2 -> selectTab(2)
            3 -> selectTab(0)
            else -> refreshShownTab()
        }
    }

    fun selectTab(index: Int) {
        for (i in 0 until mainTabs.childCount) {
            mainTabs.getChildAt(i).isSelected = i == index
        }
        // index must be 0 to 3, or the array access throws.
        val fragment = tabFragments[index]
        val transaction = supportFragmentManager.beginTransaction()
        // The other tabs are hidden rather than removed, so each tab's fragment and its state live
        // on while another tab is shown.
        tabFragments.filter { it != fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.mainContainer, fragment)
        // Allows the tab switch from onResume or an event after the state is saved; such a commit
        // can be lost on restore.
        transaction.commitAllowingStateLoss()
        shownTab = index
        refreshShownTab()
    }

    private var shownTab = 0

    /** The cart and mine tabs show whoever is signed in now (a tab not added yet loads when it is). */
    private fun refreshShownTab() {
        val fragment = tabFragments[shownTab]
        if (!fragment.isAdded) return
        if (fragment is MyFragment) fragment.refresh()
        if (fragment is NewShopCartFragment) fragment.refreshData()
    }

    /** A pushed message shows in JPushAlertDialogFragment on the top activity (as the legacy home did). */
    override fun onJPushMessageReceived(msgBody: String?) {
        // The JSON's title and text become the dialog's "title" and "content" arguments.
        val message = Gson().fromJson(msgBody, JPushMessageBean::class.java)
        val dialog = JPushAlertDialogFragment()
        dialog.arguments = Bundle().apply { putString("title", message.title); putString("content", message.text) }
        // Uses the platform fragmentManager of App.topActivity, so the dialog appears over
        // whichever screen is on top, not necessarily this one.
        dialog.show(App.topActivity.fragmentManager, "num")
    }

    /**
     * EventBus's default thread mode runs this on the posting thread, and selectTab touches views
     * and fragments, so EventGoHome has to be posted on the main thread; index must be 0 to 3.
     */
    @Subscribe
    fun onEvent(event: EventGoHome) {
        selectTab(event.index)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
        // The first-start path returns before registering, so this checks before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
