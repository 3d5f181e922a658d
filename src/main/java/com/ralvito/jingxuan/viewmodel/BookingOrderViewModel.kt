/*
 * Fetches booking-order lists, measure and install service details and schedules, and cancel
 * reasons, and sends cancel and complete requests for service orders. Most methods subscribe on
 * the IO scheduler and post either the result or the error, wrapped in DataWrapper, to one of five
 * LiveData fields, so screens observe a field rather than the call. loadBookingOrders instead
 * returns the Observable for the caller to subscribe. Install details and schedules are reshaped
 * into the measure response types, so detailsLiveData and scheduleLiveData each carry one type
 * whichever service the order is for.
 */
package com.ralvito.jingxuan.viewmodel

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.ralvevel.tools.CollectionUtils
import com.ralvito.jingxuan.model.BookingOrderResp
import com.ralvito.jingxuan.model.CancelOrderReason
import com.ralvito.jingxuan.model.CancelOrderReasonResp
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.EmptyResponse
import com.ralvito.jingxuan.model.GoodsInfoBean
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification
import com.ralvito.jingxuan.model.GoodsServiceType
import com.ralvito.jingxuan.model.InstallServiceDetailsResp
import com.ralvito.jingxuan.model.InstallServiceScheduleResp
import com.ralvito.jingxuan.model.MeasureServiceDetailsResp
import com.ralvito.jingxuan.model.MeasureServiceScheduleResp
import com.ralvito.jingxuan.ui.activity.BaseActivity
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.asMutableLiveData

class BookingOrderViewModel : ViewModel() {
    companion object {
    }

    /**
     * Shared by loadInstallSchedule and loadMeasureSchedule, so an observer sees whichever of the
     * two posted last.
     */
    val scheduleLiveData: LiveData<DataWrapper<MeasureServiceScheduleResp>> by lazy { MutableLiveData<DataWrapper<MeasureServiceScheduleResp>>() }

    /**
     * Shared by loadInstallDetails and loadMeasureDetails in the same way, always holding a
     * MeasureServiceDetailsResp.
     */
    val detailsLiveData: LiveData<DataWrapper<MeasureServiceDetailsResp>> by lazy { MutableLiveData<DataWrapper<MeasureServiceDetailsResp>>() }

    /**
     * Exposed read-only; loadCancelOrderReasons writes to it through asMutableLiveData.
     */
    val cancelMeasureOrderReasonLiveData: LiveData<DataWrapper<CancelOrderReasonResp>> by lazy { MutableLiveData<DataWrapper<CancelOrderReasonResp>>() }

    /**
     * Receives the outcome of cancelMeasureOrder, both on success and on error.
     */
    val cancelMeasureOrderLiveData: LiveData<DataWrapper<EmptyResponse>> by lazy { MutableLiveData<DataWrapper<EmptyResponse>>() }

    /**
     * Receives the outcome of confirmInstallOrderCompleted, which the confirm dialog starts.
     */
    val confirmInstallOrderCompletedLiveData: LiveData<DataWrapper<EmptyResponse>> by lazy { MutableLiveData<DataWrapper<EmptyResponse>>() }

    /**
     * Builds the query and returns the request unsubscribed, so the caller chooses threads and
     * disposal. For example, a type equal to All.type sends only userId, and any other type also
     * adds it as status.
     */
    fun loadBookingOrders(type: String): Observable<BookingOrderResp> {
        val map = mutableMapOf<String, String>("userId" to App.userId)
        if (type != GoodsServiceStatusClassification.All.type) {
            map["status"] = type
        }
        return HttpHelper.instance
                .apiService!!
                .getBookingOrders(map)
    }

