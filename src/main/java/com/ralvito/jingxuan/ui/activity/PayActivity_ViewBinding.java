/*
 * ButterKnife binding for PayActivity. It finds the two channel marks, the total text and the pay
 * button, and it routes taps on the pay button and both channel rows to onViewClicked. The three
 * clicked views are kept in fields so that unbind can detach their listeners as well as null the
 * activity's fields.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View payNowView;

  private View alipayView;

  private View wechatView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.payCbAlipay = Utils.findRequiredViewAsType(source, R.id.pay_cb_alipay, "field 'payCbAlipay'", ImageView.class);
    target.payCbWechat = Utils.findRequiredViewAsType(source, R.id.pay_cb_wechat, "field 'payCbWechat'", ImageView.class);
    target.payTvTotal = Utils.findRequiredViewAsType(source, R.id.pay_tv_total, "field 'payTvTotal'", TextView.class);
    // The pay button is both a bound field and a click target, so it is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.pay_tv_pay_now, "field 'payTvNow' and method 'onViewClicked'");
    target.payTvNow = Utils.castView(view, R.id.pay_tv_pay_now, "field 'payTvNow'", TextView.class);
    payNowView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a fast
    // double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_alipay, "method 'onViewClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payCbAlipay = null;
    target.payCbWechat = null;
    target.payTvTotal = null;
    target.payTvNow = null;

    // Listeners are removed through the saved views because the activity's fields were already set
    // to null above.
    payNowView.setOnClickListener(null);
    payNowView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
