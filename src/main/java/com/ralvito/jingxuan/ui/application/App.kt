/*
 * Sets up process-wide state once, when Android creates the Application: it installs MultiDex,
 * configures the URL manager and Retrofit, picks the server hosts and starts the third-party SDKs.
 * The companion object is the shared store for session data (token, user id, login flag, city,
 * first-start flag). Each of these is an observable property whose observer writes changes back to
 * PrefUtils, mostly on a background thread through doAsync, while syncSessionState loads them from
 * PrefUtils at startup. ActivityTracker keeps the activities list that topActivity reads.
 * Everything in the companion that reads app needs onCreate to have assigned it first.
 */
package com.ralvito.jingxuan.ui.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.multidex.MultiDex
import android.widget.ImageView
import cn.jpush.android.api.JPushInterface
import com.leon.channel.helper.ChannelReaderUtil
import com.newboom.imageloader.ImageLoaderUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.stat.StatConfig
import com.tencent.stat.StatService
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.util.IInnerImageSetter
import com.ralvito.jingxuan.model.EventCityBean
import com.ralvito.jingxuan.model.EventLoginBean
import com.ralvito.jingxuan.share.WeiboConfig
import com.ralvito.jingxuan.utils.GlideUtils
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.RegionIdLookup
import com.ralvito.jingxuan.utils.RouteTargets
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.utils.XBXMRefreshHeader
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.ralvito.retrofiturlmanager.UrlManagerConfig
import me.drakeet.floo.Floo
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import kotlin.properties.Delegates
import java.util.ArrayList

/**
 * APP application.
 */
class App : Application() {

    /**
     * MultiDex.install has to run here, before onCreate, so that classes in secondary dex files
     * can be loaded by any code that runs later.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The URL manager is configured before HttpHelper builds Retrofit below.
        initUrlManager()
        initTangram()
        initRefreshHeader()
        HttpHelper.instance.initRetrofit()
        RetrofitUrlManager.getInstance().setRun(true)
        // app must be assigned before syncSessionState, because the resolvers and the property
        // observers read it, and a Delegates.notNull property throws IllegalStateException when it
        // is read before it is set.
        app = this
        syncSessionState()

        val authInfo = AuthInfo(this@App, WeiboConfig.appId, WeiboConfig.redirectUrl, "")
        WbSdk.install(this, authInfo)

        val channelName = ChannelReaderUtil.getChannel(applicationContext)
        // A null or empty channel name is reported as "unknow".
        StatConfig.setInstallChannel(if (channelName.isNullOrEmpty()) "unknow" else channelName)
        StatService.registerActivityLifecycleCallbacks(this)
        // 根据 API 环境设置各服务地址
        when ("2") {
            "0" -> setUrls("http://testapi.app.example/", "http://203.0.113.61:8015/", "https://testvimg.app.example/")
            "1" -> setUrls("https://uatapi.app.example/", "https://testupload.app.example/", "https://uatvimg.app.example/")
            "2" -> setUrls("https://txapi.app.example/", "https://txupload.app.example/", "https://txvimg.app.example/")
            else -> throw IllegalArgumentException("API 环境不正确")
        }
        StatConfig.setDebugEnable(false)
        CrashReport.initCrashReport(Bugly.applicationContext, "YOUR_BUGLY_APP_ID", false)
        ToastUtil.init(applicationContext)
        // wxApi is a notNull delegate, so reading App.wxApi before this assignment throws.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        wxApi.registerApp("YOUR_WX_APP_ID")
        JPushInterface.init(this)
        Floo.apply(RouteTargets.buildTargetMap(applicationContext))
        // Registered at the end of onCreate, the tracker still sees every activity, because
        // Android creates no activity before Application.onCreate returns.
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    private fun initRefreshHeader() {
        // Every SmartRefreshLayout that sets no header of its own gets an XBXMRefreshHeader built
        // with that layout's context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            XBXMRefreshHeader(context)
        }
    }

    /**
     * 同步 session 状态
     */
    private fun syncSessionState() {
        // Each resolver prefers the value already in memory and falls back to PrefUtils. Assigning
        // the result runs the property's observer even when the value is unchanged, so the token
        // also reaches RetrofitUrlManager here. Example: a fresh process holds token "", so
        // resolveToken returns PrefUtils.getAuthorization(app).
        token = resolveToken()
        App.userId = resolveUserId()
        isLogin = readIsLogin()
        cityCode = resolveCityCode()
        cityName = resolveCityName()
        // keyNotFirst is read with default true, so a device that never stored the key starts with
        // true, and the observer writes nothing because the old and new values are both true.
        fristStart = resolveFirstStart()
    }

