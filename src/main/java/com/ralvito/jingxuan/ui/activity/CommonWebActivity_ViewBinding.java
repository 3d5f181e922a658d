/*
 * Binds CommonWebActivity's web view and its container layout to views found by id in the given
 * root, failing through Utils when either is missing or has the wrong type. unbind clears both
 * fields and throws if called again.
 */
package com.ralvito.jingxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvito.jingxuan.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
    private CommonWebActivity target;

    @UiThread
    public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
        this.target = target;

        // The webview field is bound to the view with id news_webview.
        target.webview = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'webview'", WebView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebActivity target = this.target;
        // target is nulled next, so only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.container = null;
    }
}
