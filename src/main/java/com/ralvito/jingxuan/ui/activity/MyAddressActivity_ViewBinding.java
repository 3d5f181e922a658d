/*
 * Binds MyAddressActivity's list and empty-state views from the root view and routes clicks on the
 * add-address button to onViewClicked. unbind sets the fields to null and removes that click
 * listener. Each lookup throws if its id is missing from the layout. unbind throws on a second
 * call because target is cleared first.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;

    private View nextView;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
        this.target = target;

        target.myAddressRv = Utils.findRequiredViewAsType(source, R.id.my_address_rv, "field 'myAddressRv'", RecyclerView.class);
        // The empty-state view is stored as a plain View, so no cast is needed.
        target.nodata = Utils.findRequiredView(source, R.id.my_address_nodata, "field 'nodata'");
        // This view gets no field in the activity. It is kept in nextView only so unbind can
        // remove its listener.
        View view2 = Utils.findRequiredView(source, R.id.my_address_ll_next, "method 'onViewClicked'");
        nextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAddressRv = null;
        target.nodata = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
