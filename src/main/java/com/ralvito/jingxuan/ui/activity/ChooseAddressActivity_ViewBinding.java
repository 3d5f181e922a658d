/*
 * Connects ChooseAddressActivity's four view fields to views found by id in the given root, and
 * sends clicks on the located-city label to setChooseAddressSelectCity. The constructor does all
 * the lookups and fails through Utils when a required view is missing or has the wrong type.
 * unbind clears the fields and the click listener and may be called only once.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
    private ChooseAddressActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View selectCityView;

    @UiThread
    public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
        this.target = target;

        View view;
        target.chooseAddressRvRight = Utils.findRequiredViewAsType(source, R.id.choose_address_rvRight, "field 'chooseAddressRvRight'", RecyclerView.class);
        // One view serves both the label field and the click method, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.choose_address_select_city, "field 'chooseAddressSelectCity' and method 'setChooseAddressSelectCity'");
        target.chooseAddressSelectCity = Utils.castView(view, R.id.choose_address_select_city, "field 'chooseAddressSelectCity'", TextView.class);
        selectCityView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap starts a single
        // permission check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setChooseAddressSelectCity();
            }
        });
        target.chooseAddressLvLeft = Utils.findRequiredViewAsType(source, R.id.choose_address_lvLeft, "field 'chooseAddressLvLeft'", ListView.class);
        target.chooseAddressDetails = Utils.findRequiredViewAsType(source, R.id.choose_address_details, "field 'chooseAddressDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressActivity target = this.target;
        // unbind nulls target below, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseAddressRvRight = null;
        target.chooseAddressSelectCity = null;
        target.chooseAddressLvLeft = null;
        target.chooseAddressDetails = null;

        // Removing the listener stops a click after unbind from reaching the detached activity.
        selectCityView.setOnClickListener(null);
        selectCityView = null;
    }
}
