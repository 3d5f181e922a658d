/*
 * Sends order, prepare-order, measure-order and order-time requests, publishes each outcome as a
 * WrapResponse in LiveData, and starts Alipay or WeChat payment from server-supplied parameters.
 * Each request method builds its body and gets an observable from HttpHelper.instance.apiService.
 * It hands that observable to HttpHelper.request with a BaseCallback whose three branches map to
 * Factory success, serverError or netError. Results are shared: five methods write
 * createOrderResult and three write orderPrepareResult, so an observer sees only the latest reply
 * and cannot tell which call produced it. For Alipay, payByAlipay runs the SDK in the background
 * and routes its result through payHandler, which posts EventPayResult and opens
 * PayResultActivity.
 */
package com.ralvito.jingxuan.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.ralvito.jingxuan.model.ChangeOrderBody
import com.ralvito.jingxuan.model.CreateMeasureOrderBody
import com.ralvito.jingxuan.model.CreateOrderNewBean
import com.ralvito.jingxuan.model.CreateOrderResult
import com.ralvito.jingxuan.model.EventPayResult
import com.ralvito.jingxuan.model.FindDefaultAddressBean
import com.ralvito.jingxuan.model.HpCreateStandOrderBody
import com.ralvito.jingxuan.model.HpOrderPrepareModel
import com.ralvito.jingxuan.model.HpPrepareMeasureOrderBody
import com.ralvito.jingxuan.model.OrderTimeBean
import com.ralvito.jingxuan.model.PrepareCreateOrderBody
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.model.WrapResponse.Factory
import com.ralvito.jingxuan.ui.activity.PayResultActivity
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.alipay.AuthResult
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.alipay.PayCompletedEvent
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.utils.asMutableLiveData
import com.ralvito.jingxuan.view.SelectPayMethodView
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync

/**
 * Each request method returns at once after starting its call, and the result arrives later
 * through one of the five LiveData fields.
 */
class OrderViewModel : ViewModel() {

    /**
     * Exposed as read-only LiveData but created as MutableLiveData, and the callbacks below write
     * it through asMutableLiveData, which relies on that backing type.
     */
    val findDefaultAddressResult: LiveData<WrapResponse<FindDefaultAddressBean>> = MutableLiveData()//查询用户默认地址

    /**
     * Written by prepareOrder, preMeasureToOrder and prepareMeasureOrder alike.
     */
    val orderPrepareResult: LiveData<WrapResponse<HpOrderPrepareModel>> = MutableLiveData()//预下单结果

    /**
     * Written by createStandOrder, payOrder, changeMeasureOrder, reCreateOrder and
     * createMeasureOrder, and each reply replaces the previous value.
     */
    val createOrderResult: LiveData<WrapResponse<CreateOrderResult>> = MutableLiveData()//创建订单结果

    /**
     * Filled only by loadOrderTime.
     */
    val orderTimeResult: LiveData<WrapResponse<OrderTimeBean>> = MutableLiveData()

    /**
     * Filled only by loadRemainingTime, kept apart from orderTimeResult though both carry
     * OrderTimeBean.
     */
    val remainingTimeResult: LiveData<WrapResponse<OrderTimeBean>> = MutableLiveData()

