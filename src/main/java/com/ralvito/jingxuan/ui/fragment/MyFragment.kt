/*
 * Shows the user's profile page: a header with avatar, masked phone number and a greeting chosen
 * by the hour, shortcuts to order states, and a four-column grid of six menu entries.
 * refreshLoginState is the central path. It reads the login flag from App, then either fills the
 * header from the stored UserModel or resets it to the logged-out look, and then sets the login
 * overlay's visibility. The loggedIn field it sets decides whether the grid entries and the login
 * overlay open their target page or LoginActivity. Each view is reached through findCachedView,
 * which returns null until the fragment has a root view, so onViewCreated must run before any of
 * this. EventBus login events run the same refresh again.
 */
package com.ralvito.jingxuan.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.EventLoginBean
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.model.UserModel
import com.ralvito.jingxuan.model.WXLoginModel
import com.ralvito.jingxuan.ui.activity.AboutUsActivity
import com.ralvito.jingxuan.ui.activity.BookingOrderActivity
import com.ralvito.jingxuan.ui.activity.CollectionListActivity
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.activity.DrawBillActivity
import com.ralvito.jingxuan.ui.activity.LoginActivity
import com.ralvito.jingxuan.ui.activity.MyAddressActivity
import com.ralvito.jingxuan.ui.activity.MyCouponActivity
import com.ralvito.jingxuan.ui.activity.OrderManagerActivity
import com.ralvito.jingxuan.ui.activity.OrderRefundActivity
import com.ralvito.jingxuan.ui.activity.PersonMessageActivity
import com.ralvito.jingxuan.ui.activity.SettingActivity
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView
import com.ralvito.jingxuan.ui.adapter.wrapper.NewMyFragmentAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.AppTextUtils
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.view.DividerGridItemDecoration
import java.util.Calendar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//我的fragment
class MyFragment : BaseFragment() {

    /**
     * Set by refreshLoginState and cleared when no stored user exists; the menu and login-layout clicks read it to decide whether to
     * open LoginActivity instead of the target page.
     */
    private var loggedIn = false

    /**
     * Parallel to menuIcons: index i of both arrays makes one grid cell, so the two arrays must
     * keep the same length and order.
     */
    private val menuTitles: Array<String> = arrayOf(
            "我的预约",
            "我的收藏",
            "我的券",
            "我的地址",
            "产品管家",//管家
            "关于我们"//关于我们
    )

    private val menuIcons: Array<Int> = arrayOf(
            R.drawable.new_my_subscribe,
            R.drawable.new_my_collect,
            R.drawable.new_my_quan,
            R.drawable.new_my_address,
            R.drawable.new_my_steward,
            R.drawable.new_my_about_us
    )

