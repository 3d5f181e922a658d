/*
 * Loads four home-page sections (banner, coupon, classification with SKUs, and special topics)
 * from `MallApi`. Each load runs the request and the mapping on the IO scheduler. It turns the
 * response into Tangram-style `Card` objects serialised to a JSON string, wraps that in a
 * `DataWrapper` success or failure, and sets it on the main thread into that section's own
 * LiveData. The load methods share no state except `backgroundColor`, so they can be called in any
 * order or repeatedly. Each card's id matches the type string of its items, for example 1000 and
 * "1000" for classification.
 */
package com.ralvito.jingxuan.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import com.google.gson.Gson
import com.ralvevel.tools.CollectionUtils
import com.ralvevel.tools.DisplayUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.api.MallApi
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.BaseModel
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.EmptyResponse
import com.ralvito.jingxuan.model.HomeBannerBean
import com.ralvito.jingxuan.model.HomeBusinessBean
import com.ralvito.jingxuan.model.HomeClassificationAndSku
import com.ralvito.jingxuan.ui.adapter.tangram.json.Card
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardBannerStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.CardGridStyle
import com.ralvito.jingxuan.ui.adapter.tangram.json.Item
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData
import com.ralvito.retrofiturlmanager.LogUtils

class HomeViewModel : ViewModel() {

    /**
     * Background colour given to every card built in this class.
     */
    private val backgroundColor = "#ffffff"

    /**
     * Created as `MutableLiveData` so the `asMutableLiveData()` calls below can set values, while
     * the getters hand observers only the read-only `LiveData` type.
     */
    private val bannerLiveData: LiveData<DataWrapper<String>> = MutableLiveData()
    fun getBannerLiveData(): LiveData<DataWrapper<String>> = bannerLiveData

    private val classificationLiveData: LiveData<DataWrapper<String>> = MutableLiveData()
    fun getClassificationLiveData(): LiveData<DataWrapper<String>> = classificationLiveData

    private val businessLiveData: LiveData<DataWrapper<String>> = MutableLiveData()
    fun getBusinessLiveData(): LiveData<DataWrapper<String>> = businessLiveData

    private val couponLiveData: LiveData<DataWrapper<String>> = MutableLiveData()
    fun getCouponLiveData(): LiveData<DataWrapper<String>> = couponLiveData

    /**
     * A response that is null or has a non-zero `errorCode` becomes a failure carrying the server
     * message. Otherwise a single banner card is built. Any exception in the request or mapping
     * reaches the error consumer and is also stored as a failure.
     */
    fun loadBanner() {
        // The `!!` throws right here if the service is not set, before any LiveData is updated.
        val api: MallApi = HttpHelper.instance.apiService!!
        api.getHomeBannerList("1")
                .subscribeOn(Schedulers.io())
                .map { resp: HomeBannerBean ->
                    when {
                        isResponseError(resp) -> DataWrapper.failure<String>(ApiException(resp.message))

                        else -> DataWrapper.success(createBannerCard(resp.data).toJsonArrayString())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    bannerLiveData.asMutableLiveData().value = response
                }, { e ->
                    bannerLiveData.asMutableLiveData().value = DataWrapper.failure(e)
                })
    }

    /**
     * Only the response's `errorCode` is read. On success the card is static, built from a local
     * drawable rather than from response data.
     */
    fun loadCoupon() {
        val api: MallApi = HttpHelper.instance.apiService!!
        api.getSoonExpireCoupons()
                .subscribeOn(Schedulers.io())
                .map { resp: EmptyResponse ->
                    when {
                        // `errorCode` is checked directly here rather than through
                        // `isResponseError`.
                        resp.errorCode != 0 -> DataWrapper.failure<String>(ApiException(resp.message))

                        else -> DataWrapper.success(createCouponCard().toJsonArrayString())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    couponLiveData.asMutableLiveData().value = response
                }, { e ->
                    couponLiveData.asMutableLiveData().value = DataWrapper.failure(e)
                })
    }

    /**
     * The subscription and all result handling happen in `bindClassificationAndSku`.
     */
    fun loadClassification() {
        val api: MallApi = HttpHelper.instance.apiService!!
        api.getHomePageData().bindClassificationAndSku()
    }

