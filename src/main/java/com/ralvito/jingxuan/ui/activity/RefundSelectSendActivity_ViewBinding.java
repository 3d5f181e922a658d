/*
 * Finds the company text and list in a root view for the logistics picker and sends taps on the
 * confirm view to onViewClicked. unbind clears both fields and the listener.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class RefundSelectSendActivity_ViewBinding implements Unbinder {
  private RefundSelectSendActivity target;

  private View viewRefundTvConfirm;

  @UiThread
  public RefundSelectSendActivity_ViewBinding(RefundSelectSendActivity target, View source) {
    this.target = target;

    View view;
    target.refundTvSelectCompany = Utils.findRequiredViewAsType(source, R.id.refund_tv_select_company, "field 'refundTvSelectCompany'", TextView.class);
    target.refundRvSelectCompany = Utils.findRequiredViewAsType(source, R.id.refund_rv_select_company, "field 'refundRvSelectCompany'", RecyclerView.class);
    // The confirm view has no field in the activity, so it is kept only here to let unbind remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.refund_tv_confirm, "method 'onViewClicked'");
    viewRefundTvConfirm = view;
    // The debouncing listener ignores a repeat tap that lands before it re-enables, so one quick
    // double tap does not return a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSelectSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw at the check above.
    this.target = null;

    target.refundTvSelectCompany = null;
    target.refundRvSelectCompany = null;

    viewRefundTvConfirm.setOnClickListener(null);
    viewRefundTvConfirm = null;
  }
}