    /**
     * 查询用户默认地址
     */
    fun loadDefaultAddress(userId: String) {
        // apiService is force-unwrapped, so a null service throws here before any callback exists
        // and no LiveData is updated.
        val observable = HttpHelper.instance.apiService!!.findDefaultAddress(userId)
        // The callbacks write with setValue, which LiveData accepts only on the main thread, so
        // this relies on HttpHelper.request delivering them there; every request method below
        // follows the same pattern.
        HttpHelper.instance.request(observable, object : BaseCallback<FindDefaultAddressBean>(App.application) {
            override fun onSuccess(t: FindDefaultAddressBean) {
                findDefaultAddressResult.asMutableLiveData().value = Factory().success(t)
            }

            // Server-side error: no data, but the server's code i and message are kept so an
            // observer can tell it apart from a network failure.
            override fun onError(message: String, i: Int) {
                //错误
                findDefaultAddressResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            // Network failure: message may be null and no error code is available.
            override fun onFailure(message: String?) {
                //失败
                findDefaultAddressResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }


    /**
     *预下单
     */
    fun prepareOrder(goodsInfos: ArrayList<CreateOrderNewBean>, area: String, userId: String, coupon: String) {
        // The four values are copied into the body as given, with no checks.
        val body = PrepareCreateOrderBody()
        body.setGoodsInfos(goodsInfos)
        body.setArea(area)
        body.setUserId(userId)
        body.setCoupon(coupon)
        // Success and both kinds of failure of this request all land in orderPrepareResult.
        val observable = HttpHelper.instance.apiService!!.prepareStandOrder(body)
        HttpHelper.instance.request(observable, object : BaseCallback<HpOrderPrepareModel>(App.application) {
            override fun onSuccess(t: HpOrderPrepareModel) {
                orderPrepareResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                orderPrepareResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                orderPrepareResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /*
     * 创建订单
     */
    fun createStandOrder(bean: HpCreateStandOrderBody) {
        // The caller-built body is sent unchanged.
        val observable = HttpHelper.instance.apiService!!.createStandOrder(bean)
        HttpHelper.instance.request(observable, object : BaseCallback<CreateOrderResult>(App.application) {
            override fun onSuccess(t: CreateOrderResult) {
                createOrderResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                createOrderResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                createOrderResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /*
     * 支付订单
     */
    fun payOrder(payMethod: String, id: String) {
        // Form-style map body, e.g. payOrder("m", "7") sends {id=7, payMethod=m}.
        val body = HashMap<String, String>()
        body["id"] = id
        body["payMethod"] = payMethod
        // Payment replies use createOrderResult, the same LiveData and type as order creation.
        val observable = HttpHelper.instance.apiService!!.payOrder(body)
        HttpHelper.instance.request(observable, object : BaseCallback<CreateOrderResult>(App.application) {
            override fun onSuccess(t: CreateOrderResult) {
                createOrderResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                createOrderResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                createOrderResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /*
    * 预下单 (量房订单完成)
    */
    fun preMeasureToOrder(moid: String, coupon: String) {
        // Keys are "moid" and "coupon", e.g. preMeasureToOrder("5", "c1") sends {moid=5,
        // coupon=c1}.
        val body = HashMap<String, String>()
        body["moid"] = moid
        body["coupon"] = coupon

        val observable = HttpHelper.instance.apiService!!.preMeasureToOrder(body)
        HttpHelper.instance.request(observable, object : BaseCallback<HpOrderPrepareModel>(App.application) {
            override fun onSuccess(t: HpOrderPrepareModel) {
                orderPrepareResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                orderPrepareResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                orderPrepareResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /**
     * 更改量房（预）订单
     */
    fun changeMeasureOrder(bean: ChangeOrderBody) {
        // Changing a measure order reports through createOrderResult, not a LiveData of its own.
        val observable = HttpHelper.instance.apiService!!.changeMeasureOrder(bean)
        HttpHelper.instance.request(observable, object : BaseCallback<CreateOrderResult>(App.application) {
            override fun onSuccess(t: CreateOrderResult) {
                createOrderResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                createOrderResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                createOrderResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /**
     *重新下单、支付（基于量房订单）
     */
    fun reCreateOrder(payMethod: String, id: String) {
        // The id parameter goes under "moid" and the method under "paymentMethod", not the
        // "payMethod" key that payOrder uses.
        val body = HashMap<String, String>()
        body["moid"] = id
        body["paymentMethod"] = payMethod
        val observable = HttpHelper.instance.apiService!!.reCreateMeasureOrder(body)
        HttpHelper.instance.request(observable, object : BaseCallback<CreateOrderResult>(App.application) {
            override fun onSuccess(t: CreateOrderResult) {
                createOrderResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                createOrderResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                createOrderResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /**
     * 创建量房订单
     */
    fun createMeasureOrder(bean: CreateMeasureOrderBody) {
        // Shares createOrderResult with standard-order creation.
        val observable = HttpHelper.instance.apiService!!.createMeasureOrder(bean)
        HttpHelper.instance.request(observable, object : BaseCallback<CreateOrderResult>(App.application) {
            override fun onSuccess(t: CreateOrderResult) {
                createOrderResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                createOrderResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                createOrderResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /**
     * 预下单（量房服务）
     */
    fun prepareMeasureOrder(goodsInfos: ArrayList<CreateOrderNewBean>, userId: String, areaCode: String) {
        // Unlike prepareOrder, no coupon is sent, and the area code goes through setArea.
        val body = HpPrepareMeasureOrderBody()
        body.setGoodsInfos(goodsInfos)
        body.setArea(areaCode)
        body.setUserId(userId)
        val observable = HttpHelper.instance.apiService!!.prepareMeasureOrder(body)
        HttpHelper.instance.request(observable, object : BaseCallback<HpOrderPrepareModel>(App.application) {
            override fun onSuccess(t: HpOrderPrepareModel) {
                orderPrepareResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                orderPrepareResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                orderPrepareResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    /**
     * 获取支付提示时间
     */
    fun loadOrderTime(id: String) {
        // The reply goes to orderTimeResult.
        val observable = HttpHelper.instance.apiService!!.getPayPreTime(id)
        HttpHelper.instance.request(observable, object : BaseCallback<OrderTimeBean>(App.application) {
            override fun onSuccess(t: OrderTimeBean) {
                orderTimeResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                orderTimeResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                orderTimeResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    fun loadRemainingTime(moid: String) {
        // Queried by measure-order id, and the reply goes to remainingTimeResult.
        val observable = HttpHelper.instance.apiService!!.getMeasureRemainingTime(moid)
        HttpHelper.instance.request(observable, object : BaseCallback<OrderTimeBean>(App.application) {
            override fun onSuccess(t: OrderTimeBean) {
                remainingTimeResult.asMutableLiveData().value = Factory().success(t)
            }

            override fun onError(message: String, i: Int) {
                //错误
                remainingTimeResult.asMutableLiveData().value = Factory().serverError(null, i, message)
            }

            override fun onFailure(message: String?) {
                //失败
                remainingTimeResult.asMutableLiveData().value = Factory().netError(null, message)
            }
        })
    }

    fun payByAlipay(activity: Activity, bean: CreateOrderResult.DataBean?) {
        // The safe call covers both a null bean and a null aliRes; either case shows a toast and
        // returns without touching App.cachedToken.
        val orderInfo = bean?.aliRes
        if (orderInfo == null) {
            ToastUtil.showText("参数为空")
            return
        }
        // Past the null check, bean is smart-cast to non-null; its id is stored globally before
        // the SDK starts, and neither pay method clears it.
        App.cachedToken = bean.id
        // payV2 blocks until the payment flow ends, so it runs on an Anko background thread.
        doAsync {
            // The second argument asks the SDK to show its loading indicator, and the returned
            // Map<String, String> becomes msg.obj.
            val result = PayTask(activity).payV2(orderInfo, true)
            val msg = Message()
            msg.what = payWhat
            msg.obj = result
            // Sending the message moves parsing, EventBus posting and the activity start onto
            // payHandler's thread.
            payHandler?.sendMessage(msg)
        }
    }

    fun payByWeChat(activity: Activity, bean: CreateOrderResult.DataBean?) {
        // Same null rule as payByAlipay, applied to wxRes.
        val weChat = bean?.wxRes
        if (weChat == null) {
            ToastUtil.showText("参数为空")
            return
        }
        App.cachedToken = bean.id
        try {
            val request = PayReq()
            request.appId = weChat.appid
            request.prepayId = weChat.prepay_id
            request.partnerId = weChat.mch_id
            request.nonceStr = weChat.nonce_str
            request.timeStamp = weChat.timestamp
            // The package value is fixed, and every other field is copied from the server reply.
            request.packageValue = "Sign=WXPay"
            request.sign = weChat.sign
            // This method only hands the request to WeChat; it posts no EventPayResult and opens
            // no result page.
            App.wxApi.sendReq(request)
        } catch (e: Exception) {
            // Any exception while building or sending is printed and swallowed, so the caller gets
            // no feedback at all.
            println(e.message)
        } finally {

        }
    }

    /**
     * The what codes pick a branch in payHandler, and payByAlipay only ever sends payWhat.
     */
    private val payWhat: Int = 1

    private val authWhat: Int = 2

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this ViewModel, so
     * messages are handled on that thread; as an anonymous inner object it holds a reference to
     * the ViewModel.
     */
    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages with any other what value are ignored.
            when (msg.what) {
                payWhat -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayCompletedEvent(msg.obj as Map<String, String>)
                    payResult.parse()
                    // Only status "9000" takes the success branch; any other status, including
                    // null, fails. Both branches post EventPayResult tagged ALI and open
                    // PayResultActivity with the matching flag.
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        println("支付成功")
                        EventBus.getDefault().post(EventPayResult(SelectPayMethodView.PayMethod.ALI, true))
                        // The result page is started from the last entry in App.activities
                        // rather than from the activity passed to payByAlipay, so it still opens
                        // if that activity has finished meanwhile; an empty list makes last()
                        // throw.
                        PayResultActivity.start(App.activities.last(), true)
                    } else {
                        println("支付失败")
                        // Failure is reported the same way as success, with false passed to both
                        // the event and the result page.
                        EventBus.getDefault().post(EventPayResult(SelectPayMethodView.PayMethod.ALI, false))
                        PayResultActivity.start(App.activities.last(), false)
                    }
                }
                authWhat -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    if (TextUtils.equals(authResult.resultStatus, "9000")) {
                        if (TextUtils.equals(authResult.resultCode, "200")) {
                        }
                    }
                }
            }
        }
    }

}
