/*
 * Loads one of four agreement documents from the server and publishes it to the UI through a
 * single LiveData. Each load method sends a different API call through HttpHelper.request with a
 * callback that wraps a successful AgreementBean in a DataWrapper and stores it in agrement. All
 * four methods share that one LiveData, so observers see whichever response arrived last. The
 * error and failure callbacks leave the current value unchanged.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.ralvito.jingxuan.model.AgreementBean
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class AgreementViewModel : ViewModel() {

    private var httpHelper = HttpHelper.instance

    /**
     * Created lazily on first access as a MutableLiveData, so the success callbacks can write to
     * it while observers only get the read-only LiveData type.
     */
    val agrement: LiveData<DataWrapper<AgreementBean>> by lazy { MutableLiveData<DataWrapper<AgreementBean>>() }

    fun loadRegisterAgreement() {
        // The !! throws a NullPointerException at call time if apiService is still null, before
        // any request is sent.
        httpHelper.request(
            httpHelper.apiService!!.getRegisterAgreement(),
            object : BaseCallback<AgreementBean>(App.application) {
                override fun onSuccess(data: AgreementBean) {
                    // Setting value rather than calling postValue means this callback must run on
                    // the main thread.
                    agrement.asMutableLiveData().value = DataWrapper.create(data) as DataWrapper<AgreementBean>
                }

                override fun onError(message: String, method: Int) {

                }

                override fun onFailure(error: String?) {
                }
            }
        )
    }

    fun loadOfferAgreement() {
        // Writes to the same agrement LiveData as the other loaders.
        httpHelper.request(
            httpHelper.apiService!!.getOfferAgreement(),
            object : BaseCallback<AgreementBean>(App.application) {
                override fun onSuccess(data: AgreementBean) {
                    agrement.asMutableLiveData().value = DataWrapper.create(data) as DataWrapper<AgreementBean>
                }

                override fun onError(message: String, method: Int) {

                }

                override fun onFailure(error: String?) {
                }
            }
        )
    }

    fun loadRefundAgreement() {
        // Shares agrement with the other loaders, so calls that overlap can overwrite one
        // another's result.
        httpHelper.request(
            httpHelper.apiService!!.getRefundAgreement(),
            object : BaseCallback<AgreementBean>(App.application) {
                override fun onSuccess(data: AgreementBean) {
                    agrement.asMutableLiveData().value = DataWrapper.create(data) as DataWrapper<AgreementBean>
                }

                override fun onError(message: String, method: Int) {

                }

                override fun onFailure(error: String?) {
                }
            }
        )
    }

    fun loadEarnestAgreement() {
        // Same request and callback pattern as the other loaders, using the earnest-agreement
        // endpoint.
        httpHelper.request(
            httpHelper.apiService!!.getEarnestAgreement(),
            object : BaseCallback<AgreementBean>(App.application) {
                override fun onSuccess(data: AgreementBean) {
                    agrement.asMutableLiveData().value = DataWrapper.create(data) as DataWrapper<AgreementBean>
                }

                override fun onError(message: String, method: Int) {

                }

                override fun onFailure(error: String?) {
                }
            }
        )
    }
}
