/*
 * Binds CommonWebTextActivity's content text view to the view found by id in the given root,
 * failing through Utils if that view is missing or is not a TextView. unbind clears the field and
 * throws if called a second time.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class CommonWebTextActivity_ViewBinding implements Unbinder {
    private CommonWebTextActivity target;

    @UiThread
    public CommonWebTextActivity_ViewBinding(final CommonWebTextActivity target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.web_tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebTextActivity target = this.target;
        // Because target is nulled below, a second unbind throws here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
