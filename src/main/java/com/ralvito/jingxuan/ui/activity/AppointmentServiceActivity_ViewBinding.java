/*
 * Binds the views of the appointment service screen to fields of AppointmentServiceActivity and
 * sends clicks on six of them to the activity's single onViewClicked(View) method, which must tell
 * them apart by id. The constructor looks up each view in source by resource id and casts it to
 * the field's type. For each clickable view it also keeps a private reference so that unbind can
 * later detach the listener. unbind is meant to run once after construction: it nulls the
 * activity's fields and the listeners, and a second call throws.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class AppointmentServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private AppointmentServiceActivity target;

  /**
   * This and the five View fields below are kept only so that unbind can remove their click
   * listeners.
   */
  private View viewProtocol;

  private View viewAddress;

  private View viewTime;

  private View viewParent;

  private View viewAlipay;

  private View viewWechat;

  /**
   * findRequiredViewAsType throws if the id is not found under source or the view has a different
   * type, and the quoted description names the field in that error. Runs on the UI thread, since
   * it touches views.
   */
  @UiThread
  public AppointmentServiceActivity_ViewBinding(final AppointmentServiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found by id, cast into a field when the activity has
    // one, stored for unbind, and then given a listener.
    View view;
    target.appointmentServiceTvTakename = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_takename, "field 'appointmentServiceTvTakename'", TextView.class);
    target.appointmentServiceTvPhone = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_phone, "field 'appointmentServiceTvPhone'", TextView.class);
    target.appointmentServiceTvAddress = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_address, "field 'appointmentServiceTvAddress'", TextView.class);
    target.appointmentServiceLlHave = Utils.findRequiredViewAsType(source, R.id.appointment_service_ll_have, "field 'appointmentServiceLlHave'", LinearLayout.class);
    target.appointmentServiceTvNone = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_none, "field 'appointmentServiceTvNone'", TextView.class);
    target.appointmentServiceTvTime = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_time, "field 'appointmentServiceTvTime'", TextView.class);
    target.appointmentServiceTvTypename = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_typename, "field 'appointmentServiceTvTypename'", TextView.class);
    target.appointmentServiceTvTypecontent = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_typecontent, "field 'appointmentServiceTvTypecontent'", TextView.class);
    target.itemAllorderbodyIvPic = Utils.findRequiredViewAsType(source, R.id.item_allorderbody_iv_pic, "field 'itemAllorderbodyIvPic'", ImageView.class);
    target.itemAllorderbodyTvName = Utils.findRequiredViewAsType(source, R.id.item_allorderbody_tv_name, "field 'itemAllorderbodyTvName'", TextView.class);
    target.itemAllorderbodyTvPropety = Utils.findRequiredViewAsType(source, R.id.item_allorderbody_tv_propety, "field 'itemAllorderbodyTvPropety'", TextView.class);
    target.itemAllorderbodyTvPrice = Utils.findRequiredViewAsType(source, R.id.item_allorderbody_tv_price, "field 'itemAllorderbodyTvPrice'", TextView.class);
    target.itemAllorderbodyTvNum = Utils.findRequiredViewAsType(source, R.id.item_allorderbody_tv_num, "field 'itemAllorderbodyTvNum'", TextView.class);
    target.itemAllorderbodyView = Utils.findRequiredView(source, R.id.item_allorderbody_view, "field 'itemAllorderbodyView'");
    target.appointmentServiceEt = Utils.findRequiredViewAsType(source, R.id.appointment_service_et, "field 'appointmentServiceEt'", EditText.class);
    target.appointmentServiceTvNum = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_num, "field 'appointmentServiceTvNum'", TextView.class);
    target.appointmentServiceTvNogoods = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_nogoods, "field 'appointmentServiceTvNogoods'", TextView.class);
    target.appointmentServiceTvTestfee = Utils.findRequiredViewAsType(source, R.id.appointment_service_tv_testfee, "field 'appointmentServiceTvTestfee'", TextView.class);
    target.payTvTotal = Utils.findRequiredViewAsType(source, R.id.pay_tv_total, "field 'payTvTotal'", TextView.class);
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.appointment_service_tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.appointment_service_tv_protocol, "field 'tvProtocol'", TextView.class);
    viewProtocol = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // one is handled, then calls doClick, which forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNext gets a field but no click listener in this binding, unlike the protocol view above
    // it.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.appointment_service_btn_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_service_ll_address, "field 'appointmentServiceLlAddress' and method 'onViewClicked'");
    target.appointmentServiceLlAddress = Utils.castView(view, R.id.appointment_service_ll_address, "field 'appointmentServiceLlAddress'", RelativeLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_service_ll_time, "field 'appointmentServiceLlTime' and method 'onViewClicked'");
    target.appointmentServiceLlTime = Utils.castView(view, R.id.appointment_service_ll_time, "field 'appointmentServiceLlTime'", LinearLayout.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox itself gets no listener; taps on its parent row, bound next, are what reach
    // onViewClicked.
    target.itemAllorderbodyCb = Utils.findRequiredViewAsType(source, R.id.item_allorderbody_cb, "field 'itemAllorderbodyCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.item_allorderbody_ll_parent, "field 'itemAllorderbodyLlParent' and method 'onViewClicked'");
    target.itemAllorderbodyLlParent = Utils.castView(view, R.id.item_allorderbody_ll_parent, "field 'itemAllorderbodyLlParent'", LinearLayout.class);
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight, payCbAlipay and payCbWechat are bound as ImageViews and get no listeners.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.appointment_service_iv_right, "field 'ivRight'", ImageView.class);
    target.payCbAlipay = Utils.findRequiredViewAsType(source, R.id.pay_cb_alipay, "field 'payCbAlipay'", ImageView.class);
    target.payCbWechat = Utils.findRequiredViewAsType(source, R.id.pay_cb_wechat, "field 'payCbWechat'", ImageView.class);
    // The Alipay and WeChat rows have no field on the activity; only a listener is set, and the
    // view is kept so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.pay_ll_alipay, "method 'onViewClicked'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_wechat, "method 'onViewClicked'");
    viewWechat = view;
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
    AppointmentServiceActivity target = this.target;
    // Calling unbind twice fails here rather than dereferencing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // With these set to null, the activity no longer holds references to its views after unbind.
    target.appointmentServiceTvTakename = null;
    target.appointmentServiceTvPhone = null;
    target.appointmentServiceTvAddress = null;
    target.appointmentServiceLlHave = null;
    target.appointmentServiceTvNone = null;
    target.appointmentServiceTvTime = null;
    target.appointmentServiceTvTypename = null;
    target.appointmentServiceTvTypecontent = null;
    target.itemAllorderbodyIvPic = null;
    target.itemAllorderbodyTvName = null;
    target.itemAllorderbodyTvPropety = null;
    target.itemAllorderbodyTvPrice = null;
    target.itemAllorderbodyTvNum = null;
    target.itemAllorderbodyView = null;
    target.appointmentServiceEt = null;
    target.appointmentServiceTvNum = null;
    target.appointmentServiceTvNogoods = null;
    target.appointmentServiceTvTestfee = null;
    target.payTvTotal = null;
    target.tvProtocol = null;
    target.tvNext = null;
    target.appointmentServiceLlAddress = null;
    target.appointmentServiceLlTime = null;
    target.itemAllorderbodyCb = null;
    target.itemAllorderbodyLlParent = null;
    target.ivRight = null;
    target.payCbAlipay = null;
    target.payCbWechat = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
