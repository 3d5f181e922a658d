/*
 * Looks up the fragment's views by id, stores them in its fields and wires five of them to
 * fragment methods through DebouncingOnClickListener. Views with a handler are found with
 * findRequiredView and then cast, and they are also kept in private fields so unbind can remove
 * their listeners. A missing id or a view of the wrong type throws during binding. unbind nulls
 * all ten fragment fields, detaches the five listeners and works only once.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class ChooseFragment_ViewBinding implements Unbinder {
  private ChooseFragment target;

  /**
   * This and the four view fields below exist only so unbind can detach the click listeners.
   */
  private View scanView;

  private View messageView;

  private View addrView;

  private View refreshView;

  private View searchView;

  @UiThread
  public ChooseFragment_ViewBinding(final ChooseFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into the matching field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.choiceness_scan, "field 'choicenessScan' and method 'scan'");
    target.choicenessScan = Utils.castView(view, R.id.choiceness_scan, "field 'choicenessScan'", ImageView.class);
    scanView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls scan only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.choiceness_message, "field 'choicenessMessage' and method 'onClick'");
    target.choicenessMessage = Utils.castView(view, R.id.choiceness_message, "field 'choicenessMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The message icon calls the fragment's no-argument onClick, not a View.OnClickListener
        // method.
        target.onClick();
      }
    });
    target.chooseFragmentRv = Utils.findRequiredViewAsType(source, R.id.choose_fragment_rv, "field 'chooseFragmentRv'", RecyclerView.class);
    target.chooseFragmentSv = Utils.findRequiredViewAsType(source, R.id.choose_fragment_sv, "field 'chooseFragmentSv'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.choiceness_addr, "field 'choicenessAddr' and method 'setChoicenessAddr'");
    target.choicenessAddr = Utils.castView(view, R.id.choiceness_addr, "field 'choicenessAddr'", TextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setChoicenessAddr();
      }
    });
    target.chooseFragmentTv = Utils.findRequiredViewAsType(source, R.id.choose_fragment_tv, "field 'chooseFragmentTv'", TextView.class);
    target.choicenessRedView = Utils.findRequiredViewAsType(source, R.id.choiceness_red_view, "field 'choicenessRedView'", TextView.class);
    // Tapping the chooseFragmentRl layout calls refreshData.
    view = Utils.findRequiredView(source, R.id.choose_fragment_rl, "field 'chooseFragmentRl' and method 'refreshData'");
    target.chooseFragmentRl = Utils.castView(view, R.id.choose_fragment_rl, "field 'chooseFragmentRl'", RelativeLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshData();
      }
    });
    // Tapping the choicenessRl layout calls search.
    view = Utils.findRequiredView(source, R.id.choiceness_rl, "field 'choicenessRl' and method 'search'");
    target.choicenessRl = Utils.castView(view, R.id.choiceness_rl, "field 'choicenessRl'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.chooseFragmentRelative = Utils.findRequiredViewAsType(source, R.id.choose_fragment_relative, "field 'chooseFragmentRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choicenessScan = null;
    target.choicenessMessage = null;
    target.chooseFragmentRv = null;
    target.chooseFragmentSv = null;
    target.choicenessAddr = null;
    target.chooseFragmentTv = null;
    target.choicenessRedView = null;
    target.chooseFragmentRl = null;
    target.choicenessRl = null;
    target.chooseFragmentRelative = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that capture the fragment.
    scanView.setOnClickListener(null);
    scanView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
