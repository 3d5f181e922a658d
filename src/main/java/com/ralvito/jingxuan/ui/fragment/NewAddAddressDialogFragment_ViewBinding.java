/*
 * Connects the fragment's annotated fields and click handlers to views found under a given root
 * view, and later disconnects them. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it to the target's package-visible fields. The three header labels
 * also get click listeners that call the fragment's matching tab method. unbind nulls every field
 * and detaches those listeners, and it can succeed only once.
 */
package com.ralvito.jingxuan.ui.fragment;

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

public class NewAddAddressDialogFragment_ViewBinding implements Unbinder {
  private NewAddAddressDialogFragment target;

  /**
   * Kept so that unbind can remove the click listeners from the three clickable labels.
   */
  private View provinceView;

  private View cityView;

  private View areaView;

  @UiThread
  public NewAddAddressDialogFragment_ViewBinding(final NewAddAddressDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The message names the field and method; Utils puts it in the exception thrown when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.new_add_dialog_province, "field 'newAddDialogProvince' and method 'setNewAddDialogProvince'");
    target.newAddDialogProvince = Utils.castView(view, R.id.new_add_dialog_province, "field 'newAddDialogProvince'", TextView.class);
    provinceView = view;
    // A debounced listener drops repeated clicks that arrive in quick succession until the main
    // thread re-enables it, so a rapid double tap runs the tab method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewAddDialogProvince();
      }
    });
    target.newAddDialogProvinceView = Utils.findRequiredView(source, R.id.new_add_dialog_province_view, "field 'newAddDialogProvinceView'");
    view = Utils.findRequiredView(source, R.id.new_add_dialog_city, "field 'newAddDialogCity' and method 'setNewAddDialogCity'");
    target.newAddDialogCity = Utils.castView(view, R.id.new_add_dialog_city, "field 'newAddDialogCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewAddDialogCity();
      }
    });
    target.newAddDialogCityView = Utils.findRequiredView(source, R.id.new_add_dialog_city_view, "field 'newAddDialogCityView'");
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.newAddDialogCityLl = Utils.findRequiredViewAsType(source, R.id.new_add_dialog_city_ll, "field 'newAddDialogCityLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.new_add_dialog_area, "field 'newAddDialogArea' and method 'setNewAddDialogArea'");
    target.newAddDialogArea = Utils.castView(view, R.id.new_add_dialog_area, "field 'newAddDialogArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewAddDialogArea();
      }
    });
    target.newAddDialogAreaView = Utils.findRequiredView(source, R.id.new_add_dialog_area_view, "field 'newAddDialogAreaView'");
    target.newAddDialogAreaLl = Utils.findRequiredViewAsType(source, R.id.new_add_dialog_area_ll, "field 'newAddDialogAreaLl'", LinearLayout.class);
    target.newAddDialogRv = Utils.findRequiredViewAsType(source, R.id.new_add_dialog_rv, "field 'newAddDialogRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddAddressDialogFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newAddDialogProvince = null;
    target.newAddDialogProvinceView = null;
    target.newAddDialogCity = null;
    target.newAddDialogCityView = null;
    target.newAddDialogCityLl = null;
    target.newAddDialogArea = null;
    target.newAddDialogAreaView = null;
    target.newAddDialogAreaLl = null;
    target.newAddDialogRv = null;

    // Clearing the listeners drops the anonymous classes' reference to target, so the views no
    // longer reach the fragment.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
