/*
 * Looks up NumDialogFragment's RecyclerView by id when bound, failing with an exception if it is
 * absent or of another type. It clears the field on unbind, which throws if called a second time.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class NumDialogFragment_ViewBinding implements Unbinder {
  private NumDialogFragment target;

  @UiThread
  public NumDialogFragment_ViewBinding(NumDialogFragment target, View source) {
    this.target= target;

    target.numDialogRv= Utils.findRequiredViewAsType(source, R.id.num_dialog_rv, "field 'numDialogRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumDialogFragment target= this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target= null;


    target.numDialogRv= null;
  }
}
