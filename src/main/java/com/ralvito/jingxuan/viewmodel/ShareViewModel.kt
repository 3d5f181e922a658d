/*
 * Asks the server to generate a mini-program QR code from five string parameters and publishes the
 * outcome on minProgramQrData. createQrCode packs its arguments into a map and sends it through
 * HttpHelper.request. It then maps the success, server-error and network-failure callbacks to the
 * matching WrapResponse values, so one observer handles every outcome.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.MinProgramQrBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class ShareViewModel : ViewModel() {
    /**
     * Created when the instance is built and exposed read-only; only the callbacks below write to
     * it through asMutableLiveData.
     */
    val minProgramQrData: LiveData<WrapResponse<MinProgramQrBean>> = MutableLiveData<WrapResponse<MinProgramQrBean>>()

    fun createQrCode(sceneKey: String,page: String,width: String,value: String,channel: String) {
        // Each call builds a fresh map keyed by the parameter names, and width is sent as a string
        // like the other values.
        val mHashMap = HashMap<String,String>()
        mHashMap.put("sceneKey",sceneKey)
        mHashMap.put("page",page)
        mHashMap.put("width",width)
        mHashMap.put("value",value)
        mHashMap.put("channel",channel)
        val observable = HttpHelper.instance.apiService!!.createMiniProgramQr(mHashMap)
        HttpHelper.instance.request(observable, object : BaseCallback<MinProgramQrBean>(App.application) {
            override fun onSuccess(t: MinProgramQrBean) {
                minProgramQrData.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                minProgramQrData.asMutableLiveData().value = WrapResponse.Factory().serverError(null,code,message)
            }

            override fun onFailure(error: String?) {
                minProgramQrData.asMutableLiveData().value = WrapResponse.Factory().netError(null,error)
            }
        })
    }
}