    /**
     * Builds the special-topic card and passes the response's `specialTopicName` to it as the
     * title for every topic.
     */
    fun loadBusiness() {
        val api: MallApi = HttpHelper.instance.apiService!!
        api.getSpecialTopics("1")
                .subscribeOn(Schedulers.io())
                .map { resp: HomeBusinessBean ->
                    when {
                        isResponseError(resp) -> DataWrapper.failure<String>(ApiException(resp.message))

                        // Null data fails here before the `!!` below can run. A null
                        // `topicParamVo` would still throw inside `map`, and that exception ends
                        // up as a failure through the error consumer.
                        resp.data == null -> DataWrapper.failure<String>(ApiException("data is null"))

                        else -> DataWrapper.success(
                                // 把特殊主题标题传给特殊主题数据
                                createTopicCard(resp.data!!.topicParamVo!!, resp.data!!.specialTopicName).toJsonArrayString()
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    businessLiveData.asMutableLiveData().value = response
                }, { e ->
                    businessLiveData.asMutableLiveData().value = DataWrapper.failure(e)
                })
    }

    /**
     * One-column card with one item. Its message passes the drawable resource id, as a decimal
     * string under "imgUrl", instead of a web address. The padding array is given as raw numbers,
     * with only the top value set.
     */
    private fun createCouponCard(): Card =
            Card.Builder()
                    .id(2000.toString())
                    .type("container-oneColumn")
                    .style(CardGridStyle.Builder()
                            .bgColor(backgroundColor)
                            // 上间距6
                            .padding(intArrayOf(6, 0, 0, 0))
                            .build()
                    )
                    .items(listOf(
                            Item.Builder()
                                    .type(2000.toString())
                                    .msg(mapOf("imgUrl" to "${R.drawable.image_home_coupon}"))
                                    .build()
                    ))
                    .build()

    /**
     * Builds one-column card id 500, whose single item has no message. It needs no network data,
     * so the caller can show it before any load finishes.
     */
    fun createPlaceholderCard(): Card = Card.Builder()
            .id(500.toString())
            .type("container-oneColumn")
            .style(CardGridStyle.Builder().bgColor(backgroundColor).build())
            .items(listOf(Item.Builder().type(500.toString()).build()))
            .build()

    /**
     * True for a null model or any non-zero `errorCode`, so zero is the only success code
     * accepted.
     */
    private fun isResponseError(model: BaseModel<*>?): Boolean = model == null || model.errorCode != 0

    /**
     * Merges the classification and SKU lists from one response into a single JSON array. The
     * classification card comes first and the SKU card second, and the JSON keeps that order. This
     * path serialises with `Gson` directly, while the other sections use `toJsonArrayString`.
     */
    private fun Observable<HomeClassificationAndSku>.bindClassificationAndSku() {
        this.subscribeOn(Schedulers.io())
                .map { resp: HomeClassificationAndSku ->
                    when {
                        isResponseError(resp) -> DataWrapper.failure<String>(ApiException(resp.message))

                        resp.data == null -> DataWrapper.failure<String>(ApiException("data is null"))

                        else -> {
                            // Both builders below always return a card, even for null or empty
                            // lists, which then yield cards with no items.
                            val cardList = mutableListOf<Card>()
                            cardList += createClassificationCard(resp.data.oneClassificationList)
                            cardList += createSkuCard(resp.data.skuDataList)
                            when {
                                cardList.isEmpty() -> DataWrapper.failure<String>(ApiException("data is null or empty"))

                                else -> DataWrapper.success(Gson().toJson(cardList))
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    classificationLiveData.asMutableLiveData().value = response
                }, { e ->
                    LogUtils.log("${HomeViewModel::class.java.simpleName} ${e.message}")
                    // Logged before being stored, so failures on this section also appear in the
                    // log.
                    classificationLiveData.asMutableLiveData().value = DataWrapper.failure(e)
                })
    }

    /**
     * A null or empty list gives a banner card with no items, not a failure. Each bean becomes one
     * item of type "1". The card auto-scrolls every 2000 ms, loops without end, and uses an item
     * ratio of 1.7. Indicator images are passed as drawable resource ids in string form.
     */
    private fun createBannerCard(data: List<HomeBannerBean.DataBean>?): Card =
            Card.Builder()
                    .id(1.toString())
                    .type("container-banner")
                    .style(CardBannerStyle.Builder()
                            .bgColor(backgroundColor)
                            .itemRatio(1.7f)
                            .indicatorGravity("center")
                            .indicatorPosition("inside")
                            .indicatorImgNormal("${R.drawable.home_top_banner_indicator_normal}")
                            .indicatorImgSelected("${R.drawable.home_top_banner_indicator_selected}")
                            .indicatorGap(6)
                            .indicatorMargin(10)
                            .autoScroll(2000L)
                            .infinite(true)
                            .build()
                    )
                    .items(if (CollectionUtils.isEmpty(data)) emptyList() else data!!.map { bean ->
                        Item.Builder()
                                .type(1.toString())
                                .msg(bean)
                                .build()
                    }.toList())
                    .build()

    /**
     * Five-column grid with one item per first-level classification bean. Null or empty input
     * yields the card with no items.
     */
    private fun createClassificationCard(data: List<HomeClassificationAndSku.DataBean.OneClassificationListBean>?): Card =
            Card.Builder()
                    .id(1000.toString())
                    .type("container-fiveColumn")
                    .style(CardGridStyle.Builder()
                            .bgColor(backgroundColor)
                            // 上间距6
                            .padding(intArrayOf(6, 0, 0, 0))
                            .build()
                    )
                    .items(if (CollectionUtils.isEmpty(data)) emptyList() else data!!.map { bean ->
                        Item.Builder()
                                .type(1000.toString())
                                .msg(bean as HomeClassificationAndSku.DataBean.OneClassificationListBean)
                                .build()
                    }.toList())
                    .build()


    /**
     * One-column SKU list with a header image whose size is converted from dp to px through the
     * application context. Building it changes the response beans, as noted below.
     */
    private fun createSkuCard(data: List<HomeClassificationAndSku.DataBean.SkuDataListBean>?): Card =
            Card.Builder()
                    .id(3000.toString())
                    .type("container-oneColumn")
                    .style(CardGridStyle.Builder().bgColor(backgroundColor).build())
                    .header(Item.Builder()
                            .type("head")
                            .msg(mapOf(
                                    "imgUrl" to "${R.drawable.img_home_header_home_improvement}",
                                    "imgWidth" to DisplayUtils.dpToPx(App.application, 164f),
                                    "imgHeight" to DisplayUtils.dpToPx(App.application, 19f)
                            ))
                            .build())
                    .items(if (CollectionUtils.isEmpty(data)) emptyList() else data!!.map { bean ->
                        if (CollectionUtils.isNotEmpty(bean.pics)) {
                            // Copies the first picture into `skuImageUrl` on the bean itself. A
                            // bean with an empty `pics` list keeps whatever `skuImageUrl` it
                            // already had.
                            bean.skuImageUrl = bean.pics[0].pic
                        }
                        Item.Builder()
                                .type(3000.toString())
                                .msg(bean as HomeClassificationAndSku.DataBean.SkuDataListBean)
                                .build()
                    }.toList())
                    .build()

    // 只有一个主题时单列展示，否则两列展示
    private fun createTopicCard(data: List<HomeBusinessBean.DataBean.TopicParamVoBean>?, title: String): Card =
            Card.Builder()
                    .id(4000.toString())
                    .type(when (data?.size) {
                        // `data?.size` of exactly 1 picks one column. A size of 0, 2 or more, or a
                        // null list (size null) all fall to two columns. For example, three topics
                        // give "container-twoColumn".
                        1 -> "container-oneColumn"
                        else -> "container-twoColumn"
                    })
                    .style(CardGridStyle.Builder()
                            .bgColor(backgroundColor)
                            .padding(intArrayOf(0, 16, 10, 16))
                            // 上间距4
                            .margin(intArrayOf(DisplayUtils.dpToPx(App.application, 4f), 0, 0, 0))
                            .vGap(DisplayUtils.dpToPx(App.application, 2f))
                            .hGap(DisplayUtils.dpToPx(App.application, 2f))
                            .build()
                    )
                    .header(Item.Builder()
                            .type("head")
                            .msg(mapOf(
                                    "imgUrl" to "${R.drawable.img_home_header_discovery}",
                                    "imgWidth" to DisplayUtils.dpToPx(App.application, 152f),
                                    "imgHeight" to DisplayUtils.dpToPx(App.application, 22f)
                            ))
                            .build())
                    .items(if (CollectionUtils.isEmpty(data)) emptyList() else data!!.map { bean ->
                        // 给特殊主题标题
                        bean.title = title
                        Item.Builder()
                                .type(4000.toString())
                                .msg(bean)
                                .build()
                    }.toList())
                    .build()
}
