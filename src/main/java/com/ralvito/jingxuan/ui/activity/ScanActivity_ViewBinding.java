/*
 * Connects ScanActivity to its inflated layout. The constructor looks up each required view in
 * source by ID, casts it to the field's type and stores it on the activity. It also attaches click
 * listeners that forward the flashlight checkbox to openFlim and the back icon to back. unbind
 * undoes this once, clearing the activity's view fields and detaching both listeners.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;
import com.xinboxinmei.zxing.ZXingView;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * Views that received click listeners are kept so unbind can detach them.
     */
    private View scanCbView;
    private View backView;

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        target.zXingView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'zXingView'", ZXingView.class);
        // A missing ID makes the required-view lookup throw an IllegalStateException naming the
        // field and method from this description string, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.scan_cb, "field 'scanCb' and method 'openFlim'");
        target.scanCb = Utils.castView(view, R.id.scan_cb, "field 'scanCb'", CheckBox.class);
        scanCbView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the reset posted
        // after the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFlim();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zXingView = null;
        target.scanCb = null;
        target.back = null;
        target.title = null;
        target.scanTv = null;

        scanCbView.setOnClickListener(null);
        scanCbView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
