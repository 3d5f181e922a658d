/*
 * Connects the subsidiary dialog's RecyclerView field to the inflated view when it is constructed,
 * and clears it in unbind, which may run only once per binding.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class SubsidiaryListDialogFragment_ViewBinding implements Unbinder {
    private SubsidiaryListDialogFragment target;

    @UiThread
    public SubsidiaryListDialogFragment_ViewBinding(
            SubsidiaryListDialogFragment target, View source) {
        this.target = target;

        // Fails with an exception naming this field if the id is absent or belongs to a view of
        // another type.
        target.subsidiaryListDialogFragmentRv = Utils.findRequiredViewAsType(source,
                R.id.subsidiary_list_dialog_fragment_rv, "field " +
                        "'subsidiaryListDialogFragmentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidiaryListDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind hits the null check above.
        this.target = null;

        target.subsidiaryListDialogFragmentRv = null;
    }
}
