/*
 * Removes itself from the view's tree observer before running the callback once on that view, then
 * returns true so the draw goes ahead.
 */
package com.ralvevel.tools

import android.view.View
import android.view.ViewTreeObserver

// Self-removing Pre Draw Listener
class SelfRemovingPreDrawListener(
        private val view: View,
        private val callback: (View) -> Unit
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        callback(view)
        return true
    }
}
