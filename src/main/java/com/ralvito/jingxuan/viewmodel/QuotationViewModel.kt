/*
 * Fetches a measure quotation by id and publishes either the response or the thrown error as a
 * DataWrapper on quotationRespLiveData.
 */
package com.ralvito.jingxuan.viewmodel

import io.reactivex.schedulers.Schedulers
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.QuotationResp
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData
import io.reactivex.functions.Consumer

class QuotationViewModel : ViewModel() {
    val quotationRespLiveData: LiveData<DataWrapper<QuotationResp>> by lazy { MutableLiveData<DataWrapper<QuotationResp>>() }

    fun loadQuotation(id: String) {
        HttpHelper.instance.apiService!!.getMeasureQuotation(id).subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                // The request subscribes on the io scheduler with no observeOn, so these consumers
                // run off the main thread and must use postValue instead of setValue.
                quotationRespLiveData.asMutableLiveData().postValue(DataWrapper.create(it))
            }, Consumer {
                quotationRespLiveData.asMutableLiveData().postValue(DataWrapper.failure(it))
            })
    }
}
