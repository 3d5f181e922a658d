/*
 * Binds ChooseSelfStoreActivity's list and spring container fields to views found by id in the
 * given root. The constructor fails through Utils if either view is missing or has the wrong type.
 * unbind nulls both fields and rejects a second call.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class ChooseSelfStoreActivity_ViewBinding implements Unbinder {
    private ChooseSelfStoreActivity target;


    @UiThread
    public ChooseSelfStoreActivity_ViewBinding(final ChooseSelfStoreActivity target, View source) {
        this.target = target;

        target.chooseSelfStoreRv = Utils.findRequiredViewAsType(source, R.id.choose_self_store_rv, "field 'chooseSelfStoreRv'", RecyclerView.class);
        target.chooseSelfStoreSv = Utils.findRequiredViewAsType(source, R.id.choose_self_store_sv, "field 'chooseSelfStoreSv'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseSelfStoreActivity target = this.target;
        // target is nulled just below, so a repeated unbind throws here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseSelfStoreRv = null;
        target.chooseSelfStoreSv = null;
    }
}
