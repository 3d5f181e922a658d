package com.ralvito.jingxuan.utils;

import android.content.Context;

import com.ralvito.jingxuan.ui.activity.BaseActivity;

/**
 * Callback of {@link ApiManager#request}: onSuccess gets the reply, onError a reply whose
 * errorCode is not 0, onFailure a request that failed (no network, timeout, bad reply; code -1).
 * Subclasses override the arity they need: the two-argument forms pass on to the one-argument
 * ones by default.
 */
public abstract class HttpCallback<T> {
    final Context context;
    private final boolean showLoading;

    /**
     * @param showLoading shows the progress dialog of the context's screen while the request runs
     */
    public HttpCallback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public void onStart() {
        // Only a BaseActivity context shows the dialog. With any other context, showLoading has no
        // effect here or in finish.
        if (showLoading && context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog(null, true, false, false);
        }
    }

    public abstract void onSuccess(T data);

    /**
     * Each two-argument form drops the code, so a subclass that overrides only the one-argument
     * form still gets the call.
     */
    public void onError(String error, int code) {
        onError(error);
    }

    public void onError(String error) {
    }

    public void onFailure(String message, int code) {
        onFailure(message);
    }

    public void onFailure(String message) {
    }

    /**
     * Called before the reply is handed on, whatever the outcome.
     */
    void finish() {
        if (showLoading && context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog(300);
        }
    }
}
