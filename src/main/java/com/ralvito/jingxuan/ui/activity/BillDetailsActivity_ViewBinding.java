/*
 * The constructor fills thirteen TextView fields of the activity and makes one view call its
 * onViewClicked on tap; unbind undoes both and may run only once, after which the binding is
 * spent. Nothing here renders data; it only wires views to fields.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

/**
 * Binds BillDetailsActivity's views by id, as ButterKnife's processor would; a missing view fails binding with
 * the quoted field name.
 */
public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  private BillDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener again.
   */
  private View viewBillDetailsTvHealthStatus;

  @UiThread
  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also casts to TextView, so a view of another type fails here too; the activity's
    // field names must match these exactly, spelling included, as in billDetailsTvBillContetn.
    target.billDetailsTvSendStatus = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_send_status, "field 'billDetailsTvSendStatus'", TextView.class);
    target.billDetailsTvSendTime = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_send_time, "field 'billDetailsTvSendTime'", TextView.class);
    target.billDetailsTvTakeAddress = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_take_address, "field 'billDetailsTvTakeAddress'", TextView.class);
    target.billDetailsTvTakeName = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_take_name, "field 'billDetailsTvTakeName'", TextView.class);
    target.billDetailsTvTakePhone = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_take_phone, "field 'billDetailsTvTakePhone'", TextView.class);
    target.billDetailsTvBillCompany = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_bill_company, "field 'billDetailsTvBillCompany'", TextView.class);
    target.billDetailsTvBillContetn = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_bill_content, "field 'billDetailsTvBillContetn'", TextView.class);
    target.billDetailsTvBillCode = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_bill_code, "field 'billDetailsTvBillCode'", TextView.class);
    target.billDetailsTvBillRemark = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_bill_remark, "field 'billDetailsTvBillRemark'", TextView.class);
    target.billDetailsTvBillMoney = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_bill_money, "field 'billDetailsTvBillMoney'", TextView.class);
    target.billDetailsTvBillTime = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_bill_time, "field 'billDetailsTvBillTime'", TextView.class);
    target.billDetailsTvOrderNum = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_order_num, "field 'billDetailsTvOrderNum'", TextView.class);
    target.billDetailsTvOrderTime = Utils.findRequiredViewAsType(source, R.id.bill_details_tv_order_time, "field 'billDetailsTvOrderTime'", TextView.class);
    // Found as a plain View since it is only clicked, never written to.
    view = Utils.findRequiredView(source, R.id.bill_details_tv_health_status, "method 'onViewClicked'");
    viewBillDetailsTvHealthStatus = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so one double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.billDetailsTvSendStatus = null;
    target.billDetailsTvSendTime = null;
    target.billDetailsTvTakeAddress = null;
    target.billDetailsTvTakeName = null;
    target.billDetailsTvTakePhone = null;
    target.billDetailsTvBillCompany = null;
    target.billDetailsTvBillContetn = null;
    target.billDetailsTvBillCode = null;
    target.billDetailsTvBillRemark = null;
    target.billDetailsTvBillMoney = null;
    target.billDetailsTvBillTime = null;
    target.billDetailsTvOrderNum = null;
    target.billDetailsTvOrderTime = null;
    // The listener holds the target from the constructor, so removing it drops the last reference
    // this binding keeps to the activity.
    viewBillDetailsTvHealthStatus.setOnClickListener(null);
    viewBillDetailsTvHealthStatus = null;
  }
}
