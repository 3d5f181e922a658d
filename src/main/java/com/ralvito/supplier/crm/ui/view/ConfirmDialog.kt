package com.ralvito.supplier.crm.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ralvito.jingxuan.R

/**
 * A centred confirm dialog, in two forms:
 * - `ConfirmDialog(context, titleRes, messageRes) { text -> }.show()`: a question with cancel and
 *   confirm buttons. A tap closes the dialog and passes the tapped button's text, so the caller
 *   compares it with R.string.determine. titleRes 0 shows no title.
 * - `ConfirmDialog.newInstance(message, iconRes)`: a notice with an icon and one confirm button,
 *   shown with show(fragmentManager, tag); the confirm click goes to setOnConfirmClick, which closes
 *   it with dismissDialog.
 */
class ConfirmDialog() : DialogFragment() {

    /**
     * Used only by show(); like the title, message and callback below, it lives in memory only.
     */
    private var hostContext: Context? = null
    @StringRes
    private var titleRes: Int = 0
    @StringRes
    private var messageRes: Int = 0
    private var onButtonClick: ((String) -> Unit)? = null
    private var onConfirmClick: View.OnClickListener? = null

    /**
     * Question form: its texts and callback are fields, not arguments, so recreation loses them.
     */
    constructor(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int, onButtonClick: (String) -> Unit) : this() {
        this.hostContext = context
        this.titleRes = titleRes
        this.messageRes = messageRes
        this.onButtonClick = onButtonClick
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_ICON = "icon"
        private const val TAG = "ConfirmDialog"

        /**
         * Notice form: the texts go in arguments and survive recreation, but a listener from
         * setOnConfirmClick does not.
         */
        fun newInstance(message: String, @DrawableRes iconRes: Int): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_MESSAGE, message)
                putInt(KEY_ICON, iconRes)
            }
            return dialog
        }
    }

    /**
     * Shows the question form over the activity it was made with.
     */
    fun show() {
        // Does nothing unless the context is a FragmentActivity.
        val activity = hostContext as? FragmentActivity ?: return
        show(activity.supportFragmentManager, TAG)
    }

    fun setOnConfirmClick(listener: View.OnClickListener) {
        this.onConfirmClick = listener
    }

    fun dismissDialog() {
        // Acts only while the dialog has a fragment manager; AllowingStateLoss keeps a tap after
        // the state is saved from throwing.
        if (fragmentManager != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments mark the question form; a restored notice keeps its arguments and stays
        // open.
        if (savedInstanceState != null && arguments == null) {
            // The question form's texts and callback do not survive recreation, so the restored copy is closed.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // No system title bar; the layout shows its own title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        val ivIcon = view.findViewById<ImageView>(R.id.confirm_dialog_iv_icon)!!
        val tvTitle = view.findViewById<TextView>(R.id.confirm_dialog_tv_title)!!
        val tvMessage = view.findViewById<TextView>(R.id.confirm_dialog_tv_message)!!
        val tvCancel = view.findViewById<TextView>(R.id.confirm_dialog_tv_cancel)!!
        val tvConfirm = view.findViewById<TextView>(R.id.confirm_dialog_tv_confirm)!!

        // Only the notice form sets an icon; 0 leaves the icon as the layout has it.
        val iconRes = arguments?.getInt(KEY_ICON, 0) ?: 0
        if (iconRes != 0) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(iconRes)
        }
        if (titleRes != 0) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.setText(titleRes)
        }
        val message = arguments?.getString(KEY_MESSAGE)
        when {
            // The notice's string wins over messageRes; with neither, the layout's own text stays.
            message != null -> tvMessage.text = message
            messageRes != 0 -> tvMessage.setText(messageRes)
        }

        if (onButtonClick == null) {
            // The notice form has the confirm button only.
            tvCancel.visibility = View.GONE
            view.findViewById<View>(R.id.confirm_dialog_divider)!!.visibility = View.GONE
        }
        // The dialog closes first, then the callback gets the shown text of the tapped button.
        tvCancel.setOnClickListener {
            dismissDialog()
            onButtonClick?.invoke(tvCancel.text.toString())
        }
        tvConfirm.setOnClickListener { v ->
            val buttonClick = onButtonClick
            if (buttonClick != null) {
                dismissDialog()
                buttonClick(tvConfirm.text.toString())
            } else {
                val confirmClick = onConfirmClick
                // Without a listener, confirm only closes the notice; with one, closing is left to
                // the listener.
                if (confirmClick != null) confirmClick.onClick(v) else dismissDialog()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.DialogFadeCenterInOutAnim)
        }
    }
}
