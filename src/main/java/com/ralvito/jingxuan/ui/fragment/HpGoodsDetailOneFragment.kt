/*
 * Shows the first page of a goods detail screen: an image banner, price, name, reference prices,
 * service info, storage centers and a collect toggle. It gets its data from two view models scoped
 * to the host activity. It registers observers on their results, and those observers fill the
 * views as responses arrive. Clicks and scroll or pull gestures are passed back to the host
 * activity, for example to switch the top bar, open the spec selector, add to cart or move to the
 * next tab. The collect state lives in one flag, which decides whether a tap collects or
 * uncollects.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.liaoinstan.springview.widget.SpringView
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.view.setOnClick as click
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setVisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.GoodDetailsBean
import com.ralvito.jingxuan.model.GoodsIsCollectionModel
import com.ralvito.jingxuan.model.HpGoodInfoDataBean
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean
import com.ralvito.jingxuan.model.StorageCenterListBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.ui.activity.ShowImageActivity
import com.ralvito.jingxuan.ui.activity.StorageCenterActivity
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.image.ImageConfig
import com.ralvito.jingxuan.utils.image.ImageLoaders
import com.ralvito.jingxuan.view.EmptyFooter
import com.ralvito.jingxuan.view.ObserveScrollView
import com.ralvito.jingxuan.viewmodel.CollectionViewModel
import com.ralvito.jingxuan.viewmodel.GoodsDetailModel
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_hp_goods_detail_one.*

class HpGoodsDetailOneFragment : BaseFragment() {

    // Null until onActivityCreated casts the host. Lambdas use ?. and setup code uses !!, so setup
    // must run after that cast.
    private var activity: HpGoodsDetailActivity? = null

    // Both models come from ViewModelProviders.of(activity), so this fragment shares the same
    // instances with its host activity and any sibling fragments.
    private lateinit var viewModel: GoodsDetailModel
    private lateinit var collectionModel: CollectionViewModel

    private var goodInfo: HpGoodInfoDataBean? = null
    private var spuBean: HpGoodsInfoSpuBean? = null

    // Changed only by setCollectIcon, so it always matches the drawn icon. It is read when the
    // collect button is tapped.
    private var collected = false

    // The same list goes to the banner and to ShowImageActivity, so a banner click position
    // indexes straight into it.
    private val picUrls: ArrayList<String> = arrayListOf()

    // Stays empty until onActivityCreated copies the id from the host activity.
    var goodId = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activity = this.getActivity() as HpGoodsDetailActivity

        viewModel = ViewModelProviders.of(activity!!).get(GoodsDetailModel::class.java)
        collectionModel = ViewModelProviders.of(activity!!).get(CollectionViewModel::class.java)
        goodId = activity!!.getGoodsId()

        // Observers are registered before setupViews sends the collection check, so its result has
        // a listener waiting.
        observeViewModels()
        bindClickListeners()

        setupViews()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Inflates the layout here so the synthetic view references used later resolve.
        inflateLayout(R.layout.fragment_hp_goods_detail_one)
    }

    private fun setupViews() {
        // Falls back to the given default city when no city preference has been saved.
        tvSongzhi.text = PrefUtils.getString(activity!!, PrefUtils.keySelectCity, "西安")
        changeStateView.setContentWithArrow("上拉查看商品详情", true)
        // The header is disabled, so only the footer (pull up) gesture is used.
        svGoodsOne.setEnableHeader(false)
        svGoodsOne.type = SpringView.Type.FOLLOW
        svGoodsOne.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                setPullHint(true)
                // The refresh is finished after a 1000 ms delay, and the hint is reset right away.
                Handler().postDelayed({ svGoodsOne.onFinishFreshAndLoad() }, 1000)
            }

            override fun onLoadmore() {
                // After 300 ms the pull is finished, the activity switches to its service tab and
                // the hint is reset for when the user returns.
                Handler().postDelayed({
                    svGoodsOne.onFinishFreshAndLoad()
                    activity?.selectServiceTab()
                    setPullHint(true)
                }, 300)
            }
        })
        // When the footer reports finished as true, setPullHint(false) shows the release text.
        // When it reports false, the pull-up text returns.
        svGoodsOne.footer = EmptyFooter { finished -> setPullHint(!finished) }

        // Makes the banner square: its height is set to the screen width. This only happens when
        // the parent is a ConstraintLayout.
        val viewLp = goodDetailsBanner.layoutParams
        if (viewLp is ConstraintLayout.LayoutParams) {
            viewLp.height = DisplayUtils.getScreenWidth()
            goodDetailsBanner.layoutParams = viewLp
        }

        collectionModel.checkGoodsCollected(App.userId, goodId)
    }

    private fun bindClickListeners() {
        svParent.setScrollViewListener(object : ObserveScrollView.OnScrollChangedListener {
            // The threshold is in pixels. At density 2, 50dp is 100px, so y = 101 turns on top bar
            // mode and y = 100 turns it off.
            override fun onScrollChanged2(
                scrollView: ObserveScrollView,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                // Switch the top bar mode once scrolled past 50dp
                if (y > DisplayUtils.dpToPx(this@HpGoodsDetailOneFragment, 50f)) {
                    activity?.setTopBarMode(true)
                } else {
                    activity?.setTopBarMode(false)
                }
            }
        })
        tvGoodShare.click {
            activity?.showSpecSelector()
        }

        tvGoodCollect.click {
            // The icon is not changed here. It changes only when the collect or uncollect result
            // observer sees success.
            if (collected) {
                collectionModel.uncollectGoods(App.userId, goodId)
            } else {
                collectionModel.collectGoods(App.userId, goodId)
            }
        }

        infoTwo.click {
            activity?.addToCart()
        }

        infoFive.click {
            // The storage page opens only when the delivery label is visible. The storage observer
            // hides that label when there is exactly one center.
            if (infoFive.visibility == View.VISIBLE) {
                val goodIsHaveStorageCenter = tvGoodDelivery.visibility == View.VISIBLE
                if (goodIsHaveStorageCenter) {
                    StorageCenterActivity.start(activity!!, goodId)
                }
            }
        }

        clServiceGuard.click {
            CommonWebActivity.start(activity!!, "https://service.example/serviceGuarantee/2019021401.html", "服务保障")
        }

        goodDetailsBanner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                ShowImageActivity.start(getActivity()!!, picUrls, position)
            }
        })
    }

    private fun observeViewModels() {
        // Responses that fail the silent check are dropped. The page updates only when the data
        // carries an spu list.
        viewModel.getGoodDetailsResult().observe(this, Observer<WrapResponse<GoodDetailsBean>> { response ->
            if (!checkResponseSilently(response)) return@Observer
            goodInfo = response!!.resp?.data
            goodInfo?.spu?.let { updateSpuInfo() }
        })

        viewModel.getStorageCenterResult().observe(this, Observer<WrapResponse<StorageCenterListBean>> { response ->
            when (response!!.status) {
                WrapResponse.Status.SUCCESS -> {
                    // A null or empty center list hides the whole storage row.
                    if (response.resp?.data.isNullOrEmpty()) {
                        infoFive.setGone()
                        return@Observer
                    }
                    val data = response.resp!!.data
                    if (data.isEmpty()) {
                        infoFive.setGone()
                        return@Observer
                    }
                    // Only the first center is shown. With two or more centers the delivery label
                    // stays visible, and that enables the row's click.
                    val storageCenterBean = data[0]
                    tvGoodStorage.text = storageCenterBean.storeName
                    tvGoodStorageDetail.text = storageCenterBean.storePosition
                    if (data.size == 1) {
                        tvGoodDelivery.setVisible(false)
                    }
                }

                else -> {
                    infoFive.setGone()
                }
            }

        })

        // Any non-null data counts as collected. Non-success responses are ignored, so the icon
        // keeps its current state.
        collectionModel.getIsCollectedResult().observe(this, Observer<WrapResponse<GoodsIsCollectionModel>> { response ->
            when (response!!.status) {
                WrapResponse.Status.SUCCESS -> {
                    val result = response.resp!!
                    if (result.data == null) {
                        setCollectIcon(false)
                    } else {
                        setCollectIcon(true)
                    }
                }

                else -> {
                }
            }
        })

        // Failures show a toast through the check, and the icon keeps its state.
        collectionModel.getUncollectResult().observe(this, Observer<WrapResponse<CommonModel>> { response ->
            if (!checkResponseWithToast(response)) return@Observer
            setCollectIcon(false)
        })

        collectionModel.getCollectResult().observe(this, Observer<WrapResponse<CommonModel>> { response ->
            if (!checkResponseWithToast(response)) return@Observer
            setCollectIcon(true)
        })
    }

    fun updateSpuInfo() {
        if (goodInfo == null) return
        // Picks the spu entry whose id equals goodId, the id of the goods this page shows.
        spuBean = goodInfo!!.spu!!.first { it.id == goodId }

        if (spuBean == null) return
        loadBannerImages()

        tvGoodPrice.text = spuBean!!.price
        tvGoodName.text = spuBean!!.showName

        updateComparePrice()

        val server = goodInfo!!.server
        // When both services equal 1, the service row is hidden. Otherwise the supported service
        // text is shown, and the yellow heart is visible only when measureService is 0.
        if (server.installService == 1 && server.measureService == 1) {
            infoThree.setGone()
        } else {
            tvGoodService.text = server.supportService
            if (server.measureService == 0) {
                tvGoodYellowHeart.setVisible(true)
            } else {
                tvGoodYellowHeart.setGone()
            }
        }
    }

    private fun updateComparePrice() {
        val marketPrice = spuBean!!.marketPrice
        val eCommercePrice = spuBean!!.geteCommercePrice()
        // The joined string is empty only when both prices are empty. For example, market "99" and
        // e-commerce "" gives "99", so the later market-only branch sets the text.
        if (TextUtils.isEmpty(marketPrice + eCommercePrice)) {
            tvGoodComparePrice.setGone()
        }
        if (marketPrice.isNotEmpty() && eCommercePrice.isNotEmpty()) {
            tvGoodComparePrice.text = "市场参考价: ¥ $marketPrice  电商参考价: ¥ $eCommercePrice"
        }
        if (marketPrice.isNotEmpty() && eCommercePrice.isEmpty()) {
            tvGoodComparePrice.text = "市场参考价: ¥ $marketPrice"
        }
        if (eCommercePrice.isNotEmpty() && marketPrice.isEmpty()) {
            tvGoodComparePrice.text = "电商参考价: ¥ $eCommercePrice"
        }
    }

    // Keeps the top drawable and the collected flag changing together.
    private fun setCollectIcon(isCollected: Boolean) {
        if (!isCollected) {
            tvGoodCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.good_collect_no, 0, 0)
            collected = false
        } else {
            tvGoodCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.good_collect_yes, 0, 0)
            collected = true
        }
    }

    private fun loadBannerImages() {
        // Cleared first so that repeated spu updates replace the images instead of appending to
        // them.
        picUrls.clear()
        for (picBean in spuBean!!.pics) {
            picUrls.add(picBean.pic)
        }

        goodDetailsBanner.setBannerStyle(2)
        goodDetailsBanner.setImageLoader(GoodsImageLoader())
        goodDetailsBanner.setImages(picUrls)
        // Autoplay interval in milliseconds.
        goodDetailsBanner.setDelayTime(3000)
        goodDetailsBanner.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The true branch shows the pull-up prompt with the arrow flag set. The false branch shows the
    // release prompt with the flag cleared.
    private fun setPullHint(haveMore: Boolean) {
        if (haveMore) {
            changeStateView.setContentWithArrow("上拉查看商品详情", true)
        } else {
            changeStateView.setContentWithArrow("松开查看商品详情", false)
        }
    }

    // Public so the host can push the chosen spec. An empty attr shows the selection prompt and
    // clears the selected text.
    fun setAttrText(attr: String) {
        if (attr.isEmpty()) {
            tvGoodAttr.text = "请选择规格数量"
            tvSelectedGoodAttr.text = ""
        } else {
            tvGoodAttr.text = "已选"
            tvSelectedGoodAttr.text = attr
        }
    }

    // Adapts the banner library's loader to ImageLoaders with an empty config. The path is passed
    // on unchanged.
    private inner class GoodsImageLoader : ImageLoader() {

        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            ImageLoaders.load(path, imageView, ImageConfig.newEmptyBuilder().build())
        }
    }

}
