/*
 * Finds the fragment's RecyclerView and SpringView in the inflated view and stores them in its
 * fields, throwing if either id is missing or has the wrong type. unbind nulls both fields again.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.fragmentAllOrderRv = Utils.findRequiredViewAsType(source, R.id.fragment_all_order_rv, "field 'fragmentAllOrderRv'", RecyclerView.class);
    target.fragmentAllOrderSv = Utils.findRequiredViewAsType(source, R.id.fragment_all_order_sv, "field 'fragmentAllOrderSv'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentAllOrderRv = null;
    target.fragmentAllOrderSv = null;
  }
}
