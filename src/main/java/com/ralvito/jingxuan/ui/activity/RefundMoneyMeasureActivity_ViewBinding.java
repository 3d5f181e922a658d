/*
 * Looks up the twelve views of the refund detail screen in a root view and stores each in the
 * matching activity field; unbind clears them all. No click handlers are bound here, so there are
 * no listeners to remove.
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
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class RefundMoneyMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private RefundMoneyMeasureActivity target;

  /**
   * Must run on the UI thread before the activity touches any bound field.
   */
  @UiThread
  public RefundMoneyMeasureActivity_ViewBinding(RefundMoneyMeasureActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view has another
    // type. A layout change therefore fails at bind time and not later as a null or cast error.
    target.refundIvStatus = Utils.findRequiredViewAsType(source, R.id.refund_iv_status, "field 'refundIvStatus'", ImageView.class);
    target.refundTvStatus = Utils.findRequiredViewAsType(source, R.id.refund_tv_status, "field 'refundTvStatus'", TextView.class);
    target.refundRvLogistic = Utils.findRequiredViewAsType(source, R.id.refund_rv_logistic, "field 'refundRvLogistic'", RecyclerView.class);
    target.refundTvShouldPrice = Utils.findRequiredViewAsType(source, R.id.refund_tv_should_price, "field 'refundTvShouldPrice'", TextView.class);
    target.refundTvPrice = Utils.findRequiredViewAsType(source, R.id.refund_tv_price, "field 'refundTvPrice'", TextView.class);
    target.refundLlPrice = Utils.findRequiredViewAsType(source, R.id.refund_ll_price, "field 'refundLlPrice'", LinearLayout.class);
    target.refundTvTime = Utils.findRequiredViewAsType(source, R.id.refund_tv_time, "field 'refundTvTime'", TextView.class);
    target.refundTvCode = Utils.findRequiredViewAsType(source, R.id.refund_tv_code, "field 'refundTvCode'", TextView.class);
    target.servicepaperDetailsIvServiceStatus = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_iv_service_status, "field 'servicepaperDetailsIvServiceStatus'", ImageView.class);
    target.servicepaperDetailsTvProductName = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_product_name, "field 'servicepaperDetailsTvProductName'", TextView.class);
    target.servicepaperDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_price, "field 'servicepaperDetailsTvPrice'", TextView.class);
    target.servicepaperDetailsTvNum = Utils.findRequiredViewAsType(source, R.id.servicepaper_details_tv_num, "field 'servicepaperDetailsTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyMeasureActivity target = this.target;
    // Calling unbind a second time throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be freed while the activity object still exists, and
    // any later use of a field fails with a null pointer.
    target.refundIvStatus = null;
    target.refundTvStatus = null;
    target.refundRvLogistic = null;
    target.refundTvShouldPrice = null;
    target.refundTvPrice = null;
    target.refundLlPrice = null;
    target.refundTvTime = null;
    target.refundTvCode = null;
    target.servicepaperDetailsIvServiceStatus = null;
    target.servicepaperDetailsTvProductName = null;
    target.servicepaperDetailsTvPrice = null;
    target.servicepaperDetailsTvNum = null;
  }
}
