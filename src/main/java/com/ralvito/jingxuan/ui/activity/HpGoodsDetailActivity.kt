/*
 * Drives the detail screen for one goods item: it reads the goods id from the launching intent and
 * asks GoodsDetailModel for details, storage centre and cart. It then reacts to the LiveData
 * results to fill its state and update the bottom bar and cart badge. Two fragments share one
 * container and are toggled by the header tabs, and they read back the activity's state through
 * its public getters and setters. The add-to-cart flow runs from the bottom buttons, through a
 * specification request and a SKU chooser dialog, to a cart refresh. Sharing checks storage
 * permission, downloads and compresses the first picture, then hands it to the chosen channel.
 */
package com.ralvito.jingxuan.ui.activity

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.PermissionManagerActivity
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setInvisible
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.EventGoHome
import com.ralvito.jingxuan.model.EventRefreshShopCart
import com.ralvito.jingxuan.model.HpGoodInfoDataBean
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean
import com.ralvito.jingxuan.model.SkuDataBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.share.ShareConfig
import com.ralvito.jingxuan.share.ShareHelper
import com.ralvito.jingxuan.share.ShareLauncher
import com.ralvevel.tools.image.compressToBytes
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.ui.fragment.HpChooseSkuFragment
import com.ralvito.jingxuan.ui.fragment.HpGoodsDetailOneFragment
import com.ralvito.jingxuan.ui.fragment.HpGoodsDetailTwoFragment
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.view.Dialog.ShareDialog
import com.ralvito.jingxuan.viewmodel.CollectionViewModel
import com.ralvito.jingxuan.viewmodel.GoodsDetailModel
import kotlinx.android.synthetic.main.activity_hp_goods_detail.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import top.zibin.luban.Luban
import java.io.File
import java.util.ArrayList
import kotlin.properties.Delegates

/**
 * Holds the state that its fragments and the SKU chooser read: the current id, the detail bean,
 * the SPU matching that id, the fetched SKU data, the pending items and the quantity.
 */
class HpGoodsDetailActivity : BaseActivity() {

    /**
     * Both fragments are built with the activity, so the mGoodsId observer can write to
     * oneFragment even before setupViews adds it.
     */
    private val oneFragment: HpGoodsDetailOneFragment = HpGoodsDetailOneFragment()
    private val twoFragment: HpGoodsDetailTwoFragment = HpGoodsDetailTwoFragment()
    private var cityCode = ""
    lateinit var viewModel: GoodsDetailModel
    private var pendingItems: ArrayList<String> = ArrayList()
    /**
     * Starts at 1 and changes only through setQuantity.
     */
    private var quantity = 1
    /**
     * Runs on every assignment, but acts only when the new id is non-empty and differs from the
     * old one. The first assignment in loadData starts from "", so it refreshes oneFragment but
     * skips the favourite check.
     */
    var mGoodsId: String by Delegates.observable("") { _, oldId, newId ->
        if (oldId != newId && newId.isNotEmpty()) {
            oneFragment.goodId = newId
            oneFragment.updateSpuInfo()
            // Another SKU chosen: its own favourite mark is asked for, so 收藏 picks the right request.
            if (oldId.isNotEmpty()) ViewModelProviders.of(this).get(CollectionViewModel::class.java).checkGoodsCollected(App.userId, newId)
        }
    }

