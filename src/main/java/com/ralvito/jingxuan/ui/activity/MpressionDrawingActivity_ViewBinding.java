/*
 * Binds the single RecyclerView field of MpressionDrawingActivity from the given root view and
 * clears it again in unbind. The lookup throws if the id is missing from the layout. A second
 * unbind throws because target is set to null on the first.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class MpressionDrawingActivity_ViewBinding implements Unbinder {
    private MpressionDrawingActivity target;

    @UiThread
    public MpressionDrawingActivity_ViewBinding(MpressionDrawingActivity target, View source) {
        this.target = target;

        target.mpressionDrawingRv = Utils.findRequiredViewAsType(source, R.id.mpression_drawing_rv, "field 'mpressionDrawingRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MpressionDrawingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mpressionDrawingRv = null;
    }
}
