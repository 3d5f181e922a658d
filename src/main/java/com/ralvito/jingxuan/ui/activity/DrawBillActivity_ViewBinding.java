/*
 * Finds the bill-drawing screen's views in the given root, stores them in the activity's fields,
 * and wires its select and next buttons to the activity's onViewClicked; unbind reverses every
 * step. Each lookup is required. A missing id or a view of another type throws with the quoted
 * description, which stops binding there.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

/**
 * Binds DrawBillActivity's views by id, as ButterKnife's processor would; a missing view fails binding with
 * the quoted field name.
 */
public class DrawBillActivity_ViewBinding implements Unbinder {
  private DrawBillActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds the activity.
   */
  private View viewBilldrawTvSelect;

  private View viewBilldrawTvNext;

  @UiThread
  public DrawBillActivity_ViewBinding(final DrawBillActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, which is why the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.billdraw_tv_select, "field 'billdrawTvSelect' and method 'onViewClicked'");
    target.billdrawTvSelect = Utils.castView(view, R.id.billdraw_tv_select, "field 'billdrawTvSelect'", TextView.class);
    viewBilldrawTvSelect = view;
    // The clicked view is passed on, so one handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.billdrawRecyclerview = Utils.findRequiredViewAsType(source, R.id.billdraw_recyclerview, "field 'billdrawRecyclerview'", RecyclerView.class);
    target.billdrawTvTotal = Utils.findRequiredViewAsType(source, R.id.billdraw_tv_total, "field 'billdrawTvTotal'", TextView.class);
    target.billLlContainer = Utils.findRequiredViewAsType(source, R.id.bill_ll_container, "field 'billLlContainer'", LinearLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    // The next button is wired for clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.billdraw_tv_next, "method 'onViewClicked'");
    viewBilldrawTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBillActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billdrawTvSelect = null;
    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    viewBilldrawTvSelect.setOnClickListener(null);
    viewBilldrawTvSelect = null;
    target.noData = null;
    target.billdrawRecyclerview = null;
    target.billdrawTvTotal = null;
    target.billLlContainer = null;
    target.noDataIv = null;
    target.noDataTv = null;
    viewBilldrawTvNext.setOnClickListener(null);
    viewBilldrawTvNext = null;
  }
}
