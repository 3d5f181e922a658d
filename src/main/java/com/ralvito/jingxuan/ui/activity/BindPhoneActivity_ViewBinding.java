/*
 * Connects BindPhoneActivity to its views: the constructor looks up five views under the given
 * root and stores them in the activity's fields. It also sets debouncing click listeners on the
 * SMS-code text, the picture-code container and the bind button, each forwarding to onViewClicked.
 * unbind reverses this, nulling the fields and listeners, and works once per instance.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.view.RoundImageView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private BindPhoneActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View testCodeView;

  private View picCodeView;

  private View bindButtonView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bindphoneEtPhone = Utils.findRequiredViewAsType(source, R.id.bindphone_et_phone, "field 'bindphoneEtPhone'", EditText.class);
    target.bindphoneEtPicCode = Utils.findRequiredViewAsType(source, R.id.bindphone_et_pic_code, "field 'bindphoneEtPicCode'", EditText.class);
    target.loginIvPicCode = Utils.findRequiredViewAsType(source, R.id.login_iv_pic_code, "field 'loginIvPicCode'", RoundImageView.class);
    target.bindphoneEtTestCode = Utils.findRequiredViewAsType(source, R.id.bindphone_et_test_code, "field 'bindphoneEtTestCode'", EditText.class);
    // Looked up once and used both as the field value and as a click source.
    view = Utils.findRequiredView(source, R.id.bindphone_tv_test_code, "field 'bindphoneTvTestCode' and method 'onViewClicked'");
    target.bindphoneTvTestCode = Utils.castView(view, R.id.bindphone_tv_test_code, "field 'bindphoneTvTestCode'", TextView.class);
    testCodeView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_pic_code, "method 'onViewClicked'");
    picCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindphone_btn_bind, "method 'onViewClicked'");
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindphoneEtPhone = null;
    target.bindphoneEtPicCode = null;
    target.loginIvPicCode = null;
    target.bindphoneEtTestCode = null;
    target.bindphoneTvTestCode = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    testCodeView.setOnClickListener(null);
    testCodeView = null;
    picCodeView.setOnClickListener(null);
    picCodeView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
