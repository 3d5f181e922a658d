/*
 * Connects RefundGoodsApplyActivity to its inflated layout. The constructor looks up each
 * annotated view in source by id and stores it in the matching activity field. It also routes
 * clicks on the submit button and the reason row to onViewClicked through debouncing listeners.
 * Lookups use findRequiredViewAsType, which fails at bind time if a view is missing or has another
 * type. unbind reverses all of this by nulling every field and clearing both click listeners, and
 * it may run only once.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class RefundGoodsApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a second call.
   */
  private RefundGoodsApplyActivity target;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View submitView;

  /**
   * The reason row has no activity field; this reference exists only so unbind can clear its
   * listener.
   */
  private View reasonContentView;

  @UiThread
  public RefundGoodsApplyActivity_ViewBinding(final RefundGoodsApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.refundRvGoods = Utils.findRequiredViewAsType(source, R.id.refund_rv_goods, "field 'refundRvGoods'", RecyclerView.class);
    target.refundTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_type_title, "field 'refundTvTypeTitle'", TextView.class);
    target.refundTvTypeContent = Utils.findRequiredViewAsType(source, R.id.refund_tv_type_content, "field 'refundTvTypeContent'", TextView.class);
    target.refundTvReasonTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_reason_title, "field 'refundTvReasonTitle'", TextView.class);
    target.refundTvReasonContent = Utils.findRequiredViewAsType(source, R.id.refund_tv_reason_content, "field 'refundTvReasonContent'", TextView.class);
    target.refundTvProblemTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_problem_title, "field 'refundTvProblemTitle'", TextView.class);
    target.refundEtProblemContent = Utils.findRequiredViewAsType(source, R.id.refund_et_problem_content, "field 'refundEtProblemContent'", EditText.class);
    target.refundTvProblemNum = Utils.findRequiredViewAsType(source, R.id.refund_tv_problem_num, "field 'refundTvProblemNum'", TextView.class);
    target.refundTvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_certificate_title, "field 'refundTvCertificateTitle'", TextView.class);
    target.refundRvCertificate = Utils.findRequiredViewAsType(source, R.id.refund_rv_certificate, "field 'refundRvCertificate'", RecyclerView.class);
    target.refundTvContactTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_contact_title, "field 'refundTvContactTitle'", TextView.class);
    target.refundTvContactName = Utils.findRequiredViewAsType(source, R.id.refund_tv_contact_name, "field 'refundTvContactName'", TextView.class);
    target.refundTvContactPhone = Utils.findRequiredViewAsType(source, R.id.refund_tv_contact_phone, "field 'refundTvContactPhone'", TextView.class);
    // The submit view is both a field and a click target, so one lookup serves both, and the
    // failure message names both.
    view = Utils.findRequiredView(source, R.id.refund_tv_submit, "field 'refundTvSubmit' and method 'onViewClicked'");
    target.refundTvSubmit = Utils.castView(view, R.id.refund_tv_submit, "field 'refundTvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores rapid repeat clicks before passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appointmentServiceLlRoot = Utils.findRequiredView(source, R.id.appointment_service_ll_root, "field 'appointmentServiceLlRoot'");
    // This view is looked up only for its click handler, so its failure message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.refund_ll_reason_content, "method 'onViewClicked'");
    reasonContentView = view;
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
    RefundGoodsApplyActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundRvGoods = null;
    target.refundTvTypeTitle = null;
    target.refundTvTypeContent = null;
    target.refundTvReasonTitle = null;
    target.refundTvReasonContent = null;
    target.refundTvProblemTitle = null;
    target.refundEtProblemContent = null;
    target.refundTvProblemNum = null;
    target.refundTvCertificateTitle = null;
    target.refundRvCertificate = null;
    target.refundTvContactTitle = null;
    target.refundTvContactName = null;
    target.refundTvContactPhone = null;
    target.refundTvSubmit = null;
    target.appointmentServiceLlRoot = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer refer to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    reasonContentView.setOnClickListener(null);
    reasonContentView = null;
  }
}
