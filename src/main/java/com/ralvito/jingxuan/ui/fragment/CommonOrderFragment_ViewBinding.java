/*
 * Fills CommonOrderFragment's list, refresh view and empty-state stub from an inflated view by id,
 * and clears them again on unbind.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class CommonOrderFragment_ViewBinding implements Unbinder {
  private CommonOrderFragment target;

  @UiThread
  public CommonOrderFragment_ViewBinding(CommonOrderFragment target, View source) {
    this.target= target;

    // findRequiredViewAsType throws an exception naming the field when no view has the id or the
    // view has a different type.
    target.fragmentAllOrderRv= Utils.findRequiredViewAsType(source, R.id.fragment_all_order_rv,
        "field 'fragmentAllOrderRv'", RecyclerView.class);
    target.fragmentAllOrderSv= Utils.findRequiredViewAsType(source, R.id.fragment_all_order_sv,
        "field 'fragmentAllOrderSv'", SpringView.class);
    target.noData= Utils.findRequiredViewAsType(source, R.id.fragment_all_order_nodata, "field 'noData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOrderFragment target= this.target;
    // A second unbind throws because the first one cleared target. Nulling the fields lets the
    // fragment's null check on the refresh view notice it is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target= null;


    target.fragmentAllOrderRv= null;
    target.fragmentAllOrderSv= null;
    target.noData= null;
  }
}
