/*
 * Connects the goods-detail screen to its layout. The constructor first finds twenty-three views
 * and stores them in the activity's fields. It then looks up ten views again to route their clicks
 * to the activity's handler methods, keeping each clicked view in a field of its own. unbind
 * undoes both halves and may run only once: it nulls the activity's fields, then removes each
 * listener. Every lookup is required, so the constructor throws on the first missing or wrongly
 * typed view, naming the field or method it was for.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.view.ObserveScrollView;
import com.youth.banner.Banner;

/**
 * Binds GoodDetailsActivity's views and clicks by id, as ButterKnife's processor would; a missing
 * view fails binding with the field's name.
 */
public class GoodDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the already-unbound flag.
   */
  private GoodDetailsActivity target;
  /**
   * Each view_ field holds a view that got a click listener, so unbind can remove it; only those
   * ten views are kept here.
   */
  private View view_back;
  private View view_base_head_back;
  private View view_base_head_home;
  private View view_goods_details_cart_num;
  private View view_goods_details_cart;
  private View view_quantity_and_specification;
  private View view_goods_details_custom_service;
  private View view_goods_details_pic_and_text;
  private View view_goods_details_specifications;
  private View view_goods_details_after_sale_instructions;

  /**
   * Must be called on the UI thread with the root that holds the activity's layout. It throws
   * part-way if any view is missing, leaving the earlier fields already set.
   */
  @UiThread
  public GoodDetailsActivity_ViewBinding(final GoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.goodDetailsName = Utils.findRequiredViewAsType(source, R.id.good_details_name, "field 'goodDetailsName'", TextView.class);
    target.goodDetailTopCl = Utils.findRequiredViewAsType(source, R.id.good_detail_top_cl, "field 'goodDetailTopCl'", ConstraintLayout.class);
    target.goodDetailsCartNum = Utils.findRequiredViewAsType(source, R.id.goods_details_cart_num, "field 'goodDetailsCartNum'", TextView.class);
    target.baseHead = Utils.findRequiredViewAsType(source, R.id.base_head, "field 'baseHead'", LinearLayout.class);
    target.goodDetailsPrice = Utils.findRequiredViewAsType(source, R.id.good_details_price, "field 'goodDetailsPrice'", TextView.class);
    target.goodDetailsPriceTwo = Utils.findRequiredViewAsType(source, R.id.good_details_price_two, "field 'goodDetailsPriceTwo'", TextView.class);
    target.quantityAndSpecificationTv = Utils.findRequiredViewAsType(source, R.id.quantity_and_specification_tv, "field 'quantityAndSpecificationTv'", TextView.class);
    // A view of another class at this id makes the cast throw rather than bind.
    target.goodDetailsBanner = Utils.findRequiredViewAsType(source, R.id.good_details_banner, "field 'goodDetailsBanner'", Banner.class);
    target.goodsDetailsPicAndText = Utils.findRequiredViewAsType(source, R.id.goods_details_pic_and_text, "field 'goodsDetailsPicAndText'", TextView.class);
    target.goodDetailsSpecifications = Utils.findRequiredViewAsType(source, R.id.goods_details_specifications, "field 'goodDetailsSpecifications'", TextView.class);
    target.goodDetailsAafterSaleInstructions = Utils.findRequiredViewAsType(source, R.id.goods_details_after_sale_instructions, "field 'goodDetailsAafterSaleInstructions'", TextView.class);
    target.goodDetailsFragmentsLl = Utils.findRequiredViewAsType(source, R.id.goods_details_fragments_ll, "field 'goodDetailsFragmentsLl'", LinearLayout.class);
    target.goodDetailsFragmentsLls = Utils.findRequiredViewAsType(source, R.id.goods_details_fragments_lls, "field 'goodDetailsFragmentsLls'", LinearLayout.class);
    target.goodDetailsRl = Utils.findRequiredViewAsType(source, R.id.goods_details_rl, "field 'goodDetailsRl'", RelativeLayout.class);
    target.goodDetailsAddCart = Utils.findRequiredViewAsType(source, R.id.good_details_add_cart, "field 'goodDetailsAddCart'", TextView.class);
    target.goodDetailsPay = Utils.findRequiredViewAsType(source, R.id.good_details_pay, "field 'goodDetailsPay'", TextView.class);
    target.goodDetailsAppointment = Utils.findRequiredViewAsType(source, R.id.good_details_appointment, "field 'goodDetailsAppointment'", TextView.class);
    // The lookup only checks that the view is an ObserveScrollView; any behaviour of that class is
    // its own.
    target.goodDetailsSv = Utils.findRequiredViewAsType(source, R.id.good_details_sv, "field 'goodDetailsSv'", ObserveScrollView.class);
    target.canChooseService = Utils.findRequiredViewAsType(source, R.id.can_choose_service, "field 'canChooseService'", TextView.class);
    // The back image is bound as a field here and looked up again below for its click. Both
    // lookups find the same id, but a missing view reports only this field, because this lookup
    // runs first.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.quantityAndSpecification = Utils.findRequiredViewAsType(source, R.id.quantity_and_specification, "field 'quantityAndSpecification'", TextView.class);
    target.goodsDetailsCustomService = Utils.findRequiredViewAsType(source, R.id.goods_details_custom_service, "field 'goodsDetailsCustomService'", TextView.class);
    // The activity's field is spelled goodsetailsCart, and this assignment must match it exactly
    // or the code will not compile.
    target.goodsetailsCart = Utils.findRequiredViewAsType(source, R.id.goods_details_cart, "field 'goodsetailsCart'", TextView.class);
    // Each click lookup repeats an id already bound as a field, except base_head_back and
    // base_head_home, which have no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'setBack'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The library's debouncing listener drops a click that comes before its re-enable message
        // has run on the main thread, so a quick double tap calls the handler once.
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_head_back, "method 'setGoodDetailBack'");
    view_base_head_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodDetailBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_head_home, "method 'setGoodDetailHome'");
    view_base_head_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodDetailHome();
      }
    });
    // Taps on the cart-count view go to setHome, not to the cart handler; the activity decides
    // what that does.
    view = Utils.findRequiredView(source, R.id.goods_details_cart_num, "method 'setHome'");
    view_goods_details_cart_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHome();
      }
    });
    // The cart view is bound here to setGoodDetailsCart and above to goodsetailsCart, so both
    // refer to one view.
    view = Utils.findRequiredView(source, R.id.goods_details_cart, "method 'setGoodDetailsCart'");
    view_goods_details_cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodDetailsCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.quantity_and_specification, "method 'setQuantityAndSpecification'");
    view_quantity_and_specification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setQuantityAndSpecification();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_custom_service, "method 'setGoodsDetailsCustomService'");
    view_goods_details_custom_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodsDetailsCustomService();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_pic_and_text, "method 'setGoodsDetailsPicAndText'");
    view_goods_details_pic_and_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodsDetailsPicAndText();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_specifications, "method 'setGoodDetailsSpecifications'");
    view_goods_details_specifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodDetailsSpecifications();
      }
    });
    // The method and field names keep the Aafter spelling that the activity uses.
    view = Utils.findRequiredView(source, R.id.goods_details_after_sale_instructions, "method 'setGoodDetailsAafterSaleInstructions'");
    view_goods_details_after_sale_instructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoodDetailsAafterSaleInstructions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind throw above rather than touch
    // released views.
    this.target = null;

    target.goodDetailsName = null;
    target.goodDetailTopCl = null;
    target.goodDetailsCartNum = null;
    target.baseHead = null;
    target.goodDetailsPrice = null;
    target.goodDetailsPriceTwo = null;
    target.quantityAndSpecificationTv = null;
    target.goodDetailsBanner = null;
    target.goodsDetailsPicAndText = null;
    target.goodDetailsSpecifications = null;
    target.goodDetailsAafterSaleInstructions = null;
    target.goodDetailsFragmentsLl = null;
    target.goodDetailsFragmentsLls = null;
    target.goodDetailsRl = null;
    target.goodDetailsAddCart = null;
    target.goodDetailsPay = null;
    target.goodDetailsAppointment = null;
    target.goodDetailsSv = null;
    target.canChooseService = null;
    target.back = null;
    target.quantityAndSpecification = null;
    target.goodsDetailsCustomService = null;
    target.goodsetailsCart = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds the
    // activity, so a listener left in place would keep the activity reachable from its view.
    view_back.setOnClickListener(null);
    view_back = null;
    view_base_head_back.setOnClickListener(null);
    view_base_head_back = null;
    view_base_head_home.setOnClickListener(null);
    view_base_head_home = null;
    view_goods_details_cart_num.setOnClickListener(null);
    view_goods_details_cart_num = null;
    view_goods_details_cart.setOnClickListener(null);
    view_goods_details_cart = null;
    view_quantity_and_specification.setOnClickListener(null);
    view_quantity_and_specification = null;
    view_goods_details_custom_service.setOnClickListener(null);
    view_goods_details_custom_service = null;
    view_goods_details_pic_and_text.setOnClickListener(null);
    view_goods_details_pic_and_text = null;
    view_goods_details_specifications.setOnClickListener(null);
    view_goods_details_specifications = null;
    view_goods_details_after_sale_instructions.setOnClickListener(null);
    view_goods_details_after_sale_instructions = null;
  }
}
