/*
 * Loads, updates and deletes shopping cart items through HttpHelper and publishes each successful
 * response on its own LiveData. The list goes to shopCartListData, a quantity change to
 * refershShopCart and a deletion to delShopCart, so a screen can observe each operation
 * separately. Only onSuccess writes a value. onError and onFailure are empty, so a failed call
 * leaves its LiveData unchanged.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.SelectShoppingCartBean
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class ShopCartViewModel : ViewModel() {
    /**
     * Every method reads apiService with !!, so it must be non-null before any call or a
     * NullPointerException is thrown.
     */
    private var repository = HttpHelper.instance

    val refershShopCart: LiveData<DataWrapper<CommonModel>> by lazy { MutableLiveData<DataWrapper<CommonModel>>() }

    val shopCartListData: LiveData<DataWrapper<SelectShoppingCartBean>> by lazy { MutableLiveData<DataWrapper<SelectShoppingCartBean>>() }

    val delShopCart: LiveData<DataWrapper<CommonModel>> by lazy { MutableLiveData<DataWrapper<CommonModel>>() }

    fun loadShopCartList(userId: String, cityCode: String) {
        val observable = repository.apiService!!.selectShoppingCart(userId, cityCode)
        repository.request(observable, object : BaseCallback<SelectShoppingCartBean>(App.application) {
            override fun onSuccess(t: SelectShoppingCartBean) {
                shopCartListData.asMutableLiveData().value = DataWrapper.create(t) as DataWrapper<SelectShoppingCartBean>
            }

            override fun onError(message: String, code: Int) {
            }

            override fun onFailure(error: String?) {
            }
        })
    }

    fun updateShopCartNum(id: String, num: String, cityCode: String) {
        val observable = repository.apiService!!.updateCartItem(id, num, cityCode)
        repository.request(observable, object : BaseCallback<CommonModel>(App.application) {
            override fun onSuccess(t: CommonModel) {
                // Setting value requires the main thread, so request must invoke onSuccess there.
                refershShopCart.asMutableLiveData().value = DataWrapper.create(t) as DataWrapper<CommonModel>
            }

            override fun onError(message: String, code: Int) {
            }

            override fun onFailure(error: String?) {
            }
        })
    }

    /**
     * ids is one string passed as-is to deleteCartItems; this method neither splits nor checks it,
     * so the caller must format it for the server.
     */
    fun deleteShopCart(ids: String) {
        val observable = repository.apiService!!.deleteCartItems(ids)
        repository.request(observable, object : BaseCallback<CommonModel>(App.application) {
            override fun onSuccess(t: CommonModel) {
                delShopCart.asMutableLiveData().value = DataWrapper.create(t) as DataWrapper<CommonModel>
            }

            override fun onError(message: String, code: Int) {
            }

            override fun onFailure(error: String?) {
            }
        })
    }
}
