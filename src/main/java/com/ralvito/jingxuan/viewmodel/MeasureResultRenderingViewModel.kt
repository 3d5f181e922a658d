/*
 * Fetches a measurement design result by id and publishes it through a LiveData that is created
 * only on first access. The request and the subscriber both run on the IO scheduler. Results are
 * therefore delivered with `postValue`, which hands them to the main thread. A response is wrapped
 * with `DataWrapper.create`, and any stream error is wrapped as a failure.
 */
package com.ralvito.jingxuan.viewmodel

import io.reactivex.schedulers.Schedulers
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.api.MallApi
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.MeasureResultRenderingResp
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class MeasureResultRenderingViewModel : ViewModel() {

    /**
     * `lazy` creates the LiveData once, on the first read of the property below, using the
     * object's `invoke`.
     */
    private val measureResultRenderingLiveDataDelegate = lazy(LiveDataInitializer)

    val measureResultRenderingLiveData: LiveData<DataWrapper<MeasureResultRenderingResp>>
        get() = measureResultRenderingLiveDataDelegate.value

    // 懒加载器
    private object LiveDataInitializer : () -> MutableLiveData<DataWrapper<MeasureResultRenderingResp>> {

        override fun invoke(): MutableLiveData<DataWrapper<MeasureResultRenderingResp>> = createLiveData()

        fun createLiveData(): MutableLiveData<DataWrapper<MeasureResultRenderingResp>> = MutableLiveData()
    }

    fun loadMeasureResult(id: String) {
        val api: MallApi = HttpHelper.instance.apiService!!
        // There is no `observeOn` here, so both consumers run off the main thread.
        api.getMeasureDesignResult(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp: MeasureResultRenderingResp ->
                    // 设置请求后的数据
                    measureResultRenderingLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { e ->
                    measureResultRenderingLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
                })
    }

}
