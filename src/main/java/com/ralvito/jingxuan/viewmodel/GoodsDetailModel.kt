/*
 * Backs a product page with five independent requests: product details, the user's cart, the
 * product's specifications, adding an item to the cart, and the storage centers for a SKU in a
 * city. Each load method sends one call through HttpHelper.instance. Its callback writes a
 * WrapResponse into the holder paired with that method, which the screen reads through the
 * matching getter. A success wraps the returned bean, a server error wraps the code and message
 * with a null body, and a network failure wraps the error text. No call depends on another, so
 * they may run in any order or at the same time.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.FindSpecificationBean
import com.ralvito.jingxuan.model.GoodDetailsBean
import com.ralvito.jingxuan.model.SelectShoppingCartBean
import com.ralvito.jingxuan.model.StorageCenterListBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class GoodsDetailModel : ViewModel() {
    /**
     * Declared as LiveData, so callers that receive these holders through the getters see a
     * read-only type; only this class's callbacks write to them.
     */
    private val goodDetailsResult: LiveData<WrapResponse<GoodDetailsBean>> = MutableLiveData()
    private val cartResult: LiveData<WrapResponse<SelectShoppingCartBean>> = MutableLiveData()
    private val specificationResult: LiveData<WrapResponse<FindSpecificationBean>> = MutableLiveData()
    private val addToCartResult: LiveData<WrapResponse<CommonModel>> = MutableLiveData()
    private val storageCenterResult: LiveData<WrapResponse<StorageCenterListBean>> = MutableLiveData()

    fun getGoodDetailsResult(): LiveData<WrapResponse<GoodDetailsBean>> {
        return goodDetailsResult
    }

    fun getCartResult(): LiveData<WrapResponse<SelectShoppingCartBean>> {
        return cartResult
    }

    fun getSpecificationResult(): LiveData<WrapResponse<FindSpecificationBean>> {
        return specificationResult
    }

    fun getAddToCartResult(): LiveData<WrapResponse<CommonModel>> {
        return addToCartResult
    }

    fun getStorageCenterResult(): LiveData<WrapResponse<StorageCenterListBean>> {
        return storageCenterResult
    }

    fun loadGoodDetails(id: String, area: String) {
        // apiService!! throws before the call is made when the service is null, so no result is
        // posted for that attempt.
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.getGoodDetails(id, area), object : BaseCallback<GoodDetailsBean>(App.application) {
            override fun onSuccess(t: GoodDetailsBean) {
                // No request id is kept, so after two quick calls with different ids, the response
                // that arrives last is the one held, whichever id it belongs to.
                goodDetailsResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                goodDetailsResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                goodDetailsResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    fun loadShoppingCart(userId: String, area: String) {
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.selectShoppingCart(userId, area), object : BaseCallback<SelectShoppingCartBean>(App.application) {
            override fun onSuccess(t: SelectShoppingCartBean) {
                // Written only by loadShoppingCart; a later call replaces the previous cart
                // snapshot rather than merging with it.
                cartResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                cartResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                cartResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    fun loadSpecification(id: String, area: String) {
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.findSpecifications(id, area), object : BaseCallback<FindSpecificationBean>(App.application) {
            override fun onSuccess(t: FindSpecificationBean) {
                specificationResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                specificationResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                specificationResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    fun addToCart(userId: String, skuId: String,
                  num: String, initPrice: String, needService: String, cityCode: String) {
        // All six arguments are strings passed straight through in this order; nothing is checked
        // or converted here, so an empty num or price reaches the server as it is.
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.addCartItem(
                userId, skuId, num, initPrice, needService, cityCode),
                object : BaseCallback<CommonModel>(App.application) {
                    override fun onSuccess(t: CommonModel) {
                        // Only addToCartResult changes here; cartResult keeps its old snapshot
                        // until loadShoppingCart is called again.
                        addToCartResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
                    }

                    override fun onError(message: String, code: Int) {
                        addToCartResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
                    }

                    override fun onFailure(error: String?) {
                        addToCartResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
                    }

                })
    }

    fun loadStorageCenter(skuId: String, cityCode: String) {
        // Keyed by skuId and cityCode, unlike the other loads in this class, which take an area
        // string.
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.listStorageByGoodAndCity(
                skuId, cityCode), object : BaseCallback<StorageCenterListBean>(App.application) {
            override fun onSuccess(t: StorageCenterListBean) {
                storageCenterResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                storageCenterResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                storageCenterResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }

        })
    }
}
