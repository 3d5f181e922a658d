/*
 * Wires a details activity's fields to the views of its layout and routes taps on two buttons and
 * a call icon to the activity's single onViewClicked(View). The constructor looks up every field
 * by resource id in the given source view. Each lookup is required, so Butter Knife throws if an
 * id is missing or the view has the wrong type, and the quoted description names the field in that
 * error. The three clickable views are also kept in fields of this binder so unbind can detach
 * their listeners. The constructor runs once, and unbind may be called once afterwards: it nulls
 * the activity's view fields, removes the listeners, and throws if called again.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
public class ServicePaperDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null to mark the bindings as already
     * cleared.
     */
    private ServicePaperDetailsActivity target;

    /**
     * These raw views are kept only so unbind can remove their click listeners. The call icon has
     * no activity field at all.
     */
    private View orderDetailIvCallView;
    private View servicepaperDetailsBtnLeftView;
    private View servicepaperDetailsBtnRightView;

    @UiThread
    public ServicePaperDetailsActivity_ViewBinding(final ServicePaperDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The text in quotes only names the field in the exception thrown when the id is absent or
        // the view is not an ImageView.
        target.servicepaperDetailsIvServiceStatus = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_iv_service_status, "field 'servicepaperDetailsIvServiceStatus'", ImageView.class);
        target.servicepaperDetailsTvProductName = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_product_name, "field 'servicepaperDetailsTvProductName'", TextView.class);
        target.servicepaperDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_price, "field 'servicepaperDetailsTvPrice'", TextView.class);
        target.servicepaperDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_status, "field 'servicepaperDetailsTvStatus'", TextView.class);
        target.servicepaperDetailsTvServiceTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_service_time, "field 'servicepaperDetailsTvServiceTime'", TextView.class);
        target.servicepaperDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_num, "field 'servicepaperDetailsTvTime'", TextView.class);
        target.servicepaperDetailsRv = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_rv, "field 'servicepaperDetailsRv'", RecyclerView.class);
        target.servicepaperDetailsTvPaperName = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_name, "field 'servicepaperDetailsTvPaperName'", TextView.class);
        target.servicepaperDetailsTvPaperPhone = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_phone, "field 'servicepaperDetailsTvPaperPhone'", TextView.class);
        target.servicepaperDetailsTvPaperAdress = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_adress, "field 'servicepaperDetailsTvPaperAdress'", TextView.class);
        target.servicepaperDetailsTvPaperPaytype = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_paytype, "field 'servicepaperDetailsTvPaperPaytype'", TextView.class);
        target.servicepaperDetailsTvPaperNum = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_paper_num, "field 'servicepaperDetailsTvPaperNum'", TextView.class);
        target.servicepaperDetailsTvPayPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_pay_price, "field 'servicepaperDetailsTvPayPrice'", TextView.class);
        target.servicepaperDetailsTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_submit_time, "field 'servicepaperDetailsTvSubmitTime'", TextView.class);
        target.servicepaperDetailsTvCloseTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_close_time, "field 'servicepaperDetailsTvCloseTime'", TextView.class);
        target.servicepaperDetailsLlCloseTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_close_time, "field 'servicepaperDetailsLlCloseTime'", LinearLayout.class);
        target.servicepaperDetailsTvInstaller = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_installer, "field 'servicepaperDetailsTvInstaller'", TextView.class);
        target.servicepaperDetailsLlInstaller = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_installer, "field 'servicepaperDetailsLlInstaller'", LinearLayout.class);
        // The view is looked up and cast in two steps. This lets the same uncast view be stored
        // for unbind and given a listener, while the cast result goes into the activity's Button
        // field.
        view = Utils.findRequiredView(source, R.id.servicepaper_details_btn_left, "field 'servicepaperDetailsBtnLeft' and method 'onViewClicked'");
        target.servicepaperDetailsBtnLeft = Utils.castView(view, R.id.servicepaper_details_btn_left, "field 'servicepaperDetailsBtnLeft'", Button.class);
        servicepaperDetailsBtnLeftView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled. This keeps a double tap from firing onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same method, so onViewClicked has to tell
                // them apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Bound the same way as the left button: cast to Button, stored for unbind, and routed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.servicepaper_details_btn_right, "field 'servicepaperDetailsBtnRight' and method 'onViewClicked'");
        target.servicepaperDetailsBtnRight = Utils.castView(view, R.id.servicepaper_details_btn_right, "field 'servicepaperDetailsBtnRight'", Button.class);
        servicepaperDetailsBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining lookups need no listener and go straight into the activity's fields with
        // their declared types.
        target.servicepaperDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_bottom, "field 'servicepaperDetailsLlBottom'", LinearLayout.class);
        target.orderDetailTvClosereason = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_closereason, "field 'orderDetailTvClosereason'", TextView.class);
        target.orderDetailTvRemark = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_remark, "field 'orderDetailTvRemark'", TextView.class);
        target.servicepaperDetailsTvPhone = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_phone, "field 'servicepaperDetailsTvPhone'", TextView.class);
        target.servicepaperDetailsLlNum = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_num, "field 'servicepaperDetailsLlNum'", LinearLayout.class);
        target.servicepaperDetailsTvCloseTimeTitle = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_close_time_title, "field 'servicepaperDetailsTvCloseTimeTitle'", TextView.class);
        target.servicepaperDetailsLlPaytype = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_paytype, "field 'servicepaperDetailsLlPaytype'", LinearLayout.class);
        target.servicepaperDetailsLlPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_price, "field 'servicepaperDetailsLlPrice'", LinearLayout.class);
        target.servicepaperDetailsTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_pay_price_title, "field 'servicepaperDetailsTvPriceTitle'", TextView.class);
        target.servicepaperDetailsLlSubmitTime = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_ll_submit_time, "field 'servicepaperDetailsLlSubmitTime'", LinearLayout.class);
        // The description mentions only the method, because the call icon is bound for its click
        // alone and has no activity field.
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
        ServicePaperDetailsActivity target = this.target;
        // A second unbind fails fast instead of clearing fields of an activity that no longer
        // belongs to this binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops the activity before clearing its fields, so it no longer holds the
        // activity afterwards.
        this.target = null;

        // Nulling every bound field lets the activity release its views. Any use of these fields
        // after unbind will find null.
        target.servicepaperDetailsIvServiceStatus = null;
        target.servicepaperDetailsTvProductName = null;
        target.servicepaperDetailsTvPrice = null;
        target.servicepaperDetailsTvStatus = null;
        target.servicepaperDetailsTvServiceTime = null;
        target.servicepaperDetailsTvTime = null;
        target.servicepaperDetailsRv = null;
        target.servicepaperDetailsTvPaperName = null;
        target.servicepaperDetailsTvPaperPhone = null;
        target.servicepaperDetailsTvPaperAdress = null;
        target.servicepaperDetailsTvPaperPaytype = null;
        target.servicepaperDetailsTvPaperNum = null;
        target.servicepaperDetailsTvPayPrice = null;
        target.servicepaperDetailsTvSubmitTime = null;
        target.servicepaperDetailsTvCloseTime = null;
        target.servicepaperDetailsLlCloseTime = null;
        target.servicepaperDetailsTvInstaller = null;
        target.servicepaperDetailsLlInstaller = null;
        target.servicepaperDetailsBtnLeft = null;
        target.servicepaperDetailsBtnRight = null;
        target.servicepaperDetailsLlBottom = null;
        target.orderDetailTvClosereason = null;
        target.orderDetailTvRemark = null;
        target.servicepaperDetailsTvPhone = null;
        target.servicepaperDetailsLlNum = null;
        target.servicepaperDetailsTvCloseTimeTitle = null;
        target.servicepaperDetailsLlPaytype = null;
        target.servicepaperDetailsLlPrice = null;
        target.servicepaperDetailsTvPriceTitle = null;
        target.servicepaperDetailsLlSubmitTime = null;

        // Removing the listeners matters because each one captures the activity. A view that
        // outlives the binding would otherwise keep the activity reachable and could still call
        // onViewClicked.
        orderDetailIvCallView.setOnClickListener(null);
        orderDetailIvCallView = null;
        servicepaperDetailsBtnLeftView.setOnClickListener(null);
        servicepaperDetailsBtnLeftView = null;
        servicepaperDetailsBtnRightView.setOnClickListener(null);
        servicepaperDetailsBtnRightView = null;
    }
}
