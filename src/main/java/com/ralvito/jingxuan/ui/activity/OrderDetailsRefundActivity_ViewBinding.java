/*
 * Wires the views of an OrderDetailsRefundActivity layout into that activity's @BindView fields
 * and releases them again. The constructor finds each view by id under source and casts it to the
 * field's type. unbind nulls the same fields and the stored target, and it can run only once per
 * instance.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class OrderDetailsRefundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a repeated call.
   */
  private OrderDetailsRefundActivity target;

  @UiThread
  public OrderDetailsRefundActivity_ViewBinding(OrderDetailsRefundActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field name when the id is missing or
    // the view has another type, so every id listed here must exist in the layout passed as
    // source.
    target.refundTvStatus = Utils.findRequiredViewAsType(source, R.id.refund_tv_status, "field 'refundTvStatus'", TextView.class);
    target.refundTvDonetime = Utils.findRequiredViewAsType(source, R.id.refund_tv_donetime, "field 'refundTvDonetime'", TextView.class);
    target.refundTvTotalmoney = Utils.findRequiredViewAsType(source, R.id.refund_tv_totalmoney, "field 'refundTvTotalmoney'", TextView.class);
    target.refundLlTotalmoney = Utils.findRequiredViewAsType(source, R.id.refund_ll_totalmoney, "field 'refundLlTotalmoney'", LinearLayout.class);
    target.refundLineTotalmoney = Utils.findRequiredViewAsType(source, R.id.refund_line_totalmoney, "field 'refundLineTotalmoney'", LinearLayout.class);
    target.refundTvResult = Utils.findRequiredViewAsType(source, R.id.refund_tv_result, "field 'refundTvResult'", TextView.class);
    target.refundRvGoods = Utils.findRequiredViewAsType(source, R.id.refund_rv_goods, "field 'refundRvGoods'", RecyclerView.class);
    target.refundTvReason = Utils.findRequiredViewAsType(source, R.id.refund_tv_reason, "field 'refundTvReason'", TextView.class);
    target.refundTvMoney = Utils.findRequiredViewAsType(source, R.id.refund_tv_money, "field 'refundTvMoney'", TextView.class);
    target.refundTvApplytime = Utils.findRequiredViewAsType(source, R.id.refund_tv_applytime, "field 'refundTvApplytime'", TextView.class);
    target.refundTvCode = Utils.findRequiredViewAsType(source, R.id.refund_tv_code, "field 'refundTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsRefundActivity target = this.target;
    // A second call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields that the constructor set; adding a binding means adding its
    // line in both places.
    target.refundTvStatus = null;
    target.refundTvDonetime = null;
    target.refundTvTotalmoney = null;
    target.refundLlTotalmoney = null;
    target.refundLineTotalmoney = null;
    target.refundTvResult = null;
    target.refundRvGoods = null;
    target.refundTvReason = null;
    target.refundTvMoney = null;
    target.refundTvApplytime = null;
    target.refundTvCode = null;
  }
}
