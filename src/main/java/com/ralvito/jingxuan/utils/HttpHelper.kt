/*
 * Builds one Retrofit MallApi and runs Rx requests through it, adapting BaseObserver events to a
 * BaseCallback. initRetrofit must run before apiService is read, since apiService stays null until
 * then. Both request methods subscribe on the IO scheduler and deliver on the main thread, so
 * every callback method runs on the UI thread.
 */
package com.ralvito.jingxuan.utils

import com.google.gson.GsonBuilder
import com.ralvito.jingxuan.api.MallApi
import com.ralvito.jingxuan.d.ResponseCodeInterceptor
import com.ralvito.jingxuan.c.BaseObserver
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求帮助类
 */
class HttpHelper private constructor() {

    /**
     * The holder creates the single instance, and the companion's lazy instance reads it on first
     * access.
     */
    private object Holder {
        val instance = HttpHelper()
    }

    /**
     * Instances come only from create(), and the map is private with no accessors in this class.
     */
    class RequestParams private constructor() {
        private val params = HashMap<String, String>()

        companion object {
            fun create(): RequestParams {
                return RequestParams()
            }
        }
    }

    companion object {
        val instance by lazy { HttpHelper.Holder.instance }
        private val defaultParams = RequestParams.create()
    }

    var apiService: MallApi? = null
        private set

    fun initRetrofit() {

        // Dates in responses are parsed with this pattern, and lenient mode accepts malformed JSON
        // that strict Gson rejects.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()

        // Read and connect timeouts are each 10 seconds; the builder goes through
        // RetrofitUrlManager with a ResponseCodeInterceptor before they are set.
        var client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder(), ResponseCodeInterceptor()).readTimeout(10L, TimeUnit.SECONDS).connectTimeout(10L, TimeUnit.SECONDS).build()

        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.mall.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        apiService = retrofit.create(MallApi::class.java)

    }

    /**
     * Returns the Disposable that addDisposable stored by the time subscribe returns, or null if
     * it had not been called by then.
     */
    fun <T> request(observable: Observable<T>, callback: BaseCallback<T>): Disposable? {
        var disposable: Disposable? = null

        val baseObserver = object : BaseObserver<T>() {
            override fun onSuccess(data: T) {
                callback.onSuccess(data)
            }

            override fun onServerError(message: String, code: Int) {
                callback.onError(message, code)
            }

            override fun onRequestError(message: String?, e: Throwable) {
                callback.onFailure(message)
            }

            // Stores the Disposable before calling onStart, the reverse of the order in
            // requestOptional.
            override fun addDisposable(d: Disposable) {
                disposable = d
                callback.onStart()
            }
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver)

        return disposable

    }

    /**
     * Same as request, except that a server error with code 9527 calls callback.logout() before
     * onError.
     */
    fun <T> requestOptional(observable: Observable<T>, callback: BaseCallback<T>, showLoading: Boolean): Disposable? {
        var disposable: Disposable? = null
        val baseObserver = object : BaseObserver<T>() {
            override fun onSuccess(data: T) {
                callback.onSuccess(data)
            }

            override fun onServerError(message: String, code: Int) {
                if (code == 9527) {
                    callback.logout()
                }
                callback.onError(message, code)
            }

            override fun onRequestError(message: String?, e: Throwable) {
                callback.onFailure(message)
            }

            override fun addDisposable(d: Disposable) {
                callback.onStart()
                disposable = d
            }
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver)

        return disposable

    }

}
