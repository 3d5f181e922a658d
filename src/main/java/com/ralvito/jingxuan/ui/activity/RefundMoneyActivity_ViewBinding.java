/*
 * Connects RefundMoneyActivity's view fields to views found by id inside a source view, and clears
 * those fields again. The constructor fills each of the eleven fields with a required view of the
 * declared type. unbind nulls its own target reference and every field, and throws if bindings
 * were already cleared, so unbind works only once per binding.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class RefundMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as cleared.
   */
  private RefundMoneyActivity target;

  @UiThread
  public RefundMoneyActivity_ViewBinding(RefundMoneyActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type. The quoted field name
    // identifies which binding failed in that error.
    target.refundIvStatus = Utils.findRequiredViewAsType(source, R.id.refund_iv_status, "field 'refundIvStatus'", ImageView.class);
    target.refundTvStatus = Utils.findRequiredViewAsType(source, R.id.refund_tv_status, "field 'refundTvStatus'", TextView.class);
    target.refundRvLogistic = Utils.findRequiredViewAsType(source, R.id.refund_rv_logistic, "field 'refundRvLogistic'", RecyclerView.class);
    target.refundRvGoods = Utils.findRequiredViewAsType(source, R.id.refund_rv_goods, "field 'refundRvGoods'", RecyclerView.class);
    target.refundTvReason = Utils.findRequiredViewAsType(source, R.id.refund_tv_reason, "field 'refundTvReason'", TextView.class);
    target.refundTvShouldPrice = Utils.findRequiredViewAsType(source, R.id.refund_tv_should_price, "field 'refundTvShouldPrice'", TextView.class);
    target.refundTvPrice = Utils.findRequiredViewAsType(source, R.id.refund_tv_price, "field 'refundTvPrice'", TextView.class);
    target.refundLlReason = Utils.findRequiredViewAsType(source, R.id.refund_ll_reason, "field 'refundLlReason'", LinearLayout.class);
    target.refundLlPrice = Utils.findRequiredViewAsType(source, R.id.refund_ll_price, "field 'refundLlPrice'", LinearLayout.class);
    target.refundTvTime = Utils.findRequiredViewAsType(source, R.id.refund_tv_time, "field 'refundTvTime'", TextView.class);
    target.refundTvCode = Utils.findRequiredViewAsType(source, R.id.refund_tv_code, "field 'refundTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, through a local copy, so the binding no
    // longer holds onto the activity.
    this.target = null;

    target.refundIvStatus = null;
    target.refundTvStatus = null;
    target.refundRvLogistic = null;
    target.refundRvGoods = null;
    target.refundTvReason = null;
    target.refundTvShouldPrice = null;
    target.refundTvPrice = null;
    target.refundLlReason = null;
    target.refundLlPrice = null;
    target.refundTvTime = null;
    target.refundTvCode = null;
  }
}