    /**
     * The status bar is made transparent before super.onCreate. The content view must be set
     * before loadData, because loadData already touches views. Observing after the loads still
     * works, since LiveData hands its latest value to a new observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(this, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hp_goods_detail)
        loadData()
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Both fragments are added once and then only shown or hidden, so each keeps its state
        // across tab switches.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.flContainer, oneFragment)
            add(R.id.flContainer, twoFragment)
            show(oneFragment)
            hide(twoFragment)
            commit()
        }

        ivGoodsBack.setOnClick { finish() }
        ivGoodsBack2.setOnClick { finish() }
        tvGoodsGoHome.setOnClick {
            EventBus.getDefault().post(EventGoHome())
            finish()
        }
        // Clicking a tab that is already selected does nothing, so the slide animation never
        // replays on it.
        tvGoOne.setOnClick {
            if (!tvGoOne.isSelected) selectDetailTab()
        }
        tvGoTwo.setOnClick {
            if (!tvGoTwo.isSelected) selectServiceTab()
        }
        ivShopCartIcon.setOnClick {
            finish()
            EventBus.getDefault().post(EventGoHome(2))
        }
        // The red and yellow buttons behave the same; only their labels differ, set in
        // refreshActionButtons.
        tvGoodRed.setOnClick {
            if (isGoodInfoValid()) addToCart() else ToastUtil.showText("获取商品信息失败")
        }
        tvGoodYellow.setOnClick {
            if (isGoodInfoValid()) addToCart() else ToastUtil.showText("获取商品信息失败")
        }

        floatButton.setOnClickListener {
            CommonWebActivity.start(this, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "联系客服")
        }
    }

    private fun loadData() {
        // Falls back to a fixed default code when none is stored. Every view-model request on this
        // screen uses this value.
        cityCode = PrefUtils.getString(this, "CITYCODE", "610100")
        StatusBarUtils.adjustViewHeight(this, clTopOne)
        StatusBarUtils.adjustViewHeight(this, clTopTwo)
        tvGoOne.isSelected = true

        // The !! throws if the extra is absent. The companion start always supplies it.
        mGoodsId = intent.getStringExtra("goodsId")!!

        viewModel = ViewModelProviders.of(this).get(GoodsDetailModel::class.java)
        viewModel.loadGoodDetails(mGoodsId, cityCode)
        viewModel.loadStorageCenter(mGoodsId, cityCode)
        loadShoppingCart()
    }

    private fun loadShoppingCart() {
        viewModel.loadShoppingCart(App.userId, cityCode)
    }

    private fun observeViewModel() {
        // Success only fills state when the bean has a non-null spu list. Any failed response
        // leaves goodBean untouched.
        viewModel.getGoodDetailsResult().observe(this) { response ->
            if (handleResponse(response)) {
                goodBean = response!!.resp?.data
                if (isGoodInfoValid()) {
                    // first throws NoSuchElementException when no SPU's id equals mGoodsId. This
                    // is the first point where the lateinit spuBean gets a value.
                    spuBean = goodBean!!.spu!!.first { bean -> bean.id == mGoodsId }
                    // Only services of type 32 and 33 are listed
                    serviceList.addAll(spuBean.service.filter { it.type == "32" || it.type == "33" })
                    refreshActionButtons()
                }
            } else {
                // A failed detail load makes the bottom action bar invisible, so no cart or buy
                // action can start without data.
                clGoodBottom.setInvisible(true)
            }
        }
        viewModel.getCartResult().observe(this) { response ->
            when (response!!.status) {
                WrapResponse.Status.SUCCESS -> {
                    val cartData = response.resp?.data
                    if (cartData != null && cartData.isNotEmpty()) {
                        tvShopCartNum.setVisible(true)
                        // The badge counts cart entries, not units: a cart holding one entry of 5
                        // pieces and two single items shows "3".
                        tvShopCartNum.text = response.resp!!.data.size.toString()
                    } else {
                        tvShopCartNum.setVisible(false)
                    }
                }
                else -> {
                }
            }
        }
        viewModel.getSpecificationResult().observe(this) { response ->
            if (handleResponse(response)) {
                skuBean = response!!.resp!!.data
                // The "selectSku" tag is what the add-to-cart observer later uses to find and
                // close this dialog.
                HpChooseSkuFragment.newInstance(1).show(supportFragmentManager.beginTransaction(), "selectSku")
            }
        }
        viewModel.getAddToCartResult().observe(this) {
            if (handleResponse(it)) {
                (supportFragmentManager.findFragmentByTag("selectSku") as? DialogFragment)?.dismiss()
                ToastUtil.showText("加入购物车成功")
                // Reloads the badge here and notifies other screens through EventRefreshShopCart,
                // so both stay in step after an add.
                loadShoppingCart()
                EventBus.getDefault().post(EventRefreshShopCart())
            }
        }
    }

    /**
     * Guards every !! on goodBean and its spu list elsewhere in this class.
     */
    private fun isGoodInfoValid() = goodBean != null && goodBean!!.spu != null

