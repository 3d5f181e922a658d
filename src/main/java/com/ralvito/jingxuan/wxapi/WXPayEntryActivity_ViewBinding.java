/*
 * Connects the pay result screen's views to WXPayEntryActivity. Six view fields are looked up and
 * cast, and four clickable views pass their clicks, with the clicked view, to the activity's
 * onViewClicked. unbind sets those fields to null and removes the listeners, and it throws if
 * called twice.
 */
package com.ralvito.jingxuan.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    private WXPayEntryActivity target;

    /**
     * These are kept only so unbind can remove the listeners; againPayView is the same view as
     * payResultTvAgainPay.
     */
    private View againPayView;
    private View lookFailedView;
    private View shoppingView;
    private View lookSuccessView;

    @UiThread
    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming its field, if the id is missing or the view has another type.
        target.payResultTvResult = Utils.findRequiredViewAsType(source,
                R.id.pay_result_tv_result, "field 'payResultTvResult'", TextView.class);
        target.payResultIvResult = Utils.findRequiredViewAsType(source,
                R.id.pay_result_iv_result, "field 'payResultIvResult'", ImageView.class);
        target.payResultTvClose = Utils.findRequiredViewAsType(source,
                R.id.pay_result_tv_close, "field 'payResultTvClose'", TextView.class);
        // Looked up without a type first because this view is both a field and a click source;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.pay_result_tv_again_pay, "field " +
                "'payResultTvAgainPay' and method 'onViewClicked'");
        target.payResultTvAgainPay = Utils.castView(view, R.id.pay_result_tv_again_pay, "field " +
                "'payResultTvAgainPay'", TextView.class);
        againPayView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.payResultLlFailed = Utils.findRequiredViewAsType(source,
                R.id.pay_result_ll_failed, "field 'payResultLlFailed'", LinearLayout.class);
        target.payResultLlSuccess = Utils.findRequiredViewAsType(source,
                R.id.pay_result_ll_success, "field 'payResultLlSuccess'", LinearLayout.class);
        // A click-only view: no activity field receives it, only the holder used later for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.pay_result_tv_look_failed, "method " +
                "'onViewClicked'");
        lookFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_result_tv_shopping, "method " +
                "'onViewClicked'");
        shoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_result_tv_look_success, "method " +
                "'onViewClicked'");
        lookSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WXPayEntryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call fails at the check above before any view is touched.
        this.target = null;

        target.payResultTvResult = null;
        target.payResultIvResult = null;
        target.payResultTvClose = null;
        target.payResultTvAgainPay = null;
        target.payResultLlFailed = null;
        target.payResultLlSuccess = null;

        // Removing each listener stops a later click from reaching the activity after its fields
        // have been set to null.
        againPayView.setOnClickListener(null);
        againPayView = null;
        lookFailedView.setOnClickListener(null);
        lookFailedView = null;
        shoppingView.setOnClickListener(null);
        shoppingView = null;
        lookSuccessView.setOnClickListener(null);
        lookSuccessView = null;
    }
}
