/*
 * Ties the order-detail screen's thirty views to the activity's fields and sends taps on the two
 * status buttons to its onViewClicked; unbind clears the fields and both listeners. Through these
 * fields the activity reaches the goods list, the customer and address texts, the money rows and
 * their containers, the times and the status texts. Each lookup is required and typed, so the
 * constructor throws on the first missing view or wrong class.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

/**
 * Binds the views of the older order-details layout and sends the two status buttons to
 * onViewClicked.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Holds the left status button for unbind; the same view is also in the activity's
   * orderDetailBtnLeft.
   */
  private View viewstatusleft;

  private View viewstatusright;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // Nothing is checked before binding: source must already contain the whole layout, or the
    // first absent id throws.
    this.target = target;

    View view;
    target.orderDetailRvGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_rv_goods, "field 'orderDetailRvGoods'", RecyclerView.class);
    target.orderDetailTvUsername = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_username, "field 'orderDetailTvUsername'", TextView.class);
    target.orderDetailTvUserphone = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_userphone, "field 'orderDetailTvUserphone'", TextView.class);
    target.orderDetailTvUseraddress = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_useraddress, "field 'orderDetailTvUseraddress'", TextView.class);
    target.orderDetailTvPaytype = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_paytype, "field 'orderDetailTvPaytype'", TextView.class);
    // Ll fields hold the LinearLayout around a row and Tv fields the TextView inside it; the two
    // are bound separately even where they pair up.
    target.orderDetailLlPaytype = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_paytype, "field 'orderDetailLlPaytype'", LinearLayout.class);
    target.orderDetailTvOrdernum = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_ordernum, "field 'orderDetailTvOrdernum'", TextView.class);
    target.orderDetailTvSubmittime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_submittime, "field 'orderDetailTvSubmittime'", TextView.class);
    target.orderDetailTvPaytime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_paytime, "field 'orderDetailTvPaytime'", TextView.class);
    target.orderDetailLlPaytime = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_paytime, "field 'orderDetailLlPaytime'", LinearLayout.class);
    target.orderDetailLlAccessoriesmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_accessoriesmoney, "field 'orderDetailLlAccessoriesmoney'", LinearLayout.class);
    target.orderDetailTvAccessoriesmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_accessoriesmoney, "field 'orderDetailTvAccessoriesmoney'", TextView.class);
    target.orderDetailLlDesignmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_designmoney, "field 'orderDetailLlDesignmoney'", LinearLayout.class);
    target.orderDetailTvDesignmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_designmoney, "field 'orderDetailTvDesignmoney'", TextView.class);
    target.orderDetailLlFrontmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_frontmoney, "field 'orderDetailLlFrontmoney'", LinearLayout.class);
    target.orderDetailTvFrontmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_frontmoney, "field 'orderDetailTvFrontmoney'", TextView.class);
    target.orderDetailLlInstallmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_installmoney, "field 'orderDetailLlInstallmoney'", LinearLayout.class);
    target.orderDetailTvInstallmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_installmoney, "field 'orderDetailTvInstallmoney'", TextView.class);
    target.orderDetailTvTransmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_transmoney, "field 'orderDetailTvTransmoney'", TextView.class);
    target.orderDetailTvDiscount = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_discount, "field 'orderDetailTvDiscount'", TextView.class);
    target.orderDetailTvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_status, "field 'orderDetailTvStatus'", TextView.class);
    target.orderDetailTvResttime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_resttime, "field 'orderDetailTvResttime'", TextView.class);
    target.orderDetailTvPayprice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_payprice, "field 'orderDetailTvPayprice'", TextView.class);
    target.orderDetailTvClosereason = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_closereason, "field 'orderDetailTvClosereason'", TextView.class);
    // The status buttons are bound as TextView, so any TextView subclass, a Button included,
    // passes the cast at these ids.
    target.orderDetailBtnLeft = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_statusleft, "field 'orderDetailBtnLeft'", TextView.class);
    target.orderDetailBtnRight = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_statusright, "field 'orderDetailBtnRight'", TextView.class);
    target.orderDetailTvGoodsmoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_goodsmoney, "field 'orderDetailTvGoodsmoney'", TextView.class);
    target.orderDetailTvClosetime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_closetime, "field 'orderDetailTvClosetime'", TextView.class);
    target.orderDetailLlClosetime = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_closetime, "field 'orderDetailLlClosetime'", LinearLayout.class);
    target.orderDetailTvClosetimeTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_closetime_title, "field 'orderDetailTvClosetimeTitle'", TextView.class);
    // The left and right buttons are looked up a second time for clicks. Both listeners call the
    // same onViewClicked and pass the tapped view, which is what tells a left tap from a right
    // one.
    view = Utils.findRequiredView(source, R.id.order_detail_btn_statusleft, "method 'onViewClicked'");
    viewstatusleft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing drops a tap that arrives before the previous one's re-enable has run on the
      // main thread, so a double tap on a status button acts once.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_statusright, "method 'onViewClicked'");
    viewstatusright = view;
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
    OrderDetailsActivity target = this.target;
    // target serves as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty fields are cleared in the order they were bound, so the activity holds no view
    // after unbind.
    target.orderDetailRvGoods = null;
    target.orderDetailTvUsername = null;
    target.orderDetailTvUserphone = null;
    target.orderDetailTvUseraddress = null;
    target.orderDetailTvPaytype = null;
    target.orderDetailLlPaytype = null;
    target.orderDetailTvOrdernum = null;
    target.orderDetailTvSubmittime = null;
    target.orderDetailTvPaytime = null;
    target.orderDetailLlPaytime = null;
    target.orderDetailLlAccessoriesmoney = null;
    target.orderDetailTvAccessoriesmoney = null;
    target.orderDetailLlDesignmoney = null;
    target.orderDetailTvDesignmoney = null;
    target.orderDetailLlFrontmoney = null;
    target.orderDetailTvFrontmoney = null;
    target.orderDetailLlInstallmoney = null;
    target.orderDetailTvInstallmoney = null;
    target.orderDetailTvTransmoney = null;
    target.orderDetailTvDiscount = null;
    target.orderDetailTvStatus = null;
    target.orderDetailTvResttime = null;
    target.orderDetailTvPayprice = null;
    target.orderDetailTvClosereason = null;
    target.orderDetailBtnLeft = null;
    target.orderDetailBtnRight = null;
    target.orderDetailTvGoodsmoney = null;
    target.orderDetailTvClosetime = null;
    target.orderDetailLlClosetime = null;
    target.orderDetailTvClosetimeTitle = null;

    // Removing both listeners drops their references to the activity; the two holder fields are
    // then nulled, so this object keeps no views either.
    viewstatusleft.setOnClickListener(null);
    viewstatusleft = null;
    viewstatusright.setOnClickListener(null);
    viewstatusright = null;
  }
}
