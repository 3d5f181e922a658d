/*
 * Wires the views of an OfferListActivity layout into that activity's fields and clears them
 * again. The constructor looks up each view by id under the given source view and stores it on the
 * target. unbind drops the target and nulls the same fields, so it must follow construction and
 * can run only once per instance.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class OfferListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private OfferListActivity target;

  @UiThread
  public OfferListActivity_ViewBinding(OfferListActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw IllegalStateException quoting the field name when the
    // id is absent under source. The AsType variant also fails when the found view is not of the
    // given class, so a layout that drops or retypes one of these ids fails here instead of later.
    target.offerListMaterialsRv = Utils.findRequiredViewAsType(source, R.id.offer_list_materials_rv, "field 'offerListMaterialsRv'", RecyclerView.class);
    target.offerListExpensesRv = Utils.findRequiredViewAsType(source, R.id.offer_list_expenses_rv, "field 'offerListExpensesRv'", RecyclerView.class);
    target.offerListSecondDaryRv = Utils.findRequiredViewAsType(source, R.id.offer_list_seconddary_rv, "field 'offerListSecondDaryRv'", RecyclerView.class);
    target.offerListExpensesTotlePrice = Utils.findRequiredViewAsType(source, R.id.offer_list_expenses_totle_price, "field 'offerListExpensesTotlePrice'", TextView.class);
    // These two are kept as plain View, so no type check applies to them.
    target.offerListMaterialsView = Utils.findRequiredView(source, R.id.offer_list_materials_view, "field 'offerListMaterialsView'");
    target.offeristMaterialsTv = Utils.findRequiredViewAsType(source, R.id.offer_list_materials_tv, "field 'offeristMaterialsTv'", TextView.class);
    target.offeristSecondDaryTv = Utils.findRequiredViewAsType(source, R.id.offer_list_seconddary_tv, "field 'offeristSecondDaryTv'", TextView.class);
    target.offeristExpenseTv = Utils.findRequiredViewAsType(source, R.id.offer_list_expenses_tv, "field 'offeristExpenseTv'", TextView.class);
    target.offerListSeconddaryView = Utils.findRequiredView(source, R.id.offer_list_seconddary_view, "field 'offerListSeconddaryView'");
    target.offeristMaterialsLl = Utils.findRequiredViewAsType(source, R.id.offer_list_materials_ll, "field 'offeristMaterialsLl'", LinearLayout.class);
    target.offeristSecondDaryLl = Utils.findRequiredViewAsType(source, R.id.offer_list_seconddary_ll, "field 'offeristSecondDaryLl'", LinearLayout.class);
    target.offeristExpenseLl = Utils.findRequiredViewAsType(source, R.id.offer_list_expenses_ll, "field 'offeristExpenseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferListActivity target = this.target;
    // A second call fails here, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer holds the views; this
    // list must stay in step with the constructor's list.
    target.offerListMaterialsRv = null;
    target.offerListExpensesRv = null;
    target.offerListSecondDaryRv = null;
    target.offerListExpensesTotlePrice = null;
    target.offerListMaterialsView = null;
    target.offeristMaterialsTv = null;
    target.offeristSecondDaryTv = null;
    target.offeristExpenseTv = null;
    target.offerListSeconddaryView = null;
    target.offeristMaterialsLl = null;
    target.offeristSecondDaryLl = null;
    target.offeristExpenseLl = null;
  }
}
