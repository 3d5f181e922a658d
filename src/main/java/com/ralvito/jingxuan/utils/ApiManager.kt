package com.ralvito.jingxuan.utils

import com.ralvito.jingxuan.api.MallApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Requests of the first-generation order screens (order list and order details): MallApi on
 * HttpHelper's client, with the callbacks of [HttpCallback].
 */
class ApiManager private constructor() {

    /**
     * This throws while HttpHelper has no api service, so that service must be set up before the
     * first request.
     */
    val api: MallApi
        get() = HttpHelper.instance.apiService!!

    /**
     * Hands the request on to [HttpHelper.requestOptional] (io scheduler, answers on the main
     * thread, a 9527 signs out). A reply whose errorCode is not 0 goes to onError(message,
     * errorCode); a failed request to onFailure(message, -1).
     */
    fun <T> request(observable: Observable<T>, callback: HttpCallback<T>, showLoading: Boolean): Disposable? =
            HttpHelper.instance.requestOptional(observable, object : BaseCallback<T>(callback.context) {
                override fun onStart() = callback.onStart()

                override fun onSuccess(data: T) {
                    // finish comes first, so the progress dialog is already being dismissed when
                    // the screen's own handler runs.
                    callback.finish()
                    callback.onSuccess(data)
                }

                override fun onError(message: String, code: Int) {
                    callback.finish()
                    callback.onError(message, code)
                }

                override fun onFailure(message: String?) {
                    callback.finish()
                    // A missing message becomes an empty string, and the code is always -1.
                    callback.onFailure(message ?: "", -1)
                }
            }, showLoading)

    /**
     * The same as [request], under the name OrderDetailsActivity uses.
     */
    fun <T> subscribe(observable: Observable<T>, callback: HttpCallback<T>, showLoading: Boolean): Disposable? =
            request(observable, callback, showLoading)

    companion object {
        val instance: ApiManager by lazy { ApiManager() }
    }
}
