/*
 * Fills a ShopCartFragment's view fields from a layout root and routes clicks on seven of those
 * views to the fragment's handler methods. The constructor does all lookups and listener wiring in
 * one pass. It keeps its own references to the clickable views so that unbind can later detach
 * their listeners. The constructor must run before the fragment touches any bound field, and
 * unbind may run only once per binding.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopCartFragment target;

  /**
   * This and the six View fields below hold the clickable views only so unbind can remove their
   * listeners; non-clickable views are stored on the target alone.
   */
  private View rightTitleView;

  private View balanceView;

  private View noGoodsView;

  private View allChooseUsebleView;

  private View delView;

  private View allChooseCbView;

  private View noLoginView;

  /**
   * Every lookup is "required", so a layout missing any of these ids makes binding throw at once
   * instead of leaving a null field to fail later; the quoted strings only name the field or
   * method in that error message.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a view of the wrong class also throws here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // For views with a click handler, lookup and cast are split so the same View instance can be
    // stored on the fragment and kept locally for unbinding.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'setRightTitle'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the fragment's
    // handler, and the same pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRightTitle();
      }
    });
    // Kept as a plain View with no cast, so any widget type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.shopCartFragmentRv = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_rv, "field 'shopCartFragmentRv'", RecyclerView.class);
    // The click listener is attached to the checkbox view itself, so the fragment's handler runs
    // on every tap of the box.
    view = Utils.findRequiredView(source, R.id.shop_cart_fragment_all_choose_useble, "field 'shopCartFragmentAllChooseUseble' and method 'setShopCartFragmentAllChooseUseble'");
    target.shopCartFragmentAllChooseUseble = Utils.castView(view, R.id.shop_cart_fragment_all_choose_useble, "field 'shopCartFragmentAllChooseUseble'", CheckBox.class);
    allChooseUsebleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopCartFragmentAllChooseUseble();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_fragment_balance, "field 'shopCartFragmentBalance' and method 'setShopCartFragmentBalance'");
    target.shopCartFragmentBalance = Utils.castView(view, R.id.shop_cart_fragment_balance, "field 'shopCartFragmentBalance'", Button.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopCartFragmentBalance();
      }
    });
    target.shopCartFragmentRmb = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_rmb, "field 'shopCartFragmentRmb'", TextView.class);
    target.shopCartFragmentRl = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_rl, "field 'shopCartFragmentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_cart_fragment_del, "field 'shopCartFragmentDel' and method 'setShopCartFragmentDel'");
    target.shopCartFragmentDel = Utils.castView(view, R.id.shop_cart_fragment_del, "field 'shopCartFragmentDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopCartFragmentDel();
      }
    });
    target.shopCartFragmentRls = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_rls, "field 'shopCartFragmentRls'", RelativeLayout.class);
    // The empty-cart panel is clickable as a whole and forwards to clickEmptyShopCart.
    view = Utils.findRequiredView(source, R.id.shop_cart_no_goods, "field 'shopCartNoGoods' and method 'clickEmptyShopCart'");
    target.shopCartNoGoods = Utils.castView(view, R.id.shop_cart_no_goods, "field 'shopCartNoGoods'", RelativeLayout.class);
    noGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmptyShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_no_login, "field 'shopCartNoLogin' and method 'setShopCartNoLogin'");
    target.shopCartNoLogin = Utils.castView(view, R.id.shop_cart_no_login, "field 'shopCartNoLogin'", RelativeLayout.class);
    noLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopCartNoLogin();
      }
    });
    // These three views get no click handler, so they are stored only on the target and unbind
    // just nulls them.
    target.shopartFragmentAllChooseDel = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_all_choose_del, "field 'shopartFragmentAllChooseDel'", TextView.class);
    target.shopCartFragmentAllChooseRl = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_all_choose_rl, "field 'shopCartFragmentAllChooseRl'", RelativeLayout.class);
    target.shopCartFragmentBoot = Utils.findRequiredViewAsType(source, R.id.shop_cart_fragment_boot, "field 'shopCartFragmentBoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_cart_fragment_all_choose_cb, "field 'shopCartFragmentAllChooseCb' and method 'setShopCartFragmentAllChooseCb'");
    target.shopCartFragmentAllChooseCb = Utils.castView(view, R.id.shop_cart_fragment_all_choose_cb, "field 'shopCartFragmentAllChooseCb'", CheckBox.class);
    allChooseCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopCartFragmentAllChooseCb();
      }
    });
  }

  /**
   * Clears the 17 fragment fields first, then detaches the seven listeners. The anonymous
   * listeners capture the final target, so a view that outlives the fragment would keep the
   * fragment reachable until its listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second call, or a call after a failed constructor left target null, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means any re-entry also throws rather than
    // clearing twice.
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTitle = null;
    target.view = null;
    target.shopCartFragmentRv = null;
    target.shopCartFragmentAllChooseUseble = null;
    target.shopCartFragmentBalance = null;
    target.shopCartFragmentRmb = null;
    target.shopCartFragmentRl = null;
    target.shopCartFragmentDel = null;
    target.shopCartFragmentRls = null;
    target.shopCartNoGoods = null;
    target.shopCartNoLogin = null;
    target.shopartFragmentAllChooseDel = null;
    target.shopCartFragmentAllChooseRl = null;
    target.shopCartFragmentBoot = null;
    target.shopCartFragmentAllChooseCb = null;

    // Each clickable view is both detached and dropped, so this binding no longer references any
    // view afterwards.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    allChooseUsebleView.setOnClickListener(null);
    allChooseUsebleView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    delView.setOnClickListener(null);
    delView = null;
    noGoodsView.setOnClickListener(null);
    noGoodsView = null;
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    allChooseCbView.setOnClickListener(null);
    allChooseCbView = null;
  }
}
