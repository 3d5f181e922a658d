/*
 * Looks up the refund apply screen's views in a root view and stores them in the activity's
 * fields. It also routes clicks on the next button to the activity's onViewClicked. unbind
 * reverses all of this. The constructor must run before the activity reads its fields, and unbind
 * may run only once.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class RefundMoneyApplyActivity_ViewBinding implements Unbinder {
  private RefundMoneyApplyActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewRefundTvNext;

  @UiThread
  public RefundMoneyApplyActivity_ViewBinding(RefundMoneyApplyActivity target, View source) {
    this.target = target;

    View view;
    target.refundRvGoods = Utils.findRequiredViewAsType(source, R.id.refund_rv_goods, "field 'refundRvGoods'", RecyclerView.class);
    target.refundTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_money_title, "field 'refundTvMoneyTitle'", TextView.class);
    target.refundTvMoney = Utils.findRequiredViewAsType(source, R.id.refund_tv_money, "field 'refundTvMoney'", TextView.class);
    target.refundLlClose = Utils.findRequiredViewAsType(source, R.id.refund_ll_close, "field 'refundLlClose'", LinearLayout.class);
    // Found untyped first so one view both fills the field and gets the listener; a missing id
    // fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.refund_tv_next, "field 'refundTvNext' and method 'onViewClicked'");
    target.refundTvNext = Utils.castView(view, R.id.refund_tv_next, "field 'refundTvNext'", TextView.class);
    viewRefundTvNext = view;
    // The debouncing listener ignores repeat clicks that land before it re-enables, guarding
    // onViewClicked against a fast double tap.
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
    RefundMoneyApplyActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundRvGoods = null;
    target.refundTvMoneyTitle = null;
    target.refundTvMoney = null;
    target.refundLlClose = null;
    target.refundTvNext = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewRefundTvNext.setOnClickListener(null);
    viewRefundTvNext = null;
  }
}
