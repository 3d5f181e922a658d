/*
 * Wraps a request in a progress dialog: when showLoading is set, onStart shows it on the current
 * top activity. Each outcome hides it before handing off to handleData, handleError or
 * handleFailure.
 */
package com.ralvito.jingxuan.utils

import android.content.Context
import com.ralvito.jingxuan.ui.activity.BaseActivity
import com.ralvito.jingxuan.ui.application.App

/**
 * 通用Loading回调
 */
abstract class LoadingCallback<T>
/**
 * JvmOverloads gives Java callers a two-argument constructor in which showLoading defaults to
 * true.
 */
@JvmOverloads constructor(context: Context, private val showError: Boolean,
                          private val showLoading: Boolean = true) : BaseCallback<T>(context) {

    override fun onStart() {
        if (showLoading) {
            val activity = App.topActivity
            if (activity is BaseActivity) {
                activity.showProgressDialog()
            }
        }
    }

    override fun onFailure(message: String?) {
        hideLoading()
        handleFailure(message)
    }

    private fun hideLoading() {
        if (showLoading) {
            // The top activity is looked up again, so the dialog hidden is on whichever
            // BaseActivity is on top now; a top activity that is not a BaseActivity is skipped.
            val activity = App.topActivity
            if (activity is BaseActivity) {
                activity.dismissProgressDialog()
            }
        }
    }

    abstract fun handleFailure(message: String?)

    override fun onError(message: String, code: Int) {
        hideLoading()
        handleError(message, code)
    }

    override fun onSuccess(data: T) {
        hideLoading()
        handleData(data)
    }

    abstract fun handleError(message: String, code: Int)

    abstract fun handleData(data: T)


}
