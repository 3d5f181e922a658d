/*
 * Starts WeChat or Alipay payments for subclass screens and shows a paying dialog while the user
 * pays. Both pay methods first store the order selection through AppTextUtils. WeChat payments
 * hand a PayReq to the app-wide WeChat API. Alipay payments run payV2 on a new thread, and its
 * result comes back to handler as message 1. The dialog's button either closes the screen or opens
 * AppointmentNotesActivity, depending on backResult, and the close broadcast also dismisses the
 * dialog and finishes the screen.
 */
package com.ralvito.jingxuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.alipay.AuthResult;
import com.ralvito.jingxuan.utils.alipay.PayCompletedEvent;
import com.ralvito.jingxuan.view.Dialog.PayingToOrderDialog;

import java.util.Map;

/**
 * Base class for screens that start WeChat or Alipay payments. It registers a receiver that closes
 * the screen when the "com.ralvito.close" broadcast arrives.
 */
public abstract class BasePayActivity extends ToolBarsBaseActivity {


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage can show toasts.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 1 carries an Alipay payV2 result map and message 2 an authorization result
            // map; both casts are unchecked.
            switch (msg.what) {
                case 1:
                    PayCompletedEvent payCompletedEvent = new PayCompletedEvent((Map<String, String>) msg.obj);
                    @SuppressWarnings("unused")
                    String resultStatus = payCompletedEvent.getResultStatus();
                    // Case 1 only logs the payment result; the status is read but not acted on.
                    Log.i("tag", "payResult = " + payCompletedEvent.getResult());
                    break;
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // Success needs both the status "9000" and the result code "200";
                    // TextUtils.equals accepts null, so a missing entry falls into the failure
                    // toast.
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showText("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        ToastUtil.showText("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initData so that a subclass's @BindView fields are set when
        // initData runs.
        ButterKnife.bind(this);
        closePayReceiver = new ClosePayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralvito.close");
        // Paired with the unregisterReceiver in onDestroy.
        registerReceiver(closePayReceiver, intentFilter);
        initData();
    }

    /**
     * Empty hook for subclasses, called at the end of onCreate.
     */
    protected void initData() {

    }

    /**
     * The first eight arguments fill the PayReq; backResult picks the dialog button's behaviour,
     * and orderId, money and time are stored with it.
     */
    protected void payWithWechat(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, String extData, boolean backResult, String orderId, String money, String time) {
        // Stored before the install check, so the selection is saved even when the method returns
        // early.
        AppTextUtils.storeSelection(backResult, orderId, money, time);
        if (!App.Companion.getWxApi().isWXAppInstalled()) {
            ToastUtil.showText("没有安装微信,请先安装微信!");
            return;
        }

        showPayingDialog(backResult);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;

        ToastUtil.showText("打开微信");
        // sendReq only hands the request to WeChat; no payment result comes back through this
        // method.
        App.Companion.getWxApi().sendReq(req);
    }

    /**
     * Stores the selection, runs the blocking Alipay payV2 call on a new thread, and shows the
     * paying dialog on the calling thread.
     */
    protected void payWithAlipay(final String orderInfo, boolean backResult, String orderId, String money, String time) {
        AppTextUtils.storeSelection(backResult, orderId, money, time);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BasePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Returns the result map to the main thread as message 1.
                handler.sendMessage(msg);
            }
        };

        // payV2 blocks, so it runs off the main thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Runs right after the thread starts, so the dialog appears while payV2 is still working.
        showPayingDialog(backResult);
    }


    /**
     * Replaced on each showPayingDialog call, so the receiver dismisses only the most recent
     * dialog.
     */
    private PayingToOrderDialog payingDialog;

    private void showPayingDialog(final boolean backResult) {
        payingDialog = new PayingToOrderDialog();
        payingDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When true, the dialog is dismissed and this screen finishes. When false,
                // AppointmentNotesActivity opens, and neither the dialog nor this screen is
                // closed.
                if (backResult) {
                    payingDialog.dismissDialog();
                    finish();
                } else {
                    AppointmentNotesActivity.start(BasePayActivity.this);
                }
            }
        });
        payingDialog.show(getSupportFragmentManager(), "PayingToOrderDialog");
    }


    protected ClosePayReceiver closePayReceiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closePayReceiver);
    }

    protected class ClosePayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("tag", "ClosePayReceiver");
            // Still null when no payment was started on this screen.
            if (payingDialog != null) {
                payingDialog.dismissDialog();
            }
            finish();
        }
    }
}
