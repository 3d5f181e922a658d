/*
 * Wires the measure service sheet activity's fields to its layout and routes taps on two text
 * buttons and a call icon to the activity's single onViewClicked(View). Every id lookup in the
 * constructor is required, so a missing id or a wrong view type makes Butter Knife throw, naming
 * the field given in quotes. The three clickable views are kept in this binder so unbind can
 * detach their listeners. The constructor runs once, then unbind may run once: it nulls every
 * bound field of the activity, removes the listeners, and throws on a second call.
 */
package com.ralvito.jingxuan.ui.activity;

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

/**
 * Binds the activity's views by id and sends the clicks of the buttons to onViewClicked; unbind clears
 * them all.
 */
public class ServicePaperMesureActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. unbind treats null as "already cleared".
     */
    private ServicePaperMesureActivity target;

    /**
     * Kept only so unbind can remove the listeners from these views.
     */
    private View servicepaperDetailsBtnSleftView;
    private View servicepaperDetailsBtnRightView;
    private View orderDetailIvCallView;

    @UiThread
    public ServicePaperMesureActivity_ViewBinding(final ServicePaperMesureActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text is used only in the exception raised when the id is missing or the view
        // is not a TextView.
        target.servicepaperDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_status, "field 'servicepaperDetailsTvStatus'", TextView.class);
        target.servicepaperDetailsTvInstaller = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_installer, "field 'servicepaperDetailsTvInstaller'", TextView.class);
        target.servicepaperDetailsIvServiceStatus = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_iv_service_status, "field 'servicepaperDetailsIvServiceStatus'", ImageView.class);
        target.servicepaperDetailsTvProductName = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_product_name, "field 'servicepaperDetailsTvProductName'", TextView.class);
        target.servicepaperDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_price, "field 'servicepaperDetailsTvPrice'", TextView.class);
        target.servicepaperDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_time, "field 'servicepaperDetailsTvTime'", TextView.class);
        target.servicepaperDetailsTvPaperName = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_name, "field 'servicepaperDetailsTvPaperName'", TextView.class);
        target.servicepaperDetailsTvPaperPhone = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_phone, "field 'servicepaperDetailsTvPaperPhone'", TextView.class);
        target.servicepaperDetailsTvPaperAdress = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_adress, "field 'servicepaperDetailsTvPaperAdress'", TextView.class);
        target.servicepaperDetailsTvPaperPaytype = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_paytype, "field 'servicepaperDetailsTvPaperPaytype'", TextView.class);
        target.servicepaperDetailsTvPaperNum = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_num, "field 'servicepaperDetailsTvPaperNum'", TextView.class);
        target.servicepaperDetailsTvPayPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_pay_price, "field 'servicepaperDetailsTvPayPrice'", TextView.class);
        target.servicepaperDetailsTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_submit_time, "field 'servicepaperDetailsTvSubmitTime'", TextView.class);
        target.servicepaperDetailsTvCloseTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_close_time, "field 'servicepaperDetailsTvCloseTime'", TextView.class);
        target.servicepaperDetailsTvCloseTimeTitle = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_close_time_title, "field 'servicepaperDetailsTvCloseTimeTitle'", TextView.class);
        target.servicepaperDetailsTvPayPriceTitle = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_pay_price_title, "field 'servicepaperDetailsTvPayPriceTitle'", TextView.class);
        target.servicepaperDetailsLlPaytype = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_paytype, "field 'servicepaperDetailsLlPaytype'", LinearLayout.class);
        target.servicepaperDetailsLlNum = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_num, "field 'servicepaperDetailsLlNum'", LinearLayout.class);
        target.servicepaperDetailsLlPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_price, "field 'servicepaperDetailsLlPrice'", LinearLayout.class);
        target.servicepaperDetailsLlSubmitTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_submit_time, "field 'servicepaperDetailsLlSubmitTime'", LinearLayout.class);
        target.servicepaperDetailsLlCloseTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_close_time, "field 'servicepaperDetailsLlCloseTime'", LinearLayout.class);
        // Looked up as a plain View first so the same instance can be stored for unbind and given
        // a listener. It is then cast to TextView for the activity's field, so these buttons can
        // be any TextView in the layout.
        view = Utils.findRequiredView(source, R.id.servicepaper_details_btn_sleft, "field 'servicepaperDetailsBtnSleft' and method 'onViewClicked'");
        target.servicepaperDetailsBtnSleft = Utils.castView(view, R.id.servicepaper_details_btn_sleft, "field 'servicepaperDetailsBtnSleft'", TextView.class);
        servicepaperDetailsBtnSleftView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share onViewClicked, which must branch on the id of
                // the view passed in.
                target.onViewClicked(p0);
            }
        });
        // Same two-step binding as the left button, also cast to TextView.
        view = Utils.findRequiredView(source, R.id.servicepaper_details_btn_right, "field 'servicepaperDetailsBtnRight' and method 'onViewClicked'");
        target.servicepaperDetailsBtnRight = Utils.castView(view, R.id.servicepaper_details_btn_right, "field 'servicepaperDetailsBtnRight'", TextView.class);
        servicepaperDetailsBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.servicepaperDetailsLlShouldPay = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_shouldpay, "field 'servicepaperDetailsLlShouldPay'", LinearLayout.class);
        target.servicepaperDetailsTvShouldpay = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_shouldpay, "field 'servicepaperDetailsTvShouldpay'", TextView.class);
        // Bound as a plain View because only its presence or visibility is used, with no text or
        // image.
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
        target.servicepaperDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_bottom, "field 'servicepaperDetailsLlBottom'", LinearLayout.class);
        target.orderDetailTvRemark = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_remark, "field 'orderDetailTvRemark'", TextView.class);
        target.orderDetailTvClosereason = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_closereason, "field 'orderDetailTvClosereason'", TextView.class);
        // Bound for its click only, with no activity field, so just the raw view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.order_detail_iv_call, "method 'onViewClicked'");
        orderDetailIvCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServicePaperMesureActivity target = this.target;
        // Calling unbind twice throws instead of running the clearing steps again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops the activity first, so it holds no reference to the activity even
        // though the clearing below still uses the local copy.
        this.target = null;

        // After these assignments the activity's view fields are null, so code that runs after
        // unbind must not use them.
        target.servicepaperDetailsTvStatus = null;
        target.servicepaperDetailsTvInstaller = null;
        target.servicepaperDetailsIvServiceStatus = null;
        target.servicepaperDetailsTvProductName = null;
        target.servicepaperDetailsTvPrice = null;
        target.servicepaperDetailsTvTime = null;
        target.servicepaperDetailsTvPaperName = null;
        target.servicepaperDetailsTvPaperPhone = null;
        target.servicepaperDetailsTvPaperAdress = null;
        target.servicepaperDetailsTvPaperPaytype = null;
        target.servicepaperDetailsTvPaperNum = null;
        target.servicepaperDetailsTvPayPrice = null;
        target.servicepaperDetailsTvSubmitTime = null;
        target.servicepaperDetailsTvCloseTime = null;
        target.servicepaperDetailsTvCloseTimeTitle = null;
        target.servicepaperDetailsTvPayPriceTitle = null;
        target.servicepaperDetailsLlPaytype = null;
        target.servicepaperDetailsLlNum = null;
        target.servicepaperDetailsLlPrice = null;
        target.servicepaperDetailsLlSubmitTime = null;
        target.servicepaperDetailsLlCloseTime = null;
        target.servicepaperDetailsBtnSleft = null;
        target.servicepaperDetailsBtnRight = null;
        target.servicepaperDetailsLlShouldPay = null;
        target.servicepaperDetailsTvShouldpay = null;
        target.line = null;
        target.servicepaperDetailsLlBottom = null;
        target.orderDetailTvRemark = null;
        target.orderDetailTvClosereason = null;

        // Each removed listener captured the activity. Removing them stops clicks on views that
        // outlive the binding from calling onViewClicked, and stops those views from keeping the
        // activity reachable.
        servicepaperDetailsBtnSleftView.setOnClickListener(null);
        servicepaperDetailsBtnSleftView = null;
        servicepaperDetailsBtnRightView.setOnClickListener(null);
        servicepaperDetailsBtnRightView = null;
        orderDetailIvCallView.setOnClickListener(null);
        orderDetailIvCallView = null;
    }
}
