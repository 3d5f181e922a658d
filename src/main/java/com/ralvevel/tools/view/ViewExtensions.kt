/*
 * View helpers for visibility, text and clicks: setVisible hides a view with GONE, while
 * setInvisible hides it with INVISIBLE and keeps its layout space.
 */
package com.ralvevel.tools.view

import android.view.View
import android.widget.TextView

/**
 * 控制View显示，传入expression
 */
fun View.setVisible(flag: Boolean) {
    this.visibility = if (flag) View.VISIBLE else View.GONE
}

fun View.isInvisible(): Boolean {
    return this.visibility == View.INVISIBLE
}

fun View.setInvisible(flag:Boolean){
    this.visibility = if (flag) View.INVISIBLE else View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}


fun View.showWithText(msgId: Int) {
    this.visibility = View.VISIBLE
    // A msgId of -1 skips setting text, and views that are not TextViews are only made visible.
    if (this is TextView && msgId != -1) {
        setText(msgId)
    }
}

fun View.setOnClick(call: (View) -> Unit) {
    // Each call installs a new listener, so the one-second gap is tracked separately for each
    // setOnClick call.
    this.setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            call(v)
        }
    })
}

fun TextView.getTrimmedText(): String {
    return text.toString().trim()
}
