/*
 * Looks up the three views of AppointmentSelectShopActivity in its inflated layout and writes them
 * into the activity's fields, then clears them again. The constructor does the lookups, and unbind
 * nulls the fields and may run only once.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class AppointmentSelectShopActivity_ViewBinding implements Unbinder {
  private AppointmentSelectShopActivity target;

  @UiThread
  public AppointmentSelectShopActivity_ViewBinding(AppointmentSelectShopActivity target,
                                                   View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name is used in that message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSpingview = Utils.findRequiredViewAsType(source, R.id.spingview, "field 'mSpingview'", SpringView.class);
    target.nodata = Utils.findRequiredView(source, R.id.nodata, "field 'nodata'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentSelectShopActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSpingview = null;
    target.nodata = null;
  }
}
