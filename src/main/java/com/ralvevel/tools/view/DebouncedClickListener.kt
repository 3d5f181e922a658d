/*
 * Forwards a click to onDebouncedClick only when a second or more has passed since the last
 * forwarded click; other clicks are dropped.
 */
package com.ralvevel.tools.view

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val intervalMillis = 1000L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentTime
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
