/*
 * Wires a ChoosePropertyDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it into the fragment's fields, and attaches click listeners that
 * forward to the fragment's handler methods. unbind reverses this: it nulls the fragment's view
 * fields and detaches the listeners, so the fragment holds no views after its view is torn down.
 * Construction must happen before any handler can fire, and unbind may run only once per binding.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.view.CircleImageView;
import com.ralvito.jingxuan.view.EditTextView;

public class ChoosePropertyDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null and relies on that null to detect a second
   * call.
   */
  private ChoosePropertyDialogFragment target;

  /**
   * Views that received click listeners are kept here so unbind can detach them after the
   * fragment's own fields are already cleared; the last three of these views have no fragment
   * field at all.
   */
  private View addView;

  private View delView;

  private View sureView;

  private View numView;

  private View llView;

  private View serviceChooseView;

  private View serviceUnChooseView;

  private View addCartView;

  private View closeView;

  private View customServiceView;

  private View serviceDescView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * field and method description instead of leaving a null field to crash later.
   */
  @UiThread
  public ChoosePropertyDialogFragment_ViewBinding(final ChoosePropertyDialogFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable item: the view is found once, cast into the fragment field, saved
    // for unbind, then given its listener.
    View view;
    target.choosePropertyGoodImg = Utils.findRequiredViewAsType(source, R.id.choose_property_good_img, "field 'choosePropertyGoodImg'", CircleImageView.class);
    target.choosePropertyGoodName = Utils.findRequiredViewAsType(source, R.id.choose_property_good_name, "field 'choosePropertyGoodName'", TextView.class);
    target.choosePropertyGoodPrice = Utils.findRequiredViewAsType(source, R.id.choose_property_good_price, "field 'choosePropertyGoodPrice'", TextView.class);
    // For views that are both a field and a click target, findRequiredView comes first and
    // castView checks the type separately, so the error text can name both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.choose_property_good_add, "field 'choosePropertyGoodAdd' and method 'setChoosePropertyGoodAdd'");
    target.choosePropertyGoodAdd = Utils.castView(view, R.id.choose_property_good_add, "field 'choosePropertyGoodAdd'", ImageView.class);
    addView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls setChoosePropertyGoodAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_property_good_del, "field 'choosePropertyGoodDel' and method 'setChoosePropertyGoodDel'");
    target.choosePropertyGoodDel = Utils.castView(view, R.id.choose_property_good_del, "field 'choosePropertyGoodDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_property_good_sure, "field 'choosePropertyGoodSure' and method 'setChoosePropertyGoodSure'");
    target.choosePropertyGoodSure = Utils.castView(view, R.id.choose_property_good_sure, "field 'choosePropertyGoodSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodSure();
      }
    });
    target.choosePropertyGoodRv = Utils.findRequiredViewAsType(source, R.id.choose_property_good_rv, "field 'choosePropertyGoodRv'", RecyclerView.class);
    // The number field is an EditTextView that also gets a click handler; the cast on the next
    // line fails if the layout puts another view type under this id.
    view = Utils.findRequiredView(source, R.id.choose_property_good_num, "field 'choosePropertyGoodNum' and method 'setChoosePropertyGoodNum'");
    target.choosePropertyGoodNum = Utils.castView(view, R.id.choose_property_good_num, "field 'choosePropertyGoodNum'", EditTextView.class);
    numView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodNum();
      }
    });
    target.choosePropertyGoodAttrs = Utils.findRequiredViewAsType(source, R.id.choose_property_good_attrs, "field 'choosePropertyGoodAttrs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_property_good_ll, "field 'choosePropertyGoodLl' and method 'setChoosePropertyGoodLl'");
    target.choosePropertyGoodLl = Utils.castView(view, R.id.choose_property_good_ll, "field 'choosePropertyGoodLl'", RelativeLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodLl();
      }
    });
    target.choosePropertyGoodCl = Utils.findRequiredViewAsType(source, R.id.choose_property_good_cl, "field 'choosePropertyGoodCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_property_good_service_tv_choose, "field 'choosePropertyGoodServiceTvChoose' and method 'setChoosePropertyGoodServiceTvChoose'");
    target.choosePropertyGoodServiceTvChoose = Utils.castView(view, R.id.choose_property_good_service_tv_choose, "field 'choosePropertyGoodServiceTvChoose'", TextView.class);
    serviceChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodServiceTvChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_property_good_service_tv_unChoose, "field 'choosePropertyGoodServiceTvUnChoose' and method 'setChoosePropertyGoodServiceTvUnChoose'");
    target.choosePropertyGoodServiceTvUnChoose = Utils.castView(view, R.id.choose_property_good_service_tv_unChoose, "field 'choosePropertyGoodServiceTvUnChoose'", TextView.class);
    serviceUnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodServiceTvUnChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_property_good_add_cart, "field 'choosePropertyGoodAddCart' and method 'setChoosePropertyGoodAddCart'");
    target.choosePropertyGoodAddCart = Utils.castView(view, R.id.choose_property_good_add_cart, "field 'choosePropertyGoodAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodAddCart();
      }
    });
    // These three display-only views get no listeners, so unbind only has to null their fields.
    target.orderingProductsCl = Utils.findRequiredViewAsType(source, R.id.ordering_products_cl, "field 'orderingProductsCl'", ConstraintLayout.class);
    target.measureGoodDesc = Utils.findRequiredViewAsType(source, R.id.measure_good_desc, "field 'measureGoodDesc'", TextView.class);
    target.orderingroductsDesc = Utils.findRequiredViewAsType(source, R.id.ordering_products_desc, "field 'orderingroductsDesc'", TextView.class);
    // The close, custom service and service description views are looked up only for their clicks.
    // The fragment keeps no field for them, so these saved references are the only handles unbind
    // has.
    view = Utils.findRequiredView(source, R.id.choose_property_good_close, "method 'setChoosePropertyGoodClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_property_good_custom_service, "method 'setChoosePropertyGoodCustomService'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodCustomService();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_property_good_service_desc, "method 'setChoosePropertyGoodServiceDesc'");
    serviceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoosePropertyGoodServiceDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePropertyDialogFragment target = this.target;
    // A second unbind throws rather than doing nothing. The target field is cleared before
    // anything else, so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance itself stays alive.
    target.choosePropertyGoodImg = null;
    target.choosePropertyGoodName = null;
    target.choosePropertyGoodPrice = null;
    target.choosePropertyGoodAdd = null;
    target.choosePropertyGoodDel = null;
    target.choosePropertyGoodSure = null;
    target.choosePropertyGoodRv = null;
    target.choosePropertyGoodNum = null;
    target.choosePropertyGoodAttrs = null;
    target.choosePropertyGoodLl = null;
    target.choosePropertyGoodCl = null;
    target.choosePropertyGoodServiceTvChoose = null;
    target.choosePropertyGoodServiceTvUnChoose = null;
    target.choosePropertyGoodAddCart = null;
    target.orderingProductsCl = null;
    target.measureGoodDesc = null;
    target.orderingroductsDesc = null;

    // Removing each listener drops the anonymous listener that references the fragment, so a view
    // that outlives the fragment no longer keeps it reachable.
    addView.setOnClickListener(null);
    addView = null;
    delView.setOnClickListener(null);
    delView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    numView.setOnClickListener(null);
    numView = null;
    llView.setOnClickListener(null);
    llView = null;
    serviceChooseView.setOnClickListener(null);
    serviceChooseView = null;
    serviceUnChooseView.setOnClickListener(null);
    serviceUnChooseView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    serviceDescView.setOnClickListener(null);
    serviceDescView = null;
  }
}
