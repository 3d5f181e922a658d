/*
 * Connects SecondTypeActivity to its inflated layout. The constructor finds each required view in
 * source by ID, casts it to the field's type and stores it on the activity. It routes clicks on
 * the default, sales and price headers to typeDefalt, typeSale and typePrice. unbind runs once,
 * nulling every bound field on the activity and removing the three click listeners, and throws if
 * called again.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class SecondTypeActivity_ViewBinding implements Unbinder {
    private SecondTypeActivity target;

    /**
     * The three clickable sort headers are kept so unbind can remove their listeners.
     */
    private View defaltView;
    private View saleView;
    private View pricetView;

    @UiThread
    public SecondTypeActivity_ViewBinding(final SecondTypeActivity target, View source) {
        this.target = target;

        View view;
        target.secondTypeRv = Utils.findRequiredViewAsType(source, R.id.second_type_rv, "field 'secondTypeRv'", RecyclerView.class);
        // Views with both a field and a click method are looked up once, cast, stored and given a
        // listener; a missing ID throws an IllegalStateException naming the field and method.
        view = Utils.findRequiredView(source, R.id.second_type_defalt, "field 'secondTypeDefalt' and method 'typeDefalt'");
        target.secondTypeDefalt = Utils.castView(view, R.id.second_type_defalt, "field 'secondTypeDefalt'", TextView.class);
        defaltView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the reset posted
        // after the previous one, which keeps a near-simultaneous second tap from advancing
        // sortClickCount twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.typeDefalt();
            }
        });
        view = Utils.findRequiredView(source, R.id.second_type_sale, "field 'secondTypeSale' and method 'typeSale'");
        target.secondTypeSale = Utils.castView(view, R.id.second_type_sale, "field 'secondTypeSale'", TextView.class);
        saleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.typeSale();
            }
        });
        target.secondTypeTitle = Utils.findRequiredViewAsType(source, R.id.second_type_title, "field 'secondTypeTitle'", TextView.class);
        target.secondTypeContentTitle = Utils.findRequiredViewAsType(source, R.id.second_type_content_title, "field 'secondTypeContentTitle'", TextView.class);
        target.secondTypeContent = Utils.findRequiredViewAsType(source, R.id.second_type_content, "field 'secondTypeContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.second_type_pricet, "field 'secondTypePricet' and method 'typePrice'");
        target.secondTypePricet = Utils.castView(view, R.id.second_type_pricet, "field 'secondTypePricet'", TextView.class);
        pricetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.typePrice();
            }
        });
        target.secondTypeSv = Utils.findRequiredViewAsType(source, R.id.second_type_sv, "field 'secondTypeSv'", SpringView.class);
        // The search box and the empty-state container are plain View fields, so no cast is
        // needed.
        target.mTypeSearch = Utils.findRequiredView(source, R.id.type_search, "field 'mTypeSearch'");
        target.secondNoData = Utils.findRequiredView(source, R.id.second_no_data, "field 'secondNoData'");
        target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondTypeActivity target = this.target;
        // Fails on a second call because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity holds no view references, and code reading these fields
        // gets null.
        target.secondTypeRv = null;
        target.secondTypeDefalt = null;
        target.secondTypeSale = null;
        target.secondTypeTitle = null;
        target.secondTypeContentTitle = null;
        target.secondTypeContent = null;
        target.secondTypePricet = null;
        target.secondTypeSv = null;
        target.mTypeSearch = null;
        target.secondNoData = null;
        target.noDataIv = null;
        target.noDataTv = null;

        // Listeners are removed from the saved views so they no longer call into the activity.
        defaltView.setOnClickListener(null);
        defaltView = null;
        saleView.setOnClickListener(null);
        saleView = null;
        pricetView.setOnClickListener(null);
        pricetView = null;
    }
}
