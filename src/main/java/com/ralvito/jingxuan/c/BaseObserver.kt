/*
 * Base RxJava observer that routes each stream event to abstract callbacks that subclasses
 * implement. onSubscribe passes the Disposable to addDisposable so the subclass can track it.
 * onNext sends a BaseModel with errorCode 0 to onSuccess and one with any other code to
 * onServerError. onError turns the throwable into a message and passes it to onRequestError.
 * hideLoading runs after each onNext and first in onError, and it does nothing in this class.
 */
package com.ralvito.jingxuan.c

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import android.util.Log
import com.ralvito.jingxuan.b.ApiException
import com.ralvito.jingxuan.model.BaseModel
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.NetworkUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

abstract class BaseObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        addDisposable(d)
    }

    override fun onNext(o: T) {
        // Values that are not a BaseModel reach no callback; only hideLoading runs for them.
        when (o) {
            is BaseModel<*> -> {
                when {
                    o.errorCode == 0 -> {
                        onSuccess(o)
                    }
                    else -> {
                        val message = when (o.errorCode) {
                            // For code 775 the message is blanked when App.cityCode is null or
                            // empty, so a missing city code gives onServerError an empty string.
                            775 ->
                                when {
                                    App.cityCode.isNullOrEmpty() -> ""
                                    else -> o.message
                                }
                            else -> o.message
                        }
                        onServerError(message, o.errorCode)
                        Log.i("tag", "errorCode = ${o.errorCode} -- " + " message = ${o.message}")
                    }
                }
            }
        }
        hideLoading()
    }

    override fun onError(e: Throwable) {
        hideLoading()
        try {
            // Connectivity is checked first, so with no network every exception, ApiException
            // included, gets the no-network message; any unlisted exception type yields null.
            val errMsg = when {
                !NetworkUtils.isConnected(App.application) -> "无网络链接，请检查网络"
                e is ConnectException -> "服务器秀逗了"
                e is SocketTimeoutException -> "服务器秀逗了"
                e is IOException -> {
                    Log.i("tag", "IOException")
                    "服务器秀逗了"
                }
                e is ApiException -> e.message
                else -> null
            }
            onRequestError(errMsg, e)
            Log.i("tag", "onFailure = ${e.message}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onComplete() {}


    protected abstract fun onSuccess(t: T)

    @Throws(Exception::class)
    protected abstract fun onServerError(msg: String, errorCode: Int)

    @Throws(Exception::class)
    protected abstract fun onRequestError(msg: String?, e: Throwable)

    protected abstract fun addDisposable(d: Disposable)

    protected fun hideLoading() {}
}
