/*
 * Registers each instance with ActivityStack for its lifetime and manages one progress dialog.
 * showProgressDialog builds the dialog on its first call and reuses it afterwards, so the message,
 * dim and cancel options of later calls are ignored. dismissProgressDialog hides it at once or
 * after a delay. finish dismisses the dialog first, or defers to the dialog's dismiss listener
 * while a dismissal is in progress. handleResponse closes the dialog and turns a WrapResponse into
 * a success flag.
 */
package com.ralvito.jingxuan.ui.activity

import android.app.Dialog
import android.arch.lifecycle.Lifecycle
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.utils.ActivityStack
import com.ralvito.jingxuan.utils.ToastUtil

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the pop in onDestroy, so each created instance is pushed once and popped
        // once.
        ActivityStack.getInstance().push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().pop(this)
    }

    private var progressDialog: Dialog? = null
    private var dismissing = false
    /**
     * Set by finish while dismissing is true, and read by the dialog's dismiss listener to
     * complete that finish.
     */
    private var finishPending = false

    private class DismissRunnable(private val dialog: Dialog) : Runnable {
        override fun run() {
            dialog.dismiss()
        }
    }

    fun showProgressDialog(
        msg: String? = null,
        darkenWindow: Boolean = true,
        cancelable: Boolean = false,
        cancelableOnTouch: Boolean = false
    ) {
        try {
            if (progressDialog == null) {
                val progressView = LayoutInflater.from(this).inflate(R.layout.progress_dialog_custom, null)
                val progressBar: ProgressBar = progressView.findViewById(R.id.progressBar)!!
                val dialog = Dialog(this)
                dialog.setContentView(progressView)
                dialog.setCancelable(false)

                val color = Color.parseColor("#cccccc")
                // From API 21 the tint list colors the spinner. Older versions get a mutated copy
                // of the drawable, so the color filter does not change the drawable shared with
                // other progress bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    progressBar.indeterminateTintList = ColorStateList.valueOf(color)
                else {
                    val wrapDrawable = progressBar.indeterminateDrawable.mutate()
                    wrapDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    progressBar.indeterminateDrawable = wrapDrawable
                }

                if (!TextUtils.isEmpty(msg)) {
                    val msgText = progressView.findViewById<TextView>(R.id.message)!!
                    msgText.text = msg
                    msgText.visibility = View.VISIBLE
                }

                if (darkenWindow) {
                    val layoutParams = dialog.window!!.attributes
                    layoutParams.dimAmount = 0f
                }

                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.setWindowAnimations(R.style.DialogFadeCenterInOutAnim)
                dialog.setCancelable(cancelable)
                dialog.setCanceledOnTouchOutside(cancelableOnTouch)
                progressDialog = dialog
                dialog.setOnDismissListener {
                    // Completes a finish that was deferred while dismissing was set. It calls the
                    // superclass directly so this class's finish override is not entered again.
                    if (finishPending) {
                        super@BaseActivity.finish()
                    }
                }
            }

            val dialog = progressDialog
            if (dialog != null && !dialog.isShowing) dialog.show()
        } catch (e: Exception) {
        }

    }

    fun dismissProgressDialog(delay: Long = 300) {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            try {
                dismissing = true
                // A delay of zero or less dismisses at once. Otherwise the dismissal is posted to
                // the decor view; with the default of 300 ms, the spinner stays visible a moment
                // longer.
                if (delay <= 0) {
                    dialog.dismiss()
                } else {
                    window.decorView.postDelayed(DismissRunnable(dialog), delay)
                }
            } catch (e: Exception) {
            } finally {
                dismissing = false
            }
        }

    }

    override fun finish() {
        if (!dismissing) {
            dismissProgressDialog(delay = 0)
            super.finish()
        } else
            finishPending = true
    }

    /**
     * Returns true only for SUCCESS. A null response returns false, and so do a network or server
     * error, which also show errorMsg as a toast. The dialog is always dismissed first, using the
     * default delay.
     */
    fun handleResponse(response: WrapResponse<*>?): Boolean {
        dismissProgressDialog()
        if (response != null) {
            when (response.status) {
                WrapResponse.Status.SUCCESS -> return true
                WrapResponse.Status.NETWORK_ERROR -> ToastUtil.showText(response.errorMsg)
                WrapResponse.Status.SERVE_ERROR -> ToastUtil.showText(response.errorMsg)
            }
        } else
            return false
        return false
    }

    fun isLifecycleDestroyed(): Boolean = lifecycle.currentState == Lifecycle.State.DESTROYED
}
