/*
 * Binds JPushAlertDialogFragment's title, content and two button fields to views in its layout and
 * routes the buttons' clicks to setJpushAlertIgnore and setJpushAlertLook. unbind clears those
 * fields and listeners; the fragment calls it from onDestroyView, and a second call throws.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class JPushAlertDialogFragment_ViewBinding implements Unbinder {
  private JPushAlertDialogFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields have been nulled.
   */
  private View ignoreView;

  private View lookView;

  @UiThread
  public JPushAlertDialogFragment_ViewBinding(final JPushAlertDialogFragment target, View source) {
    this.target = target;

    View view;
    target.jpushAlertTitle = Utils.findRequiredViewAsType(source, R.id.jpush_alert_title, "field 'jpushAlertTitle'", TextView.class);
    target.jpushAlertContent = Utils.findRequiredViewAsType(source, R.id.jpush_alert_content, "field 'jpushAlertContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jpush_alert_ignore, "field 'jpushAlertIgnore' and method 'setJpushAlertIgnore'");
    target.jpushAlertIgnore = Utils.castView(view, R.id.jpush_alert_ignore, "field 'jpushAlertIgnore'", TextView.class);
    ignoreView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setJpushAlertIgnore();
      }
    });
    view = Utils.findRequiredView(source, R.id.jpush_alert_look, "field 'jpushAlertLook' and method 'setJpushAlertLook'");
    target.jpushAlertLook = Utils.castView(view, R.id.jpush_alert_look, "field 'jpushAlertLook'", TextView.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setJpushAlertLook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JPushAlertDialogFragment target = this.target;
    // The target is nulled right after this check, so any repeat call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jpushAlertTitle = null;
    target.jpushAlertContent = null;
    target.jpushAlertIgnore = null;
    target.jpushAlertLook = null;

    // Detaching the listeners drops their reference to the fragment in case the views outlive it.
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
