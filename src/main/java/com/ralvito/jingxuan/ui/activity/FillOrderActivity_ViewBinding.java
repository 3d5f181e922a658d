/*
 * Finds the order-filling screen's list, footer texts and layout in the given root and stores them
 * in the activity's fields; unbind nulls them again. Each lookup is required and typed, so a
 * missing id or a view of another class throws with the quoted field description and leaves the
 * later fields unset. No click listeners are set, so unbind has only fields to clear.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

/**
 * Binds FillOrderActivity's views by id, as ButterKnife's processor would; a missing view fails binding with
 * the quoted field name.
 */
public class FillOrderActivity_ViewBinding implements Unbinder {
  private FillOrderActivity target;

  @UiThread
  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    target.fillOrderRv = Utils.findRequiredViewAsType(source, R.id.fill_order_rv, "field 'fillOrderRv'", RecyclerView.class);
    target.fillOrderFootTotal = Utils.findRequiredViewAsType(source, R.id.fill_order_foot_total, "field 'fillOrderFootTotal'", TextView.class);
    target.fillOrderFootTv = Utils.findRequiredViewAsType(source, R.id.fill_order_foot_tv, "field 'fillOrderFootTv'", TextView.class);
    target.fillOrderFootNext = Utils.findRequiredViewAsType(source, R.id.fill_order_foot_next, "field 'fillOrderFootNext'", TextView.class);
    target.fillOrderRl = Utils.findRequiredViewAsType(source, R.id.fill_order_rl, "field 'fillOrderRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fillOrderRv = null;
    target.fillOrderFootTotal = null;
    target.fillOrderFootTv = null;
    target.fillOrderFootNext = null;
    target.fillOrderRl = null;
  }
}
