/*
 * Finds the dialog's RecyclerView in the inflated view and stores it in the fragment's field;
 * unbind clears it again, and a binding can be unbound only once.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class PurchaseDescriptionDialogFragment_ViewBinding implements Unbinder {
    private PurchaseDescriptionDialogFragment target;

    @UiThread
    public PurchaseDescriptionDialogFragment_ViewBinding(
            PurchaseDescriptionDialogFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
        // field in that error.
        target.purchaseDescriptionRv = Utils.findRequiredViewAsType(source,
                R.id.purchase_description_rv, "field 'purchaseDescriptionRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseDescriptionDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field, so a repeated call fails at the check above
        // instead of touching the fragment again.
        this.target = null;

        target.purchaseDescriptionRv = null;
    }
}
