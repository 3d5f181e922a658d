/*
 * Sends three present requests to the server and publishes each response on its own LiveData.
 * requestNewUserPresent fills userPresent with a DataWrapper. requestPresentGet and
 * requestHavePresent fill persentGet and havePresent with a WrapResponse that records success,
 * server error or network failure. All three go through HttpHelper.request with a BaseCallback
 * built on App.application. They share only the repository, so they can be called in any order.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.HavePresentBean
import com.ralvito.jingxuan.model.NewUserPersentBean
import com.ralvito.jingxuan.model.UserPresentGetBean
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class PresentViewModel : ViewModel() {
    /**
     * Each request reads apiService from this shared helper with !!, so apiService must be set
     * before any request method runs or a NullPointerException is thrown.
     */
    private var repository = HttpHelper.instance

    /**
     * The lazy delegate builds a MutableLiveData but exposes it only as read-only LiveData; the
     * callbacks below write to it through asMutableLiveData.
     */
    val userPresent: LiveData<DataWrapper<NewUserPersentBean>> by lazy { MutableLiveData<DataWrapper<NewUserPersentBean>>() }

    val persentGet: LiveData<WrapResponse<UserPresentGetBean>> by lazy { MutableLiveData<WrapResponse<UserPresentGetBean>>() }

    val havePresent: LiveData<WrapResponse<HavePresentBean>> by lazy { MutableLiveData<WrapResponse<HavePresentBean>>() }

    fun requestNewUserPresent() {
        val observable = repository.apiService!!.getNewUserPresents()
        repository.request(observable, object : BaseCallback<NewUserPersentBean>(App.application) {
            override fun onSuccess(t: NewUserPersentBean) {
                // Assigning value calls setValue, which LiveData allows only on the main thread,
                // so request must deliver onSuccess there.
                userPresent.asMutableLiveData().value = DataWrapper.create(t) as DataWrapper<NewUserPersentBean>
            }

            // Server and network errors write nothing to userPresent, so observers get no update
            // when this request fails.
            override fun onError(message: String, code: Int) {
            }

            override fun onFailure(error: String?) {
            }
        })
    }

    fun requestPresentGet(userID:String,activityId:String) {
        val observable = repository.apiService!!.getUserPresentGet(userID,activityId)
        repository.request(observable, object : BaseCallback<UserPresentGetBean>(App.application) {
            override fun onSuccess(t: UserPresentGetBean) {
                persentGet.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                // Both failure paths publish a WrapResponse with null data, keeping the server
                // code and message, or the network error text, so the observer can tell the cases
                // apart.
                persentGet.asMutableLiveData().value = WrapResponse.Factory().serverError(null,code,message)
            }

            override fun onFailure(error: String?) {
                persentGet.asMutableLiveData().value = WrapResponse.Factory().netError(null,error)
            }
        })
    }

    fun requestHavePresent(userID: String) {
        val observable = repository.apiService!!.getHavePresent(userID)
        repository.request(observable, object : BaseCallback<HavePresentBean>(App.application) {
            override fun onSuccess(t: HavePresentBean) {
                havePresent.asMutableLiveData().value = WrapResponse.Factory().success(t)
            }

            override fun onError(message: String, code: Int) {
                havePresent.asMutableLiveData().value = WrapResponse.Factory().serverError(null,code,message)
            }

            override fun onFailure(error: String?) {
                havePresent.asMutableLiveData().value = WrapResponse.Factory().netError(null,error)
            }
        })
    }
}
