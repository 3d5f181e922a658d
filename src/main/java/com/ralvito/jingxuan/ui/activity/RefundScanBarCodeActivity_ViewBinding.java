/*
 * Finds the scanner view, flash checkbox and hint text in a root view and stores them in the
 * activity. Taps on the checkbox call openFlim. unbind clears the fields and the listener, and
 * throws if it is called twice.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;
import com.xinboxinmei.zxing.ZXingView;

public class RefundScanBarCodeActivity_ViewBinding implements Unbinder {
  private RefundScanBarCodeActivity target;

  private View viewScanCb;

  @UiThread
  public RefundScanBarCodeActivity_ViewBinding(RefundScanBarCodeActivity target, View source) {
    this.target = target;

    View view;
    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'zXingView'", ZXingView.class);
    // One lookup both fills scanCb and receives the click listener, so the field and the tapped
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.scan_cb, "field 'scanCb' and method 'openFlim'");
    target.scanCb = Utils.castView(view, R.id.scan_cb, "field 'scanCb'", CheckBox.class);
    viewScanCb = view;
    // The debouncing listener ignores repeat taps that land before it re-enables, guarding
    // openFlim against a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFlim();
      }
    });
    target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundScanBarCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zXingView = null;
    target.scanCb = null;
    target.scanTv = null;

    // Removing the listener drops its reference to the activity.
    viewScanCb.setOnClickListener(null);
    viewScanCb = null;
  }
}
