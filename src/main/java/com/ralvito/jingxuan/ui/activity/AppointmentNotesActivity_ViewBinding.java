/*
 * Fills the five bound view fields of an AppointmentNotesActivity from a root view and sets them
 * back to null on unbind.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class AppointmentNotesActivity_ViewBinding implements Unbinder {
  private AppointmentNotesActivity target;

  @UiThread
  public AppointmentNotesActivity_ViewBinding(AppointmentNotesActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type. The
    // quoted field name appears in the message.
    target.appointmentNotesRv = Utils.findRequiredViewAsType(source, R.id.appointment_notes_rv, "field 'appointmentNotesRv'", RecyclerView.class);
    target.appointmentNotesSv = Utils.findRequiredViewAsType(source, R.id.appointment_notes_sv, "field 'appointmentNotesSv'", SpringView.class);
    target.noData = Utils.findRequiredView(source, R.id.appointment_no_data, "field 'noData'");
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.mine_order_no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.mine_order_no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentNotesActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentNotesRv = null;
    target.appointmentNotesSv = null;
    target.noData = null;
    target.noDataIv = null;
    target.noDataTv = null;
  }
}