    private fun refreshActionButtons() {
        // A measureService of 0 leaves only the yellow button, labelled for booking customisation.
        // Any other value shows both buttons as buy and add-to-cart.
        if (goodBean!!.server.measureService == 0) {
            tvGoodRed.setVisible(false)
            tvGoodYellow.text = "预约定制"
        } else {
            tvGoodRed.setVisible(true)
            tvGoodRed.text = "购买"
            tvGoodYellow.text = "加入购物车"
        }
    }

    /**
     * Starts the chain: specification request, then the SKU chooser on success, then the
     * add-to-cart result handling in observeViewModel.
     */
    fun addToCart() {
        // When the user is not logged in, they are sent to login and no add-to-cart request is
        // made.
        if (!App.isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        showProgressDialog()
        viewModel.loadSpecification(mGoodsId, cityCode)
    }

    /**
     * Opens the share dialog only once detail data is valid. The channel label chosen there goes
     * through the storage-permission check before any share runs.
     */
    fun showSpecSelector() {
        if (isGoodInfoValid()) {
            ShareDialog(this) { channel -> shareWithStoragePermission(channel) }.show()
        } else {
            ToastUtil.showText("获取商品信息失败")
        }
    }

    private fun shareWithStoragePermission(type: String) {
        // If the permission is already held, sharing goes straight on. Otherwise an explanation
        // dialog precedes the request, and both denial callbacks are empty, so a refusal just
        // drops the share.
        if (PermissionManagerActivity.checkPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            dispatchShare(type)
        } else {
            AlertDialog.Builder(this).setMessage("需要您的存储权限，请允许。").setPositiveButton(getString(R.string.go_to_allow)) { _, _ ->
                PermissionManagerActivity.requestPermission(this, object : PermissionManagerActivity.Callback {
                    override fun onGranted() {
                        dispatchShare(type)
                    }

                    override fun onDenied() {}

                    override fun onDeniedForever() {}
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }.show()
        }
    }

    private fun dispatchShare(type: String) {
        // The channel strings must match the labels that ShareDialog passes to its callback; any
        // other value does nothing. Each share uses the SKU chosen now.
        spuBean = goodBean!!.spu!!.first { bean -> bean.id == mGoodsId }
        // The moments label opens the poster screen with the id, the first picture, the display
        // name and the formatted text "price/unit", for example "12.5/件" for price 12.5 and unit
        // 件.
        when (type) {
            "朋友圈" -> SharePosterActivity.start(this, mGoodsId, spuBean.pics[0].pic, spuBean.showName, PriceFormatter.format("${spuBean.price}/${spuBean.unit}"))
            "微博" -> shareToWeibo()
            "微信" -> shareToWeChatMiniProgram()
        }
    }

    private fun shareToWeibo() {
        // The text ends with a fixed app link on a new line after the goods name.
        val shareText = "我在示例优选发现了一件宝贝：${spuBean.showName}，快来看看吧！\nhttp://appurl.me/YOUR_LINK_ID"
        Glide.with(this).downloadOnly().load(spuBean.pics[0].pic).listener(object : RequestListener<File> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                ToastUtil.showText("获取商品图片失败")
                // Returning true marks the event as handled, so Glide does not pass the file on to
                // the target; that is why both targets are empty.
                return true
            }

            override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                print("成功")
                if (resource != null) {
                    // Compression and file work run on a background thread; only the launch goes
                    // back to the UI thread.
                    doAsync {
                        // get() compresses synchronously and returns one file per input. f[0] is
                        // the only one, since a single file was loaded.
                        val f = Luban.with(this@HpGoodsDetailActivity).load(resource).ignoreBy(1).get()
                        val intent = ShareHelper.buildIntent(ShareHelper.ShareContent.Builder().setImagePath(f[0].absolutePath).setText(shareText).build())
                        // The !! throws if ShareConfig has no target package.
                        runOnUiThread { ShareLauncher(this@HpGoodsDetailActivity, ShareConfig.getTargetPackage()!!).launch(ShareHelper.prepareIntent(intent)) }
                    }
                } else {
                    ToastUtil.showText("获取商品图片失败")
                }
                return true
            }
        }).into(WeChatShareTarget())
    }

