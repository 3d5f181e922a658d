/*
 * Assigns MySelectedNotesActivity's three annotated view fields from views found by id under the
 * given root, and clears them again on unbind.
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

public class MySelectedNotesActivity_ViewBinding implements Unbinder {
  private MySelectedNotesActivity target;

  @UiThread
  public MySelectedNotesActivity_ViewBinding(MySelectedNotesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.selectedNotesRv = Utils.findRequiredViewAsType(source, R.id.selected_notes_rv, "field 'selectedNotesRv'", RecyclerView.class);
    target.selectedNotesSv = Utils.findRequiredViewAsType(source, R.id.selected_notes_sv, "field 'selectedNotesSv'", SpringView.class);
    target.selectedNotesNodata = Utils.findRequiredViewAsType(source, R.id.selected_notes_nodata, "field 'selectedNotesNodata'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelectedNotesActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedNotesRv = null;
    target.selectedNotesSv = null;
    target.selectedNotesNodata = null;
  }
}
