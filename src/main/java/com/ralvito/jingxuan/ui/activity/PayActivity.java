/*
 * Shows the amount to pay and lets the user pick Alipay or WeChat. It then asks the server for
 * payment parameters and hands them to BasePayActivity's payWithAlipay or payWithWechat. The
 * choice of channel lives only in the selected state of payCbAlipay: it is read when the request
 * is built and again when the response arrives. Product orders use one endpoint for both channels,
 * while service orders use a separate endpoint per channel. The extras written by start are read
 * back in initData.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.AlipayServicePayModel;
import com.ralvito.jingxuan.model.PayOrderModel;
import com.ralvito.jingxuan.model.WXServicePayModel;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

public class PayActivity extends BasePayActivity {


  /**
   * The two marks work as a radio pair through setSelected: initData selects Alipay, and each
   * method tap selects one mark and clears the other.
   */
  @BindView(R.id.pay_cb_alipay) ImageView payCbAlipay;
  @BindView(R.id.pay_cb_wechat) ImageView payCbWechat;
  @BindView(R.id.pay_tv_total) TextView payTvTotal;
  @BindView(R.id.pay_tv_pay_now) TextView payTvNow;
  /**
   * Only one of orderId and serviceId is filled, depending on isOrder; the other stays null.
   */
  private String orderId;
  private boolean isOrder;
  private String serviceId;
  private String restMillis;
  private String actualPayment;
  private Disposable disposable;

  @Override
  protected String getTitleText() {
      return getString(R.string.balance);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // initData writes into bound views, so it must come after ButterKnife.bind.
    initData();
  }

  /**
   * 拼接参数启动支付页 (是否订单，订单id或服务id，剩余时间，实付款)
   *
   * @param isOrder true表示订单支付，false表示服务订单支付
   * @param id 订单id 或者服务id
   * @param restMillis 剩余时间
   * @param payment 实付款
   */
  public static void start(Context context,boolean isOrder, String id, String restMillis, String payment) {
    // These extra keys must match the ones initData reads.
    Intent intent = new Intent(context, PayActivity.class);
    intent.putExtra("is_order", isOrder);
    intent.putExtra("id", id);
    intent.putExtra("rest_millis", restMillis);
    intent.putExtra("actual_payment", payment);
    context.startActivity(intent);
  }

  @Override
  protected void initData() {
    super.initData();
    payCbAlipay.setSelected(true);
    // With no is_order extra the screen falls back to product-order mode.
    isOrder = getIntent().getBooleanExtra("is_order", true);
    restMillis = getIntent().getStringExtra("rest_millis");
    actualPayment = getIntent().getStringExtra("actual_payment");
    payTvTotal.setText(getString(R.string.mine_order_all_price, actualPayment));
    if (isOrder) {
      orderId = getIntent().getStringExtra("id");
    } else {
      serviceId = getIntent().getStringExtra("id");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pay;
  }

  @OnClick({R.id.pay_ll_alipay, R.id.pay_ll_wechat, R.id.pay_tv_pay_now})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.pay_ll_alipay:
        payCbAlipay.setSelected(true);
        payCbWechat.setSelected(false);
        break;
      case R.id.pay_ll_wechat:
        payCbAlipay.setSelected(false);
        payCbWechat.setSelected(true);
        break;
      case R.id.pay_tv_pay_now:
        pay();
        break;
    }
  }

  /**
   * 支付订单
   */
  private void payOrder() {
      HttpHelper httpHelper = HttpHelper.Companion.getInstance();
      LoadingCallback loadingCallback = new LoadingCallback<PayOrderModel>(this, false) {
          @Override
          public void handleData(PayOrderModel data) {
              onSuccess(data);
          }

          public void onSuccess(PayOrderModel response) {
              // The branch follows the mark that is selected when the response arrives; if the
              // expected payment data is missing or empty, nothing further happens.
              if (payCbAlipay.isSelected()) {
                  if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getAliPayData())) {
                      payWithAlipay(response.getData().getAliPayData(), isOrder, restMillis, isOrder ? orderId : serviceId, actualPayment);
                  }
              } else {
                  if (response != null && response.getData() != null && response.getData().getWxPayData() != null) {
                      PayOrderModel.DataBean.WxPayDataBean bean = response.getData().getWxPayData();
                      // This flag is true for product orders, while payWechatService passes false
                      // for service orders.
                      payWithWechat(bean.getAppId(), bean.getPartnerId(), bean.getPrepayId(),
                              bean.getNonceStr(), bean.getTimeStamp(), bean.getPackageValue(),
                              bean.getSign(), bean.getExtData(), true, restMillis,
                              isOrder ? orderId : serviceId, actualPayment);
                  }
              }
          }

          @Override
          public void handleFailure(String msg) {
              ToastUtil.showText(msg);
          }

          // Errors always show the no-network toast, and msg and errorCode are not shown; server
          // failures show msg instead.
          @Override
          public void handleError(String msg, int errorCode) {
              ToastUtil.showNoNetworkToast();
          }
      };
      // The channel argument is "0" when Alipay is selected and "1" otherwise.
      disposable = httpHelper.requestOptional(httpHelper.getApiService().payProductOrder(orderId, payCbAlipay.isSelected() ? "0" : "1"), loadingCallback, false);
  }


    /**
     * 支付宝 服务订单支付
     */

    private void payService() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback loadingCallback = new LoadingCallback<AlipayServicePayModel>(this, false) {
            @Override
            public void handleData(AlipayServicePayModel data) {
                onSuccess(data);
            }

            public void onSuccess(AlipayServicePayModel response) {
                // The response data is the Alipay payment string itself, so an empty string stops
                // the flow.
                if (response != null && !TextUtils.isEmpty(response.getData())) {
                    payWithAlipay(response.getData(), isOrder, restMillis, isOrder ? orderId : serviceId, actualPayment);
                }
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String msg, int errorCode) {
                ToastUtil.showNoNetworkToast();
            }
        };
        disposable = httpHelper.requestOptional(httpHelper.getApiService().payServiceOrderByAlipay(serviceId, "0", "1"), loadingCallback, false);
    }

    /**
     * 微信 服务订单支付
     */
    private void payWechatService() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback loadingCallback = new LoadingCallback<WXServicePayModel>(this, false) {
            @Override
            public void handleData(WXServicePayModel data) {
                onSuccess(data);
            }

            public void onSuccess(WXServicePayModel response) {
                if (response != null && response.getData() != null) {
                    WXServicePayModel.DataBean bean = response.getData();
                    payWithWechat(bean.getAppId(), bean.getPartnerId(), bean.getPrepayId(),
                            bean.getNonceStr(), bean.getTimeStamp(), bean.getPackageValue(),
                            bean.getSign(), bean.getExtData(), false, restMillis,
                            isOrder ? orderId : serviceId, actualPayment);
                }
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String msg, int errorCode) {
                ToastUtil.showNoNetworkToast();
            }
        };
        disposable = httpHelper.requestOptional(httpHelper.getApiService().payServiceOrder(serviceId, "1", "1", "WX"), loadingCallback, false);
    }

    /**
     * Product orders go through payOrder whichever channel is chosen; service orders are split by
     * the selected mark.
     */
    private void pay() {
    if (isOrder) {
        payOrder();
    } else {
        if (payCbAlipay.isSelected()) {
            payService();
        } else {
            payWechatService();
        }
    }
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent payment request is held, since each request method overwrites
        // disposable.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
