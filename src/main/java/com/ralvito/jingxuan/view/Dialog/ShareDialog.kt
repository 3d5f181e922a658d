/*
 * Shows a full-width share sheet at the bottom of the screen, with three share options and a
 * cancel option. Each share option passes its own trimmed label text to callBack and then
 * dismisses the dialog, so the caller tells the targets apart by that text. Cancel dismisses the
 * dialog without calling back.
 */
package com.ralvito.jingxuan.view.Dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ralvevel.tools.view.getTrimmedText
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R

class ShareDialog(ctx: Context, callBack:(String) -> Unit) {

    private val dialog = Dialog(ctx)

    init {
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.share_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)

        val tvSharePyq: TextView = dialogView.findViewById<TextView>(R.id.tvSharePyq)!!
        tvSharePyq.setOnClick {
            // Sends the label as displayed, with surrounding whitespace removed, so editing the
            // label text changes what callBack receives.
            callBack(dialogView.findViewById<TextView>(R.id.tvSharePyq)!!.getTrimmedText())
            dialog.dismiss()
        }

        val tvShareWeibo: TextView = dialogView.findViewById<TextView>(R.id.tvShareWeibo)!!
        tvShareWeibo.setOnClick {
            callBack(dialogView.findViewById<TextView>(R.id.tvShareWeibo)!!.getTrimmedText())
            dialog.dismiss()
        }

        val tvShareWx: TextView = dialogView.findViewById<TextView>(R.id.tvShareWx)!!
        tvShareWx.setOnClick {
            callBack(dialogView.findViewById<TextView>(R.id.tvShareWx)!!.getTrimmedText())
            dialog.dismiss()
        }

        val tvCancel: TextView = dialogView.findViewById<TextView>(R.id.tvCancel)!!
        tvCancel.setOnClick {
            // Closes the dialog without invoking callBack.
            dialog.dismiss()
        }

        //设置Dialog参数
        val win = dialog.window
        val lp = win!!.attributes;
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        win.attributes = lp
        // Colour 0 is fully transparent, leaving the inflated layout to draw the background of the
        // sheet.
        win.setBackgroundDrawable(ColorDrawable(0))
        win.setWindowAnimations(R.style.DialogFadeCenterInOutAnim)
    }

    fun show(){ dialog.show() }
}
