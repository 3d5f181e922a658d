/*
 * Looks up the RecyclerView for WiteSendFragment by id, failing if it is missing or of another
 * type, and clears that field on unbind.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class WiteSendFragment_ViewBinding implements Unbinder {
    private WiteSendFragment target;

    @UiThread
    public WiteSendFragment_ViewBinding(WiteSendFragment target, View source) {
        this.target = target;

        target.fragmentWiteSendRv = Utils.findRequiredViewAsType(source, R.id.fragment_wite_send_rv, "field 'fragmentWiteSendRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WiteSendFragment target = this.target;
        // Unbinding twice throws, since the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentWiteSendRv = null;
    }
}
