/*
 * Looks up the seven views of an AppointmentScheduleActivity layout by id and stores each in the
 * matching activity field. unbind later sets every field back to null. The constructor must run on
 * the UI thread with the inflated root as source.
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

import com.ralvito.jingxuan.R;

public class AppointmentScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * cleared.
   */
  private AppointmentScheduleActivity target;

  @UiThread
  public AppointmentScheduleActivity_ViewBinding(AppointmentScheduleActivity target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view is not of the given class. The
    // quoted field name in the message names the field that failed.
    target.appointmentScheduleIvPic = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_iv_pic, "field 'appointmentScheduleIvPic'", ImageView.class);
    target.appointmentScheduleTvServiceInfo = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_tv_service_info, "field 'appointmentScheduleTvServiceInfo'", TextView.class);
    target.appointmentScheduleTvServiceType = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_tv_service_type, "field 'appointmentScheduleTvServiceType'", TextView.class);
    target.appointmentScheduleTvServiceNum = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_tv_service_num, "field 'appointmentScheduleTvServiceNum'", TextView.class);
    target.appointmentScheduleTvServiceSend = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_tv_service_send, "field 'appointmentScheduleTvServiceSend'", TextView.class);
    target.appointmentScheduleTvTakeAddress = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_tv_take_address, "field 'appointmentScheduleTvTakeAddress'", TextView.class);
    target.appointmentScheduleRv = Utils.findRequiredViewAsType(source, R.id.appointment_schedule_rv, "field 'appointmentScheduleRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentScheduleActivity target = this.target;
    // A second unbind call throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Clearing each field releases the views held by the activity. Using a field after unbind sees
    // null.
    target.appointmentScheduleIvPic = null;
    target.appointmentScheduleTvServiceInfo = null;
    target.appointmentScheduleTvServiceType = null;
    target.appointmentScheduleTvServiceNum = null;
    target.appointmentScheduleTvServiceSend = null;
    target.appointmentScheduleTvTakeAddress = null;
    target.appointmentScheduleRv = null;
  }
}