    /**
     * 初始化 Tangram
     */
    private fun initTangram() {
        TangramBuilder.init(this, ImageSetter(), ImageView::class.java)
    }

    /**
     * Tangram calls this for each image URL it shows, and loading is handed to ImageLoaderUtils
     * together with the target view.
     */
    class ImageSetter : IInnerImageSetter {
        override fun <IMAGE : ImageView> doLoadImageUrl(view: IMAGE, url: String?) {
            ImageLoaderUtils.loadImage(url, view)
        }
    }

    private fun initUrlManager() {
        //初始化URL管理器
        UrlManagerConfig.setPackageName("com.ralvito.jingxuan")
        UrlManagerConfig.setDebug(false)
    }

    companion object {
        /**
         * app 是否准备完成
         */
        @Suppress("UNUSED")
        var isReady = false

        /**
         * 当前的 Activity 列表
         */
        val activities: List<Activity> = ArrayList()

        /**
         * 验证码地址
         */
        @Suppress("UNUSED")
        var channel = ""

        /**
         * 微信对象
         */
        var wxApi: IWXAPI by Delegates.notNull()

        /**
         * Application 实例
         */
        private var app: App by Delegates.notNull()

        /**
         * token
         */
        var token: String by Delegates.observable("") { property, oldValue, newValue ->
            if (app != null) {
                // Observable observers run synchronously after every set, so
                // RetrofitUrlManager.token matches App.token as soon as the assignment returns. A
                // null or empty newValue becomes "".
                RetrofitUrlManager.token = if (newValue.isNullOrEmpty()) "" else newValue
            }
        }

        var cachedToken = ""

        var payOrderType = 1

        /**
         * 是否第一次使用
         */
        var fristStart: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
            doAsync {
                // Runs on a background thread. When the value changes, it stores false under
                // keyNotFirst whatever the new value is, so a later launch reads false in
                // resolveFirstStart.
                app.let {
                    if (newValue != oldValue) {
                        PrefUtils.putBoolean(it, PrefUtils.keyNotFirst, false)
                    }
                }
            }
        }

        /**
         * 登录成功的用户id
         */
        var userId: String by Delegates.observable("") { property, oldValue, newValue ->
            doAsync {
                // The observer skips the write when the stored user id already equals the new value.
                if (app != null && PrefUtils.getUserId(app) != newValue) {
                    // The write is asynchronous, so reading PrefUtils right after setting userId
                    // may still return the old id.
                    PrefUtils.putString(app, "userId", newValue)
                }
            }
        }

        /**
         * 地区编码
         */
        var cityCode: String by Delegates.observable("") { property, oldValue, newValue ->
            doAsync {
                app.let {
                    if (oldValue != newValue) {
                        // Example: resolveCityCode changes cityCode from "" to the stored code, so
                        // this block writes the same code back under "CITYCODE" on a background
                        // thread.
                        PrefUtils.putString(it, "CITYCODE", newValue)
                    }
                }
            }
        }

        /**
         * 地区名称
         */
        var cityName: String by Delegates.observable("") { property, oldValue, newValue ->
            doAsync {
                app.let {
                    if (oldValue != newValue) {
                        PrefUtils.putString(it, PrefUtils.keySelectCity, newValue)
                    }
                }
            }
        }

