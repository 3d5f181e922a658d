package com.ralvito.jingxuan.utils

import com.google.gson.GsonBuilder
import com.ralvito.jingxuan.c.BaseObserver
import com.ralvito.jingxuan.d.ResponseCodeInterceptor
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.OrderCancelReasonModel
import com.ralvito.jingxuan.model.OrderDetailsModel
import com.ralvito.jingxuan.model.OrderListModel
import com.ralvito.jingxuan.model.ServiceTimeModel
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * Requests of the first-generation order screens (order list and order details), which read the
 * older order models. The current screens go through [HttpHelper] and MallApi instead.
 */
class ApiManager private constructor() {

    /**
     * The first-generation order endpoints, on the same server (Domain-Name BASE_URL) as MallApi.
     */
    interface OrderApi {
        @Headers("Domain-Name: BASE_URL")
        @FormUrlEncoded
        @POST("order/app/order/list")
        fun getOrderList(@Field("userId") userId: String,
                         @Field("tradeStatus") tradeStatus: String,
                         @Field("pageNum") pageNum: String,
                         @Field("pageSize") pageSize: String): Observable<OrderListModel>

        @Headers("Domain-Name: BASE_URL")
        @FormUrlEncoded
        @POST("order/app/order/detail")
        fun getOrderDetails(@Field("orderCode") orderCode: String): Observable<OrderDetailsModel>

        @Headers("Domain-Name: BASE_URL")
        @FormUrlEncoded
        @POST("order/app/order/cancel")
        fun cancelOrder(@Field("orderCode") orderCode: String, @Field("cancelCause") cancelCause: String): Observable<CommonModel>

        @Headers("Domain-Name: BASE_URL")
        @FormUrlEncoded
        @POST("order/app/order/delete")
        fun deleteOrder(@Field("orderCode") orderCode: String): Observable<CommonModel>

        @Headers("Domain-Name: BASE_URL")
        @FormUrlEncoded
        @POST("order/app/order/confirmReceipt")
        fun confirmReceipt(@Field("orderCode") orderCode: String): Observable<CommonModel>

        /**
         * The reason lists differ only in the last path segment: 3 for cancelling an unpaid order
         * (as MallApi.getCancelReasons), 1 for the refund of a paid one, 2 for withdrawing a refund.
         */
        @Headers("Domain-Name: BASE_URL")
        @GET("order/refund/apply/3")
        fun getCancelReasons(): Observable<OrderCancelReasonModel>

        @Headers("Domain-Name: BASE_URL")
        @GET("order/refund/apply/1")
        fun getRefundReasons(): Observable<OrderCancelReasonModel>

        @Headers("Domain-Name: BASE_URL")
        @GET("order/refund/apply/2")
        fun getRefundCancelReasons(): Observable<OrderCancelReasonModel>

        /**
         * The server's clock in milliseconds (as MallApi.getServiceTime), so countdowns do not
         * depend on the device clock.
         */
        @Headers("Domain-Name: BASE_URL")
        @POST("order/orderserviceinfo/gettime")
        fun getServerTime(): Observable<ServiceTimeModel>
    }

    val api: OrderApi by lazy {
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()
        val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder(), ResponseCodeInterceptor())
                .readTimeout(10L, TimeUnit.SECONDS).connectTimeout(10L, TimeUnit.SECONDS).build()
        // The base URL is a placeholder: RetrofitUrlManager sends each call to the URL registered
        // for its Domain-Name header.
        Retrofit.Builder()
                .baseUrl("https://api.mall.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(OrderApi::class.java)
    }

    /**
     * Runs the request on the io scheduler and calls back on the main thread. A reply whose
     * errorCode is not 0 goes to onError(message, errorCode); a failed request to
     * onFailure(message, httpCode), with -1 when there was no HTTP reply. showLoading is not read:
     * the callback decides about the progress dialog, as with HttpHelper.requestOptional.
     */
    fun <T> request(observable: Observable<T>, callback: HttpCallback<T>, showLoading: Boolean): Disposable? {
        var disposable: Disposable? = null
        val observer = object : BaseObserver<T>() {
            override fun onSuccess(t: T) {
                callback.finish()
                callback.onSuccess(t)
            }

            override fun onServerError(msg: String, errorCode: Int) {
                callback.finish()
                callback.onError(msg, errorCode)
            }

            override fun onRequestError(msg: String?, e: Throwable) {
                callback.finish()
                callback.onFailure(msg ?: "", (e as? HttpException)?.code() ?: -1)
            }

            override fun addDisposable(d: Disposable) {
                disposable = d
                callback.onStart()
            }
        }
        // subscribeOn and observeOn pass onSubscribe on at once, so the Disposable is set when
        // subscribe returns.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        return disposable
    }

    /**
     * The same as [request], under the name OrderDetailsActivity uses.
     */
    fun <T> subscribe(observable: Observable<T>, callback: HttpCallback<T>, showLoading: Boolean): Disposable? =
            request(observable, callback, showLoading)

    companion object {
        val instance: ApiManager by lazy { ApiManager() }
    }
}