    /**
     * The layout is inflated without a parent, so the container's layout params are not applied to
     * the root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        //注册
        EventBus.getDefault().register(this)
        // Registered here and unregistered in onDestroyView, so events only arrive while the
        // views exist.
        return View.inflate(this.activity!!, R.layout.fragment_new_my, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var recyclerView: RecyclerView = findCachedView(R.id.recyclerview) as RecyclerView

        var context: Context = recyclerView.getContext()
        // Four spans with orientation 1 (vertical), so the six entries fill one row of four and a
        // second row of two.
        recyclerView.layoutManager = GridLayoutManager(context, 4, 1, false)
        var resources: Resources = context.getResources()
        var drawable: Drawable = resources.getDrawable(R.drawable.my_item_bg)
        recyclerView.addItemDecoration(DividerGridItemDecoration(drawable))
        // The adapter passes back the clicked entry's title string, and onMenuClick dispatches on
        // that text.
        recyclerView.adapter = NewMyFragmentAdapter(menuIcons, menuTitles) {
            onMenuClick(it)
        }

        var ratioImageView = findCachedView(R.id.head) as RatioImageView
        ratioImageView.placeholder = R.drawable.default_head
        ratioImageView.error = R.drawable.default_head
        // The avatar is rounded with a 44dp radius converted to pixels for the current screen
        // density.
        ratioImageView.round = DisplayUtils.dpToPx(this, 44.0f)
        ratioImageView.borderColor = Color.WHITE
        ratioImageView.borderWidth = 3

        // This runs after the avatar placeholder is set, so the logged-out state can fall back to
        // default_head.
        refreshLoginState()
        bindClickListeners()
    }

    fun refresh() {
        refreshLoginState()
    }

    private fun showUserInfo() {
        var userModel: UserModel? = PrefUtils.getUserModel(context?.applicationContext)
        if (userModel != null) {
            (findCachedView(R.id.name) as TextView).visibility = if (userModel!!.isHave_name) View.VISIBLE else View.GONE
            (findCachedView(R.id.name) as TextView).text = userModel!!.userName

            var phoneNum: String? = userModel?.phoneNum
            if (null != phoneNum && phoneNum!!.length != 0) {
                var phStringBuilder: StringBuilder = StringBuilder(userModel.phoneNum)
                // Masks the characters at indices 3 to 6. For example, 13812345678 becomes
                // 138****5678.
                phStringBuilder.replace(3, 7, "****")
                (findCachedView(R.id.phone) as TextView).text = phStringBuilder
            }
            (findCachedView(R.id.welcome) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.login) as TextView).visibility = View.GONE

            ImageLoaderUtils.loadImage(userModel.avatar, findCachedView(R.id.head) as RatioImageView)
            // Hour ranges are 6–11 morning, 12–14 noon, 15–17 afternoon, and everything else
            // evening. For example, hour 13 gives the noon greeting, hour 16 uses the same noon
            // background with the afternoon text, and hour 3 falls to the evening branch.
            var hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (6 <= hour && 11 >= hour) {
                (findCachedView(R.id.userInfoLayout) as ConstraintLayout).setBackgroundResource(R.drawable.new_my_user_sw_bg)
                (findCachedView(R.id.welcome) as TextView).text = "早上好，欢迎回来"
            } else if (12 <= hour && 14 >= hour) {
                (findCachedView(R.id.userInfoLayout) as ConstraintLayout).setBackgroundResource(R.drawable.new_my_user_zw_bg)
                (findCachedView(R.id.welcome) as TextView).text = "中午好，欢迎回来"
            } else if (15 <= hour && 17 >= hour) {
                (findCachedView(R.id.userInfoLayout) as ConstraintLayout).setBackgroundResource(R.drawable.new_my_user_zw_bg)
                (findCachedView(R.id.welcome) as TextView).text = "下午好，欢迎回来"
            } else {
                (findCachedView(R.id.userInfoLayout) as ConstraintLayout).setBackgroundResource(R.drawable.new_my_user_xw_bg)
                (findCachedView(R.id.welcome) as TextView).text = "晚上好，欢迎回来"
            }
        } else {
            // The login flag said logged in but no stored user exists, so the flag is reset before
            // refreshLoginState calls updateLoginLayout, which then shows the login overlay.
            ToastUtil.showText("登录失效，请重新登录")
            loggedIn = false
            showLoggedOutState()
        }
    }

    /**
     * Blanks the header and also clears stored user data through AppTextUtils. It runs on every
     * logged-out refresh, not only on logout.
     */
    private fun showLoggedOutState() {
        (findCachedView(R.id.name) as TextView).text = ""
        (findCachedView(R.id.phone) as TextView).text = ""
        (findCachedView(R.id.login) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.head) as RatioImageView).setImageResource(R.drawable.default_head)
        (findCachedView(R.id.welcome) as TextView).visibility = View.GONE
        // appContext comes from the base class; this is the step that wipes persisted user data.
        AppTextUtils.clearUserData(appContext)
    }

    private fun bindClickListeners() {
//        待付款
        (findCachedView(R.id.waitPay) as TextView).setOnClick {

            // These status strings select which order list OrderManagerActivity opens with; the
            // all-orders entry passes "全部".
            OrderManagerActivity.start(context!!, "待付款")
        }
//        待发货
        (findCachedView(R.id.waitFh) as TextView).setOnClick {

            OrderManagerActivity.start(context!!, "待发货")
        }
//        待收货
        (findCachedView(R.id.waitSh) as TextView).setOnClick {

            OrderManagerActivity.start(context!!, "待收货")
        }
//        全部订单
        (findCachedView(R.id.allOrder) as TextView).setOnClick {

            OrderManagerActivity.start(context!!, "全部")
        }
//        登录
        (findCachedView(R.id.loginLayout) as FrameLayout).setOnClick {
            // The overlay is hidden once logged in, and this check also ignores a click that
            // arrives while it is still visible.
            if (!loggedIn) {
                startLoginIfNeeded()
            }
        }
//        售后
        (findCachedView(R.id.thTk) as TextView).setOnClick {

            startActivity(Intent(this.activity!!, OrderRefundActivity::class.java))
        }
//        点击头像
        (findCachedView(R.id.head) as RatioImageView).setOnClick {
            // Request code 5 is used for the profile page. Settings and login both use 1, so their
            // results cannot be told apart by code.
            startActivityForResult(Intent(context, PersonMessageActivity::class.java), 5)
        }
//        点击设置页面
        (findCachedView(R.id.setting) as ImageView).setOnClick {
            startActivityForResult(Intent(context, SettingActivity::class.java), 1)
        }
    }

    /**
     * Reads loggedIn, so it must run after that field is updated, as refreshLoginState does.
     */
    private fun updateLoginLayout() {
        var loginLayout: FrameLayout = findCachedView(R.id.loginLayout) as FrameLayout
        loginLayout.visibility = if (loggedIn) View.GONE else View.VISIBLE
    }

    private fun refreshLoginState() {
        // The stored login flag is the source of truth; showUserInfo may still reset loggedIn to
        // false if no user model is stored.
        loggedIn = App.readIsLogin()
        if (loggedIn) {
            showUserInfo()
        } else {
            showLoggedOutState()
        }
        updateLoginLayout()
    }

    /**
     * Customer service and About Us open without login; every other title needs loggedIn, or else
     * the login page opens.
     */
    private fun onMenuClick(title: String) {
        when (title) {
            // Branch conditions are string resources loaded at click time, so a title matches only
            // if its text equals the resource text.
            activity!!.getString(R.string.new_my_steward) -> {
                //跳转到客服的界面
                CommonWebActivity.start(activity, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "联系客服")
            }
            activity!!.getString(R.string.new_my_about_us) -> {
                AboutUsActivity.start(this.activity!!)
            }
            else -> {
                if (loggedIn) {
                    when (title) {
                        activity!!.getString(R.string.new_my_subscribe) -> {
                            BookingOrderActivity.start(context!!, GoodsServiceStatusClassification.All)
                        }
                        activity!!.getString(R.string.new_my_collect) -> {
                            CollectionListActivity.start(this.activity!!)
                        }
                        activity!!.getString(R.string.new_my_quan) -> {
                            MyCouponActivity.start(this.activity!!)
                        }
                        activity!!.getString(R.string.new_my_address) -> {
                            startActivity(Intent(context, MyAddressActivity::class.java))
                        }
                        activity!!.getString(R.string.new_my_invoice) -> {
                            startActivity(Intent(context, DrawBillActivity::class.java))
                        }
                    }
                } else {
                    startLoginIfNeeded()
                }
            }
        }
    }

    /**
     * Callers already check loggedIn; this guard keeps the method a no-op when it is called while
     * logged in.
     */
    private fun startLoginIfNeeded() {
        if (!loggedIn) {
            startActivityForResult(Intent(context, LoginActivity::class.java), 1)
        }
    }

    /**
     * Runs on the main thread. It first refreshes from the stored state, then overwrites the name
     * and phone with the event's data. This phone number is shown as received, without the masking
     * used in showUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(user: WXLoginModel) {
        refreshLoginState()
        (findCachedView(R.id.name) as TextView).visibility =
                if (null == user.data.user.nickName || user.data.user.nickName!!.length == 0)
                    // The name field is hidden when the nickname is null or empty.
                    View.GONE
                else View.VISIBLE
        (findCachedView(R.id.name) as TextView).text = user.data.user.nickName
        (findCachedView(R.id.phone) as TextView).text = user.data.user.phoneNumber
    }

    /**
     * Only a login result that is not successful triggers a refresh, which brings the header back
     * to whatever the stored state says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(loginSuccessBean: EventLoginBean) {
        if (!loginSuccessBean.isLoginSuccess) {
            refreshLoginState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Created on first lookup and keyed by view id; emptied in onDestroyView so views from a
     * destroyed layout are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * 根据Id获取布局文件中的控件。如果已经获取过则直接在上一次获取过的集合中返回该控件，否则进行查找并保存到集合中
     *
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            // Before the root view exists, this returns null without caching anything.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            // A null lookup result is stored too, but the null check above makes the next call
            // search again.
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 清除View缓存
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Unregisters from EventBus and empties the cache together, because after this point the
     * cached views belong to a layout that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }
}
