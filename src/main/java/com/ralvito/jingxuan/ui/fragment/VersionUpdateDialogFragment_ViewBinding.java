/*
 * Connects VersionUpdateDialogFragment's annotated fields to the views in the inflated layout and
 * routes the two button clicks back to its handler methods. The constructor looks up each view by
 * id and fails with the quoted description if one is absent or of the wrong type. Later, unbind
 * clears those fields and detaches the click listeners, and it may be called only once.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class VersionUpdateDialogFragment_ViewBinding implements Unbinder {
    private VersionUpdateDialogFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View lateView;
    private View nowView;

    @UiThread
    public VersionUpdateDialogFragment_ViewBinding(VersionUpdateDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.version_update_late, "field 'versionUpdateLate' and method 'setVersionUpdateLate'");
        target.versionUpdateLate = Utils.castView(view, R.id.version_update_late, "field 'versionUpdateLate'", TextView.class);
        lateView = view;
        // The debouncing listener ignores a click that arrives too soon after the last one, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setVersionUpdateLate();
            }
        });
        view = Utils.findRequiredView(source, R.id.version_update_now, "field 'versionUpdateNow' and method 'setVersionUpdateNow'");
        target.versionUpdateNow = Utils.castView(view, R.id.version_update_now, "field 'versionUpdateNow'", TextView.class);
        nowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setVersionUpdateNow();
            }
        });
        target.versionUpdateImg = Utils.findRequiredViewAsType(source, R.id.version_update_img, "field 'versionUpdateImg'", ImageView.class);
        target.versionUpdateRv = Utils.findRequiredViewAsType(source, R.id.version_update_rv, "field 'versionUpdateRv'", RecyclerView.class);
        target.versionUpdateVersion = Utils.findRequiredViewAsType(source, R.id.version_update_version, "field 'versionUpdateVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionUpdateDialogFragment target = this.target;
        // A second unbind fails here rather than touching already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, then its fields are nulled and listeners detached, so the
        // views no longer reference the fragment.
        this.target = null;

        target.versionUpdateLate = null;
        target.versionUpdateNow = null;
        target.versionUpdateImg = null;
        target.versionUpdateRv = null;
        target.versionUpdateVersion = null;

        lateView.setOnClickListener(null);
        lateView = null;
        nowView.setOnClickListener(null);
        nowView = null;
    }
}
