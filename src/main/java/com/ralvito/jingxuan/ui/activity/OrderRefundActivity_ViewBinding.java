/*
 * ButterKnife binding for OrderRefundActivity. The constructor finds the list, the SpringView and
 * the empty-state ViewStub by id and writes them into the activity's fields, and it fails if any
 * view is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
    this.target = target;

    target.fragmentAllOrderRv = Utils.findRequiredViewAsType(source, R.id.fragment_all_order_rv, "field 'fragmentAllOrderRv'", RecyclerView.class);
    target.fragmentAllOrderSv = Utils.findRequiredViewAsType(source, R.id.fragment_all_order_sv, "field 'fragmentAllOrderSv'", SpringView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.fragment_all_order_nodata, "field 'noData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    // target is cleared on the first call, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentAllOrderRv = null;
    target.fragmentAllOrderSv = null;
    target.noData = null;
  }
}
