/*
 * Assigns NewAddAddressActivity's annotated fields from views found by id under the given root,
 * and routes clicks on the city row and on the region text to setNewAddAddressChooseCity. The two
 * clickable views are kept in their own fields so that unbind can detach their listeners after
 * nulling the activity's references. Unbind can succeed only once, because the first call clears
 * target.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class NewAddAddressActivity_ViewBinding implements Unbinder {
  private NewAddAddressActivity target;

  /**
   * Held only so that unbind can remove the click listener; the activity's own field for the same
   * view is cleared separately.
   */
  private View chooseCityView;
  private View provinceCityAreaView;

  @UiThread
  public NewAddAddressActivity_ViewBinding(NewAddAddressActivity target, View source) {
    this.target = target;

    target.newAddAddressName = Utils.findRequiredViewAsType(source, R.id.new_add_address_name, "field 'newAddAddressName'", EditText.class);
    target.newAddAddressPhone = Utils.findRequiredViewAsType(source, R.id.new_add_address_phone, "field 'newAddAddressPhone'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent, and castView then checks the view's type; the
    // description names both the field and the method for those error messages.
    view = Utils.findRequiredView(source, R.id.new_add_address_choose_city, "field 'newAddAddressChooseCity' and method 'setNewAddAddressChooseCity'");
    target.newAddAddressChooseCity = Utils.castView(view, R.id.new_add_address_choose_city, "field 'newAddAddressChooseCity'", LinearLayout.class);
    chooseCityView = view;
    // DebouncingOnClickListener drops extra clicks delivered in quick succession, so a fast double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewAddAddressChooseCity();
      }
    });
    target.newAddAddressDetailesAddressPoint = Utils.findRequiredViewAsType(source, R.id.new_add_address_detailes_address_point, "field 'newAddAddressDetailesAddressPoint'", EditText.class);
    target.newAddAddressSure = Utils.findRequiredViewAsType(source, R.id.new_add_address_sure, "field 'newAddAddressSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_add_address_province_city_area, "field 'newAddAddressProvinceCityArea' and method 'setNewAddAddressChooseCity'");
    target.newAddAddressProvinceCityArea = Utils.castView(view, R.id.new_add_address_province_city_area, "field 'newAddAddressProvinceCityArea'", TextView.class);
    provinceCityAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewAddAddressChooseCity();
      }
    });
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddAddressActivity target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newAddAddressName = null;
    target.newAddAddressPhone = null;
    target.newAddAddressChooseCity = null;
    target.newAddAddressDetailesAddressPoint = null;
    target.newAddAddressSure = null;
    target.newAddAddressProvinceCityArea = null;
    target.editLayout = null;
    target.save = null;
    target.del = null;

    // Clearing the listeners removes the views' references, through the anonymous classes, to the
    // activity.
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;
    provinceCityAreaView.setOnClickListener(null);
    provinceCityAreaView = null;
  }
}
