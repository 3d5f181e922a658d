/*
 * Exposes order-management server calls to the UI. fetchOrders hands back an unsubscribed
 * Observable for the caller to run. Every other request is subscribed here on the io scheduler.
 * Its success or failure is wrapped in a DataWrapper and posted to a LiveData field that belongs
 * to that request alone. The dialog helpers ask the user to confirm, show the activity's progress
 * dialog, and then start the matching request, so the result arrives through that request's
 * LiveData.
 */
package com.ralvito.jingxuan.viewmodel

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData
import android.support.v7.app.AlertDialog

import com.ralvito.jingxuan.model.CancelOrderReason
import com.ralvito.jingxuan.model.CancelOrderReasonResp
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.EmptyResponse
import com.ralvito.jingxuan.model.LogisticsProgressResp
import com.ralvito.jingxuan.model.MyOrderDetailsResp
import com.ralvito.jingxuan.model.OrderItemList
import com.ralvito.jingxuan.ui.activity.BaseActivity
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class OrderManagerViewModel : ViewModel() {
    /**
     * Picks the list endpoint from the order-type label and returns the Observable without
     * subscribing, so scheduling and disposal belong to the caller.
     */
    fun fetchOrders(orderType: String, pageNo: Int, userId: String): Observable<OrderItemList> {
        val api = HttpHelper.instance.apiService!!
        when (orderType) {
            "全部" -> {
                return api.getAllOrders(pageNo, userId)
            }
            "待付款" -> {
                return api.getWaitPaidOrders(pageNo, userId)
            }
            "待发货" -> {
                return api.getWaitSendOrders(pageNo, userId)
            }
            "待收货" -> {
                return api.getWaitReceivingOrders(pageNo, userId)
            }
            "交易完成" -> {
                return api.getFinishedOrders(pageNo, userId)
            }
        }

        // Any label not matched above, including an empty string, falls back to the all-orders
        // endpoint. For example, "foo" with pageNo 2 gives getAllOrders(2, userId).
        return api.getAllOrders(pageNo, userId)
    }

    /**
     * Created lazily on first access and exposed read-only. Only deleteOrder writes to it, through
     * asMutableLiveData.
     */
    val deleteLiveData: LiveData<DataWrapper<EmptyResponse>> by lazy { MutableLiveData<DataWrapper<EmptyResponse>>() }

    /**
     * Both outcomes land on the same LiveData as a DataWrapper, so one observer handles success
     * and error. postValue is needed because these callbacks run on an io thread, not the main
     * thread.
     */
    fun deleteOrder(id: String) {
        val api = HttpHelper.instance.apiService!!
        api.deleteOrder(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    deleteLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { e ->
                    deleteLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
                })
    }

    /**
     * Nothing is sent unless the user presses the positive button. The negative button has a null
     * listener, so it only dismisses the dialog.
     */
    fun showDeleteOrderDialog(activity: BaseActivity, orderId: String) {
        AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否确认删除订单?")
                .setPositiveButton("确定") { _, _ ->
                    activity.showProgressDialog()
                    // The progress dialog is shown before the request starts. Nothing in this
                    // class hides it again.
                    deleteOrder(orderId)
                }.setNegativeButton("取消", null)
                .show()
    }

    val cancelOrderLiveData: LiveData<DataWrapper<EmptyResponse>> by lazy { MutableLiveData<DataWrapper<EmptyResponse>>() }

    /**
     * Only reason.code is sent to the server, not the CancelOrderReason object itself.
     */
    fun cancelOrder(id: String, reason: CancelOrderReason) {
        val api = HttpHelper.instance.apiService!!
        api.cancelOrder(id, reason.code)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    cancelOrderLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { e ->
                    cancelOrderLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
                })
    }

    val confirmReceiptLiveData: LiveData<DataWrapper<EmptyResponse>> by lazy { MutableLiveData<DataWrapper<EmptyResponse>>() }

    /**
     * Follows the same pattern as deleteOrder, but calls confirmFinishOrder and reports to
     * confirmReceiptLiveData.
     */
    fun confirmReceipt(id: String) {
        val api = HttpHelper.instance.apiService!!
        api.confirmFinishOrder(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    confirmReceiptLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { e ->
                    confirmReceiptLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
                })
    }

    /**
     * Works the same way as showDeleteOrderDialog, but leads to confirmReceipt.
     */
    fun showConfirmReceiptDialog(activity: BaseActivity, orderId: String) {
        AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否确认收货?")
                .setPositiveButton("确定") { _, _ ->
                    activity.showProgressDialog()
                    confirmReceipt(orderId)
                }.setNegativeButton("取消", null)
                .show()
    }

    val cancelOrderReasonLiveData: LiveData<DataWrapper<CancelOrderReasonResp>> by lazy { MutableLiveData<DataWrapper<CancelOrderReasonResp>>() }

    /**
     * Takes no arguments. Each call posts a fresh result, replacing the value observers last saw.
     */
    fun loadCancelReasons() {
        val api = HttpHelper.instance.apiService!!
        api.getCloseReasons().subscribeOn(Schedulers.io()).subscribe({ resp ->
            cancelOrderReasonLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
        }, { e ->
            cancelOrderReasonLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
        })
    }

    val orderDetailsLiveData: LiveData<DataWrapper<MyOrderDetailsResp>> by lazy { MutableLiveData<DataWrapper<MyOrderDetailsResp>>() }

    /**
     * Details for the given id are posted to orderDetailsLiveData, or a failure wrapper is posted
     * if the call errors.
     */
    fun loadOrderDetails(id: String) {
        val api = HttpHelper.instance.apiService!!
        api.getOrderDetails(id).subscribeOn(Schedulers.io()).subscribe({ resp ->
            orderDetailsLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
        }, { e ->
            orderDetailsLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
        })
    }

    val logisticsProgressLiveData: LiveData<DataWrapper<LogisticsProgressResp>> by lazy { MutableLiveData<DataWrapper<LogisticsProgressResp>>() }

    /**
     * Same pattern as loadOrderDetails, using the logistics endpoint and its own LiveData.
     */
    fun loadLogisticsProgress(id: String) {
        val api = HttpHelper.instance.apiService!!
        api.getLogisticsProgress(id).subscribeOn(Schedulers.io()).subscribe({ resp ->
            logisticsProgressLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
        }, { e ->
            logisticsProgressLiveData.asMutableLiveData().postValue(DataWrapper.failure(e))
        })
    }
}
