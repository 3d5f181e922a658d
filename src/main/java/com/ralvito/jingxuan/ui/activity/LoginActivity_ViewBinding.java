/*
 * Binds the views of LoginActivity inside a given root view to the activity's fields. It also
 * sends clicks on eight of those views to the activity's single onViewClicked method, and unbind
 * later undoes both. The constructor looks up each view by resource id, casts it when the activity
 * has a typed field for it, and attaches a debouncing listener that calls the handler. Views that
 * received a listener are also kept in private fields so unbind can detach them. unbind works once
 * after construction; a second call throws.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.view.RoundImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these keeps a view that received a click listener, so unbind can remove it. The
   * avatar, instruction, content and scroll views get no listener and are not kept.
   */
  private View loginEtPhoneView;
  private View loginEtPicCodeView;
  private View loginIvPicCodeView;
  private View loginEtSmsCodeView;
  private View loginTvSmsCodeView;
  private View loginTvJumpView;
  private View loginBtnLoginView;
  private View wechatLoginView;

  /**
   * findRequiredView and its typed variants throw if the id is absent from source. castView throws
   * if the found view is not of the given class. The quoted text only names the field or method in
   * that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginIvAvatar = Utils.findRequiredViewAsType(source, R.id.login_iv_avatar, "field 'loginIvAvatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_et_phone, "field 'loginEtPhone' and method 'onViewClicked'");
    target.loginEtPhone = Utils.castView(view, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    loginEtPhoneView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click's dispatch
    // finishes. Every listener calls the same onViewClicked, so that method must tell views apart
    // by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_et_pic_code, "field 'loginEtPicCode' and method 'onViewClicked'");
    target.loginEtPicCode = Utils.castView(view, R.id.login_et_pic_code, "field 'loginEtPicCode'", EditText.class);
    loginEtPicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_pic_code, "field 'loginIvPicCode' and method 'onViewClicked'");
    target.loginIvPicCode = Utils.castView(view, R.id.login_iv_pic_code, "field 'loginIvPicCode'", RoundImageView.class);
    loginIvPicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_et_sms_code, "field 'loginEtSmsCode' and method 'onViewClicked'");
    target.loginEtSmsCode = Utils.castView(view, R.id.login_et_sms_code, "field 'loginEtSmsCode'", EditText.class);
    loginEtSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name differ, but castView only checks the class, so the view under
    // login_iv_sms_code must be a TextView.
    view = Utils.findRequiredView(source, R.id.login_iv_sms_code, "field 'loginTvSmsCode' and method 'onViewClicked'");
    target.loginTvSmsCode = Utils.castView(view, R.id.login_iv_sms_code, "field 'loginTvSmsCode'", TextView.class);
    loginTvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerInstruction = Utils.findRequiredViewAsType(source, R.id.register_instruction, "field 'registerInstruction'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'mContentView'", RelativeLayout.class);
    target.loginSv = Utils.findRequiredViewAsType(source, R.id.login_sv, "field 'loginSv'", ScrollView.class);
    // These last three views have no field in the activity; they are looked up only to receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.login_tv_jump, "method 'onViewClicked'");
    loginTvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'onViewClicked'");
    loginBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_wechat_login, "method 'onViewClicked'");
    wechatLoginView = view;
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
    LoginActivity target = this.target;
    // Reading target into a local first lets the null check reject a repeated unbind before
    // anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.loginIvAvatar = null;
    target.loginEtPhone = null;
    target.loginEtPicCode = null;
    target.loginIvPicCode = null;
    target.loginEtSmsCode = null;
    target.loginTvSmsCode = null;
    target.registerInstruction = null;
    target.mContentView = null;
    target.loginSv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. These fields are non-null here because the constructor set every one.
    loginEtPhoneView.setOnClickListener(null);
    loginEtPhoneView = null;
    loginEtPicCodeView.setOnClickListener(null);
    loginEtPicCodeView = null;
    loginIvPicCodeView.setOnClickListener(null);
    loginIvPicCodeView = null;
    loginEtSmsCodeView.setOnClickListener(null);
    loginEtSmsCodeView = null;
    loginTvSmsCodeView.setOnClickListener(null);
    loginTvSmsCodeView = null;
    loginTvJumpView.setOnClickListener(null);
    loginTvJumpView = null;
    loginBtnLoginView.setOnClickListener(null);
    loginBtnLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}