    /**
     * Fetches install details and converts them into a MeasureServiceDetailsResp for the shared
     * detailsLiveData. On a null response the wrapper still posts, with errorCode -1 and isSuccess
     * false.
     */
    fun loadInstallDetails(id: String) {
        HttpHelper.instance
                .apiService!!
                .getInstallServiceDetails(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    val data = MeasureServiceDetailsResp().apply {
                        this.errorCode = resp?.errorCode ?: -1
                        this.isSuccess = resp?.isSuccess ?: false
                        if (resp != null) this.line = resp.line
                    }
                    // data is filled only when the response has data and errorCode is 0. Otherwise
                    // observers get only the status fields.
                    resp?.data?.let { d ->
                        if (resp.errorCode == 0) {
                            data.data = MeasureServiceDetailsResp.DataBean().apply {
                                status = d.status
                                userName = d.userName
                                address = d.userAddress
                                userTel = d.userTel
                                remarks = d.remark
                                appointmentTime = d.appoStringmentTime
                                // Tags the record as an install service so that consumers of the
                                // shared measure type can tell it apart.
                                goodsType = GoodsServiceType.Install.type
                                serviceNum = d.serviceCount
                                measurePrice = d.servicePrice
                                measureFinishTime = d.finishTime
                                userWorkerName = d.workerName
                                userWorkerTel = d.workerTel
                                workerFinishRemarks = d.serviceRemark
                                goodsTypeName = d.serviceContent
                                // Both flags are fixed to false for install orders, whatever the
                                // response holds.
                                haveDesign = false
                                haveQuotation = false
                                // goodsDetails is set only when goodsVo is present. For example,
                                // mainAttr "White" and secondAttr "1.8m" give customGoodsAttr
                                // "White; 1.8m".
                                d.goodsVo?.let { vo ->
                                    goodsDetails = GoodsInfoBean().apply {
                                        this.showName = vo.showName
                                        this.customGoodsImg = vo.pic
                                        this.customGoodsAttr = "${vo.mainAttr}; ${vo.secondAttr}"
                                        earnestPrice = vo.price
                                    }
                                }
                                measurePrice = d.servicePrice
                                orderTotalPrice = d.orderPrice
                                actualPrice = d.actrulPrice
                                // "1" when paid with Alipay, "0" otherwise
                                paymentMethod = if (d.payMethod.contains("支付宝")) "1" else "0"
                                moid = d.serviceNum
                                orderTime = d.createTime
                                outTradeNo = d.transactionNum
                                payTime = d.payTime
                            }

                        }
                    }
                    // This uses postValue, not setValue, because the callback runs on the IO
                    // thread chosen by subscribeOn. An error posts DataWrapper.failure to the same
                    // field.
                    detailsLiveData.asMutableLiveData().postValue(DataWrapper.create(data))
                }, { error ->  detailsLiveData.asMutableLiveData().postValue(DataWrapper.failure(error))})
    }

    /**
     * Measure details already arrive in the target shape, so the response is posted unchanged.
     */
    fun loadMeasureDetails(id: String) {
        HttpHelper.instance
                .apiService!!
                .getMeasureServiceDetails(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    detailsLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { error -> detailsLiveData.asMutableLiveData().postValue(DataWrapper.failure(error))})
    }

    /**
     * Follows the same conversion pattern as loadInstallDetails, mapping an install schedule into
     * MeasureServiceScheduleResp. A null response yields errorCode -1 and no data, and data is
     * filled only when errorCode is 0.
     */
    fun loadInstallSchedule(id: String) {
        HttpHelper.instance
                .apiService!!
                .getInstallServiceSchedule(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    val data = MeasureServiceScheduleResp().apply {
                        errorCode = resp?.errorCode ?: -1
                        isSuccess = resp?.isSuccess ?: false
                        if (resp != null) line = resp.line
                    }
                    resp?.data?.let { d ->
                        if (resp.errorCode == 0) {
                            data.data = MeasureServiceScheduleResp.DataBean().apply {
                                userWorkerName = d.workerName
                                userWorkerTel = d.workerTel
                                moid = d.orderNum
                                appointmentTime = d.appointmentTime
                                goodsType = GoodsServiceType.Install.type
                                goodsTypeName = d.serviceContent
                                serviceNum = d.serviceCount
                                measurePrice = d.servicePrice
                                val informations = d.infos
                                // Each info becomes one progress record with its pictures, step
                                // name and time, in the order the server sent them. An empty list
                                // leaves measureRecordDetails at its default.
                                if (CollectionUtils.isNotEmpty(informations)) {
                                    measureRecordDetails = informations.map { info ->
                                        MeasureServiceScheduleResp.DataBean.MeasureRecordDetailsBean().apply {
                                            pics = info.pics
                                            progressInfo = info.processName
                                            progressTime = info.processTime
                                        }
                                    }.toList()
                                }
                            }
                        }
                    }
                    scheduleLiveData.asMutableLiveData().postValue(DataWrapper.create(data))
                }, { error -> scheduleLiveData.asMutableLiveData().postValue(DataWrapper.failure(error))})
    }

    /**
     * Measure schedules are already in the target type and are posted as they are.
     */
    fun loadMeasureSchedule(id: String) {
        HttpHelper.instance
                .apiService!!
                .getMeasureServiceSchedule(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    scheduleLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { error -> scheduleLiveData.asMutableLiveData().postValue(DataWrapper.failure(error))})
    }

    /**
     * The posted reasons are the list from which a CancelOrderReason for cancelMeasureOrder can be
     * chosen.
     */
    fun loadCancelOrderReasons() {
        HttpHelper.instance
                .apiService!!
                .getServerCloseReasons()
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    cancelMeasureOrderReasonLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { error -> cancelMeasureOrderReasonLiveData.asMutableLiveData().postValue(DataWrapper.failure(error))})
    }

    /**
     * Only reason.code is sent along with the order id. The outcome goes to
     * cancelMeasureOrderLiveData either way.
     */
    fun cancelMeasureOrder(id: String, reason: CancelOrderReason) {
        HttpHelper.instance
                .apiService!!
                .cancelMeasureOrder(id, reason.code)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp ->
                    cancelMeasureOrderLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { error -> cancelMeasureOrderLiveData.asMutableLiveData().postValue(DataWrapper.failure(error)) })
    }

    /**
     * showConfirmCompletedDialog calls this after the user confirms. The result, or the error, is
     * posted to confirmInstallOrderCompletedLiveData.
     */
    fun confirmInstallOrderCompleted(id: String) {
        HttpHelper.instance
                .apiService!!
                .completeInstallOrder(id)
                .subscribeOn(Schedulers.io())
                .subscribe({resp ->
                    confirmInstallOrderCompletedLiveData.asMutableLiveData().postValue(DataWrapper.create(resp))
                }, { error ->  confirmInstallOrderCompletedLiveData.asMutableLiveData().postValue(DataWrapper.failure(error))})
    }

    /**
     * Asks the user to confirm before the order is completed. The positive button first shows the
     * activity's progress dialog and then starts the request. The negative button only dismisses
     * the dialog.
     */
    fun showConfirmCompletedDialog(activity: BaseActivity, orderId: String) {
        val listener = { _: DialogInterface, _: Int ->
            activity.showProgressDialog()
            confirmInstallOrderCompleted(orderId)
        }
        AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否确认完成?")
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消") { _: DialogInterface, _: Int -> }
                .show()
    }


}
