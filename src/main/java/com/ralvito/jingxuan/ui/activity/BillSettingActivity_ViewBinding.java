/*
 * Connects BillSettingActivity's fields to the views in a source hierarchy and routes clicks on
 * five views to onViewClicked. The constructor looks up each required id and assigns or casts it
 * into the target's field, and ButterKnife's Utils throws when a required view is missing or has
 * the wrong type. Each clickable view is stored in its own field so that unbind can later remove
 * its listener. unbind then clears every target field and listener and may run only once per
 * binding.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class BillSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already released.
   */
  private BillSettingActivity target;

  /**
   * This and the following view fields exist only so unbind can detach their click listeners.
   */
  private View companyNameView;

  private View cityView;

  private View addressView;

  private View personalView;

  private View companyView;

  @UiThread
  public BillSettingActivity_ViewBinding(final BillSettingActivity target, View source) {
    this.target = target;

    View view;
    target.billSettingIvCompany = Utils.findRequiredViewAsType(source, R.id.bill_setting_iv_company, "field 'billSettingIvCompany'", ImageView.class);
    target.billSettingIvPersonal = Utils.findRequiredViewAsType(source, R.id.bill_setting_iv_personal, "field 'billSettingIvPersonal'", ImageView.class);
    // Views that are both a field and a click target are found once as View, then cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bill_setting_et_company_name, "field 'billSettingEtCompanyName' and method 'onViewClicked'");
    target.billSettingEtCompanyName = Utils.castView(view, R.id.bill_setting_et_company_name, "field 'billSettingEtCompanyName'", EditText.class);
    companyNameView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billSettingEtCode = Utils.findRequiredViewAsType(source, R.id.bill_setting_et_code, "field 'billSettingEtCode'", EditText.class);
    target.billSettingLlCode = Utils.findRequiredViewAsType(source, R.id.bill_setting_ll_code, "field 'billSettingLlCode'", LinearLayout.class);
    target.billSettingTvMoney = Utils.findRequiredViewAsType(source, R.id.bill_setting_tv_money, "field 'billSettingTvMoney'", TextView.class);
    target.billSettingEtMoreinfo = Utils.findRequiredViewAsType(source, R.id.bill_setting_et_moreinfo, "field 'billSettingEtMoreinfo'", EditText.class);
    target.billSettingLlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.bill_setting_ll_company_info, "field 'billSettingLlCompanyInfo'", LinearLayout.class);
    target.billSettingEtTaker = Utils.findRequiredViewAsType(source, R.id.bill_setting_et_taker, "field 'billSettingEtTaker'", EditText.class);
    target.billSettingEtPhone = Utils.findRequiredViewAsType(source, R.id.bill_setting_et_phone, "field 'billSettingEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bill_setting_tv_city, "field 'billSettingTvCity' and method 'onViewClicked'");
    target.billSettingTvCity = Utils.castView(view, R.id.bill_setting_tv_city, "field 'billSettingTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_setting_et_address, "field 'billSettingEtAddress' and method 'onViewClicked'");
    target.billSettingEtAddress = Utils.castView(view, R.id.bill_setting_et_address, "field 'billSettingEtAddress'", EditText.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billSettingTvSave = Utils.findRequiredViewAsType(source, R.id.bill_setting_tv_save, "field 'billSettingTvSave'", TextView.class);
    // The divider is bound as a plain View, matching the field type, so no cast is needed.
    target.billSettingLine = Utils.findRequiredView(source, R.id.cut_line, "field 'billSettingLine'");
    target.billSettingLlReceiveInfo = Utils.findRequiredViewAsType(source, R.id.bill_setting_ll_receive_info, "field 'billSettingLlReceiveInfo'", LinearLayout.class);
    target.billSettingEtCompanyTitle = Utils.findRequiredViewAsType(source, R.id.bill_setting_et_company_title, "field 'billSettingEtCompanyTitle'", TextView.class);
    // The company and personal rows have no field in the activity; only their listener and the
    // stored reference are set.
    view = Utils.findRequiredView(source, R.id.bill_setting_ll_company, "method 'onViewClicked'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_setting_ll_personal, "method 'onViewClicked'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException because target was nulled by the first.
    BillSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view hierarchy after unbinding.
    target.billSettingIvCompany = null;
    target.billSettingIvPersonal = null;
    target.billSettingEtCompanyName = null;
    target.billSettingEtCode = null;
    target.billSettingLlCode = null;
    target.billSettingTvMoney = null;
    target.billSettingEtMoreinfo = null;
    target.billSettingLlCompanyInfo = null;
    target.billSettingEtTaker = null;
    target.billSettingEtPhone = null;
    target.billSettingTvCity = null;
    target.billSettingEtAddress = null;
    target.billSettingTvSave = null;
    target.billSettingLine = null;
    target.billSettingLlReceiveInfo = null;
    target.billSettingEtCompanyTitle = null;

    // Each listener is an anonymous class that captures target, so it is removed before the stored
    // view reference is dropped.
    companyNameView.setOnClickListener(null);
    companyNameView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    personalView.setOnClickListener(null);
    personalView = null;
  }
}
