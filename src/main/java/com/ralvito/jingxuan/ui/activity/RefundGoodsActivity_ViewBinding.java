/*
 * Wires RefundGoodsActivity to its layout: the constructor looks up each annotated view by id in
 * source and stores it in the matching activity field, and routes clicks on refund_tv_next to
 * onViewClicked. unbind reverses this, clearing every field and the click listener, and it may be
 * called only once.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class RefundGoodsActivity_ViewBinding implements Unbinder {
    private RefundGoodsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View refundTvNextView;

    @UiThread
    public RefundGoodsActivity_ViewBinding(RefundGoodsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has a
        // different type; the quoted text names the field in that message.
        target.refundIvStatus = Utils.findRequiredViewAsType(source, R.id.refund_iv_status, "field 'refundIvStatus'", ImageView.class);
        target.refundTvStatus = Utils.findRequiredViewAsType(source, R.id.refund_tv_status, "field 'refundTvStatus'", TextView.class);
        target.refundRvLogistic = Utils.findRequiredViewAsType(source, R.id.refund_rv_logistic, "field 'refundRvLogistic'", RecyclerView.class);
        target.refundRvGoods = Utils.findRequiredViewAsType(source, R.id.refund_rv_goods, "field 'refundRvGoods'", RecyclerView.class);
        target.refundTvReason = Utils.findRequiredViewAsType(source, R.id.refund_tv_reason, "field 'refundTvReason'", TextView.class);
        target.refundTvShouldPrice = Utils.findRequiredViewAsType(source, R.id.refund_tv_should_price, "field 'refundTvShouldPrice'", TextView.class);
        target.refundTvPrice = Utils.findRequiredViewAsType(source, R.id.refund_tv_price, "field 'refundTvPrice'", TextView.class);
        target.refundLlPrice = Utils.findRequiredViewAsType(source, R.id.refund_ll_price, "field 'refundLlPrice'", LinearLayout.class);
        target.refundTvTime = Utils.findRequiredViewAsType(source, R.id.refund_tv_time, "field 'refundTvTime'", TextView.class);
        target.refundTvCode = Utils.findRequiredViewAsType(source, R.id.refund_tv_code, "field 'refundTvCode'", TextView.class);
        target.refundTvCountdown = Utils.findRequiredViewAsType(source, R.id.refund_tv_countdown, "field 'refundTvCountdown'", TextView.class);
        target.refundLlCountdown = Utils.findRequiredViewAsType(source, R.id.refund_ll_countdown, "field 'refundLlCountdown'", LinearLayout.class);
        View view;
        // One lookup serves both the field binding and the click binding, which is why the message
        // names both.
        view = Utils.findRequiredView(source, R.id.refund_tv_next, "field 'refundTvNext' and method 'onViewClicked'");
        target.refundTvNext = Utils.castView(view, R.id.refund_tv_next, "field 'refundTvNext'", TextView.class);
        refundTvNextView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundGoodsActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refundIvStatus = null;
        target.refundTvStatus = null;
        target.refundRvLogistic = null;
        target.refundRvGoods = null;
        target.refundTvReason = null;
        target.refundTvShouldPrice = null;
        target.refundTvPrice = null;
        target.refundLlPrice = null;
        target.refundTvTime = null;
        target.refundTvCode = null;
        target.refundTvCountdown = null;
        target.refundLlCountdown = null;
        target.refundTvNext = null;

        // Clears the listener so the view no longer holds a reference back to the activity through
        // the click callback.
        refundTvNextView.setOnClickListener(null);
        refundTvNextView = null;

    }
}