        /**
         * 用户是否登录
         */
        var isLogin: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
            // The flag is written only when it actually changes, at once, so the screens that
            // read "isLogin" on the login and logout events see the new value.
            if (oldValue != newValue && app != null) {
                PrefUtils.putBoolean(app, "isLogin", newValue)
            }
        }

        /**
         * 用户是否已有昵称
         */
        var haveName = false

        /**
         * Reading this throws until onCreate has assigned app.
         */
        val application: App
            get() = app

        /**
         * 获取栈顶的Activity
         *
         * Get top activity
         */
        val topActivity: Activity
            get() = activities.last()

        // 获取版本信息的地址
        val versionUrl: String
            get() {
                // With the literal "2" this returns the prod URL. "0" and "1" select test and uat,
                // and any other literal throws when the property is read. It pairs with the same
                // literal that picks the hosts in onCreate.
                return when ("2") {
                    "0" -> "https://txcinfo.app.example/test/app/android/version/v120"
                    "1" -> "https://txcinfo.app.example/uat/app/android/version/v120"
                    "2" -> "https://txcinfo.app.example/prod/app/android/version/v120"
                    else -> throw IllegalArgumentException("API 环境不正确")
                }
            }

        /**
         * userId is a non-null String, so only the empty string makes this true.
         */
        val isUserIdEmpty: Boolean
            get() = userId.isNullOrEmpty()

        /**
         * 更新市和地区
         */
        fun updateCity(cityCode: String, cityName: String) {
            this.cityName = cityName
            this.cityCode = cityCode
            // Both properties are set before the post, so subscribers that read App.cityCode and
            // App.cityName see the new values, although the PrefUtils writes may land later.
            EventBus.getDefault().post(EventCityBean(cityCode, cityName))
        }

        /**
         * 获取地区code
         */
        private fun resolveCityCode(): String {
            if (cityCode.isNullOrEmpty()) {
                // The fallback order is the in-memory value, then the stored "CITYCODE", then
                // RegionIdLookup.cityCode as the default. The assignment also triggers the
                // observer.
                cityCode = PrefUtils.getString(app, "CITYCODE", RegionIdLookup.cityCode)
            }
            return cityCode
        }

        /**
         * 读取是否第一次使用
         */
        private fun resolveFirstStart(): Boolean {
            return PrefUtils.getBoolean(app?.applicationContext, PrefUtils.keyNotFirst, true)
        }

        /**
         * 获取地区name
         */
        private fun resolveCityName(): String {
            if (cityName.isNullOrEmpty()) {
                // The name is read from PrefUtils.keySelectCity, the key the observer writes it
                // under (beside "CITYCODE", as the legacy city screen keeps them).
                cityName = PrefUtils.getString(app, PrefUtils.keySelectCity, RegionIdLookup.cityName)
            }
            return cityName
        }

        /**
         * 此处对token做了统一化处理
         */
        private fun resolveToken(): String {
            return if (token.isNullOrEmpty()) PrefUtils.getAuthorization(app) else token
        }

        /**
         * 获取登录成功的用户id
         */
        private fun resolveUserId(): String {
            return if (userId.isNullOrEmpty()) PrefUtils.getUserId(app) else userId
        }

        /**
         * 用户是否登录
         */
        fun readIsLogin(): Boolean {
            // Returns false when the key was never stored.
            return PrefUtils.getBoolean(app?.applicationContext, "isLogin", false)
        }

        /**
         * 标记用户已登录
         */
        fun markLoggedIn(flag: Boolean) {
            isLogin = true
            // isLogin is set before the post, and its observer writes synchronously, so
            // subscribers see the new state in memory and in PrefUtils.
            EventBus.getDefault().post(EventLoginBean(true))
        }

        /**
         * 标记用户已退出登录
         */
        fun markLoggedOut(flag: Boolean) {
            isLogin = false
            // Same order as markLoggedIn: the flag is cleared before EventLoginBean(false) is
            // posted.
            EventBus.getDefault().post(EventLoginBean(false))
        }

        /**
         * Registers the three hosts under the domain keys BASE_URL, UP_IMAGE and PIC_CODE.
         * onCreate's when on the literal "2" calls this with the tx hosts, and any literal other
         * than "0", "1" or "2" throws at startup. channel also keeps the verification-code URL.
         */
        fun setUrls(baseUrl: String, uploadImgUrl: String, verificationCodeUrl: String) {
            RetrofitUrlManager.getInstance().putDomain("BASE_URL", baseUrl)
            RetrofitUrlManager.getInstance().putDomain("UP_IMAGE", uploadImgUrl)
            RetrofitUrlManager.getInstance().putDomain("PIC_CODE", verificationCodeUrl)
            channel = verificationCodeUrl
        }

        /**
         * 去拨打电话
         * @param context
         * @param phoneNum 电话号码
         */
        fun dialPhone(context: Context, phoneNum: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$phoneNum")
            intent.data = data
            // ACTION_DIAL opens the dialer with the number filled in. It places no call, so it
            // needs no CALL_PHONE permission.
            context.startActivity(intent)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Forwards the trim level to Glide so it can release cached memory.
        GlideUtils.getGlideManager(this@App).onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        GlideUtils.getGlideManager(this@App).onLowMemory()
    }

    /**
     * Tracker of current activities.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {

        /**
         * activities is declared as a read-only List, so it is cast to ArrayList to add to it. The
         * list stays in creation order, which makes topActivity the most recently created activity
         * not yet destroyed, and last() throws when the list is empty.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            App.activities.apply {
                (this as? ArrayList)?.add(activity)
            }
        }

        /**
         * remove drops the first matching instance.
         */
        override fun onActivityDestroyed(activity: Activity) {
            App.activities.apply {
                (this as? ArrayList)?.remove(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }
}
