/*
 * Wraps the collection requests sent through HttpHelper: listing a user's collected goods,
 * collecting and uncollecting a SKU, and checking whether one SKU is collected. Each public call
 * starts an asynchronous request and returns at once. Its callback later writes the outcome into a
 * LiveData, which the screen reads through the matching getter or through goodsList. Apart from
 * these holders, the only shared state is askedSkuId, which ties status answers to the latest
 * status request.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.CollectionGoodsBean
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.GoodsIsCollectionModel
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class CollectionViewModel : ViewModel() {
    /**
     * Captured once when the view model is built; loadCollectionGoods uses this reference, while
     * the other request methods read HttpHelper.instance on every call.
     */
    private var httpManager = HttpHelper.instance
    /**
     * Stays empty until uncollectGoods gets a response; an observer attached earlier receives
     * nothing.
     */
    private val uncollectResult: LiveData<WrapResponse<CommonModel>> = MutableLiveData()
    private val collectResult: LiveData<WrapResponse<CommonModel>> = MutableLiveData()
    /**
     * Written only by checkGoodsCollected's callbacks; each new value replaces the last, so an
     * observer sees just the latest status or error.
     */
    private val isCollectedResult: LiveData<WrapResponse<GoodsIsCollectionModel>> = MutableLiveData()
    /**
     * Empty until the first checkGoodsCollected call; after that it holds the skuId of the most
     * recent call.
     */
    private var askedSkuId = ""

    fun getUncollectResult(): LiveData<WrapResponse<CommonModel>> {
        return uncollectResult
    }

    fun getCollectResult(): LiveData<WrapResponse<CommonModel>> {
        return collectResult
    }

    fun getIsCollectedResult(): LiveData<WrapResponse<GoodsIsCollectionModel>> {
        return isCollectedResult
    }

    fun loadCollectionGoods(userId: String) {
        // apiService!! throws before any request starts if the service is null, so no callback
        // runs and nothing is posted for that attempt.
        httpManager.request(httpManager.apiService!!.getCollectionGoods(userId), object : BaseCallback<CollectionGoodsBean>(App.application) {
            override fun onSuccess(t: CollectionGoodsBean) {
                // goodsList is lazy, so its holder is created on first access, here or by an
                // earlier observer; assigning value goes through setValue, which LiveData accepts
                // only on the main thread.
                goodsList.asMutableLiveData().value = DataWrapper.Factory.create(t) as DataWrapper<CollectionGoodsBean>
            }

            override fun onError(message: String, code: Int) {
            }

            override fun onFailure(error: String?) {
            }
        })
    }

    /**
     * Every outcome is posted to uncollectResult: success carries the model, a server error carries
     * code and message with no body, and a network failure carries only the error text.
     */
    fun uncollectGoods(userId: String, skuId: String) {
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.deleteCollection(userId, skuId), object : BaseCallback<CommonModel>(App.application) {
            override fun onSuccess(t: CommonModel) {
                uncollectResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                uncollectResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                uncollectResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    /**
     * Mirrors uncollectGoods, but posts to collectResult so a collect and an uncollect in flight
     * together do not overwrite each other's outcome.
     */
    fun collectGoods(userId: String, skuId: String) {
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.saveCollection(userId, skuId), object : BaseCallback<CommonModel>(App.application) {
            override fun onSuccess(t: CommonModel) {
                collectResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                collectResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                collectResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    /**
     * Only the answer for the SKU asked for last is kept; if this is called twice quickly, an
     * earlier SKU's answer is left out, whichever arrives last.
     */
    fun checkGoodsCollected(userId: String, skuId: String) {
        // Set before the request is sent, so by the time any response arrives this field already
        // names the newest SKU asked for.
        askedSkuId = skuId
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.getCollectStatus(userId, skuId), object : BaseCallback<GoodsIsCollectionModel>(App.application) {
            override fun onSuccess(t: GoodsIsCollectionModel) {
                // skuId here is the value captured by this callback; asking for "A" then "B"
                // leaves askedSkuId at "B", so A's success finds "A" != "B" and is dropped while
                // B's is posted.
                if (skuId == askedSkuId) isCollectedResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                isCollectedResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                isCollectedResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    /**
     * Read as a property rather than through a getter like the other results; loadCollectionGoods
     * is its only writer in this class.
     */
    val goodsList: LiveData<DataWrapper<CollectionGoodsBean>> by lazy {
        MutableLiveData<DataWrapper<CollectionGoodsBean>>()
    }
}