    private fun shareToWeChatMiniProgram() {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "\"https://www.shop.example\""
        miniProgramObj.withShareTicket = true
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"
        // The path carries the goods id plus App's city name and code, not this screen's cityCode,
        // along with a fixed channel parameter.
        miniProgramObj.path = "pages/classifications_fan/classifications_list_fan/classifications_detail_fan/classifications_detail_fan?detailId=${mGoodsId}&cityName=${App.cityName}&cityCode=${App.cityCode}&channel=4"

        val img = WXMediaMessage(miniProgramObj)
        img.title = spuBean.showName
        // The description is left empty, so the title and thumbnail carry the message.
        img.description = ""

        val pic = spuBean.pics[0].pic
        Glide.with(this).downloadOnly().load(pic).listener(object : RequestListener<File> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                ToastUtil.showText("获取商品图片失败")
                return true
            }

            override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                print("成功")
                if (resource != null) {
                    doAsync {
                        val f = Luban.with(this@HpGoodsDetailActivity).load(resource).ignoreBy(1).get()
                        val bitmap = BitmapFactory.decodeFile(f[0].absolutePath)
                        // The thumbnail comes from the compressed copy, not the original download,
                        // to keep thumbData small.
                        img.thumbData = bitmap.compressToBytes(false)
                        val req = SendMessageToWX.Req()
                        req.transaction = "shareMin"
                        req.message = img
                        req.scene = 0
                        // The request is built and sent from the background thread, using the
                        // message object captured from the outer method.
                        App.wxApi.sendReq(req)
                    }
                } else {
                    ToastUtil.showText("获取商品图片失败")
                }
                return true
            }
        }).into(MomentsShareTarget())
    }

    /**
     * Keeps the two tab flags mutually exclusive so the click guards in setupViews stay correct.
     */
    fun selectDetailTab() {
        tvGoOne.isSelected = true
        tvGoTwo.isSelected = false
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.goods_basic_slide_down, 0)
            hide(twoFragment)
            show(oneFragment)
            commit()
        }
    }

    /**
     * Mirrors selectDetailTab with the slide-up animation and the second fragment shown.
     */
    fun selectServiceTab() {
        tvGoTwo.isSelected = true
        tvGoOne.isSelected = false
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.goods_detail_slide_up, 0)
            hide(oneFragment)
            show(twoFragment)
            commit()
        }
    }

    fun getGoodsId() = this.mGoodsId

    private var goodBean: HpGoodInfoDataBean? = null

    fun getGoodBeanInfo() = goodBean

    /**
     * Reading getCurrentSpu before a valid detail result has arrived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var spuBean: HpGoodsInfoSpuBean

    fun getCurrentSpu() = spuBean

    /**
     * Set only by a successful specification result, so getSkuBean before that point throws.
     */
    private lateinit var skuBean: SkuDataBean

    fun getSkuBean() = skuBean

    /**
     * Filled from the detail result and sent whole to ServiceDescActivity.
     */
    private val serviceList: ArrayList<HpGoodsInfoSpuBean.ServiceBean> = ArrayList()

    fun getOneFragment() = oneFragment

    fun openServiceDesc() {
        Intent(this, ServiceDescActivity::class.java).apply {
            putExtra("serviceDesc", serviceList)
            startActivity(this)
        }
    }

    /**
     * Exactly one of the two top bars is visible at any time.
     */
    fun setTopBarMode(isAlternative: Boolean) {
        clTopOne.setVisible(!isAlternative)
        clTopTwo.setVisible(isAlternative)
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach this one; the getter,
     * however, returns this live list.
     */
    fun setPendingItems(list: ArrayList<String>) {
        this.pendingItems.clear()
        this.pendingItems.addAll(list)
    }

    fun getPendingItems() = this.pendingItems

    fun updateSelectedAttr(attr: String) {
        oneFragment.setAttrText(attr)
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    fun getQuantity() = this.quantity

    companion object {
        /**
         * The only way this file launches the screen, and it supplies the goodsId extra that
         * loadData requires.
         */
        fun start(ctx: Context, id: String) {
            Intent(ctx, HpGoodsDetailActivity::class.java).apply {
                putExtra("goodsId", id)
                ctx.startActivity(this)
            }
        }
    }

    // The downloaded file is handled in the request listener.
    private class MomentsShareTarget : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        }
    }

    // The downloaded file is handled in the request listener.
    private class WeChatShareTarget : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        }
    }
}
