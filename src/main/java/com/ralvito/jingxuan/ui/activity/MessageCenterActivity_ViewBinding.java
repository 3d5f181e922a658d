/*
 * Looks up every view MessageCenterActivity needs from the given root view, stores each one in the
 * activity's fields, and wires two row clicks to activity methods. unbind reverses all of this.
 * The constructor runs on the UI thread and expects the layout to already contain each id, because
 * every lookup is required and Butter Knife's Utils throws an IllegalStateException naming the
 * field when an id is absent. The two clickable views are also kept in this object so that unbind
 * can detach their listeners. unbind may run only once: it clears target first, so a second call
 * throws.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null, and that null also marks the bindings as
     * cleared.
     */
    private MessageCenterActivity target;

    /**
     * Kept only so unbind can remove the click listener from the system-message row again.
     */
    private View systemMessageRlView;
    private View customerServiceLlView;

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.systemMessageCb = Utils.findRequiredViewAsType(source, R.id.system_message_cb, "field 'systemMessageCb'", CheckBox.class);
        target.systemMessageTv = Utils.findRequiredViewAsType(source, R.id.system_message_tv, "field 'systemMessageTv'", TextView.class);
        target.systemMessageNum = Utils.findRequiredViewAsType(source, R.id.system_message_num, "field 'systemMessageNum'", TextView.class);
        // Looked up as a plain View first because the same view is both cast into a field and
        // given a listener. The description string appears in the exception text if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.system_message_rl, "field 'systemMessageRl' and method 'setSystemMessageLl'");
        target.systemMessageRl = Utils.castView(view, R.id.system_message_rl, "field 'systemMessageRl'", RelativeLayout.class);
        systemMessageRlView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it after
        // the current one. A quick double tap therefore calls setSystemMessageLl once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSystemMessageLl();
            }
        });
        target.customerServiceCb = Utils.findRequiredViewAsType(source, R.id.customer_service_cb, "field 'customerServiceCb'", CheckBox.class);
        target.customerServiceTv = Utils.findRequiredViewAsType(source, R.id.customer_service_tv, "field 'customerServiceTv'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.customer_service_ll, "field 'customerServiceLl' and method 'setCustomerServiceLl'");
        target.customerServiceLl = Utils.castView(view1, R.id.customer_service_ll, "field 'customerServiceLl'", LinearLayout.class);
        customerServiceLlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCustomerServiceLl();
            }
        });
        target.messageCenterRl = Utils.findRequiredViewAsType(source, R.id.message_center_rl, "field 'messageCenterRl'", RelativeLayout.class);
        target.messageCenterRl1 = Utils.findRequiredViewAsType(source, R.id.message_center_rl1, "field 'messageCenterRl1'", RelativeLayout.class);
        target.messageCenterRl2 = Utils.findRequiredViewAsType(source, R.id.message_center_rl2, "field 'messageCenterRl2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterActivity target = this.target;
        // Guards against a second unbind, since target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.rightTitle = null;
        target.systemMessageCb = null;
        target.systemMessageTv = null;
        target.systemMessageNum = null;
        target.systemMessageRl = null;
        target.customerServiceCb = null;
        target.customerServiceTv = null;
        target.customerServiceLl = null;
        target.messageCenterRl = null;
        target.messageCenterRl1 = null;
        target.messageCenterRl2 = null;

        // Listeners are removed so the rows no longer hold anonymous objects that reference the
        // activity.
        systemMessageRlView.setOnClickListener(null);
        systemMessageRlView = null;
        customerServiceLlView.setOnClickListener(null);
        customerServiceLlView = null;
    }
}
