/*
 * Fetches coupon data for three uses and exposes each use through its own LiveData. These are the
 * current user's coupons filtered by a status, the coupons that apply to a set of order lines, and
 * one string payload. Every load method follows the same path: it builds the call from
 * HttpHelper's service, then turns a success, server error or network failure into a WrapResponse
 * on the matching holder. Calls do not track each other, so if one is repeated, whichever response
 * arrives last replaces the held value.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.google.gson.Gson
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.model.CreateOrderNewBean
import com.ralvito.jingxuan.model.HpCouponParamBean
import com.ralvito.jingxuan.model.StringDataModel
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class CouponViewModel : ViewModel() {
    private val couponListResult: LiveData<WrapResponse<CouponListBean>> = MutableLiveData()
    private val hpCouponListResult: LiveData<WrapResponse<CouponListBean>> = MutableLiveData()
    private val couponStringResult: LiveData<WrapResponse<StringDataModel>> = MutableLiveData()

    fun getCouponListResult(): LiveData<WrapResponse<CouponListBean>> {
        return couponListResult
    }

    fun getHpCouponListResult(): LiveData<WrapResponse<CouponListBean>> {
        return hpCouponListResult
    }

    fun getCouponStringResult(): LiveData<WrapResponse<StringDataModel>> {
        return couponStringResult
    }

    fun loadCouponList(status: String) {
        // The user id is read from App.userId at call time rather than passed in, so whatever that
        // field holds at this moment is sent.
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.getCouponList(App.userId, status), object : BaseCallback<CouponListBean>(App.application) {
            override fun onSuccess(t: CouponListBean) {
                couponListResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                couponListResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                couponListResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }

    fun loadHpCouponList(id: String, list: ArrayList<CreateOrderNewBean>) {
        // One parameter bean is built per order line, in list order; an empty list still sends a
        // request, carrying an empty JSON array.
        val request = arrayListOf<HpCouponParamBean>()
        list.forEach {

            // The fifth value is the line's quantity when getInstall() equals "1" and "0"
            // otherwise: num "2" with install "1" gives "2", while install "0" or any other value
            // gives "0".
            val arg = HpCouponParamBean(id, it.getGoodsSkuId(), it.getNum(), it.getPrice(),if (it.getInstall()=="1")it.getNum() else "0")
            request.add(arg)
        }
        // The whole list is serialized into a single JSON string, which is the only argument
        // getOrderUseCoupons receives.
        val result = Gson().toJson(request)

        HttpHelper.instance.request(HttpHelper.instance.apiService!!.getOrderUseCoupons(result), object : BaseCallback<CouponListBean>(App.application) {
            override fun onSuccess(t: CouponListBean) {
                hpCouponListResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                hpCouponListResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                hpCouponListResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }


    /**
     * Takes no arguments; its result lands in couponStringResult, which no other method writes.
     */
    fun loadCouponStatus() {
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.getCouponProtocol()
                , object : BaseCallback<StringDataModel>(App.application) {
            override fun onSuccess(t: StringDataModel) {
                couponStringResult.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                couponStringResult.asMutableLiveData().value = WrapResponse.Factory().serverError(null, code, message)
            }

            override fun onFailure(error: String?) {
                couponStringResult.asMutableLiveData().value = WrapResponse.Factory().netError(null, error)
            }
        })
    }
}
