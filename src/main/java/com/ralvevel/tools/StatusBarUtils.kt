/*
 * Makes the status bar transparent or coloured and moves content out from under it.
 * setTransparentStatusBar lets the layout extend behind the bar. The adjust methods build a
 * callback that adds the status bar height to a view's top margin, or to its height with that
 * height as top padding. applyOnPreDraw attaches that callback through
 * SelfRemovingPreDrawListener, so it runs once, just before the view's next draw, when its height
 * is known. Below KitKat, both transparency and the adjusters do nothing.
 */
package com.ralvevel.tools

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.IdRes
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

object StatusBarUtils {

    // Set to transparent status bar
    fun setTransparentStatusBar(activity: Activity, lightMode: Boolean = false) {
        val window = activity.window
        // KitKat offers only the translucent flag, while Lollipop and later can set a fully
        // transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayoutFullscreen(window)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // For status bar item to reverse the color
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && lightMode) {
                    // Dark status bar icons for light backgrounds. This is ORed onto the flags
                    // setLayoutFullscreen has just assigned.
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    // Adjust the view margin
    fun adjustViewMarginById(context: Activity, @IdRes id: Int) {
        applyOnPreDraw(context, id, marginAdjuster(context))
    }

    fun adjustViewMargin(context: Activity, view: View) {
        applyOnPreDraw(context, view, marginAdjuster(context))
    }

    fun adjustViewHeight(context: Activity, view: View) {
        applyOnPreDraw(context, view, heightAdjuster(context))
    }

    private fun marginAdjuster(context: Activity): (View) -> Unit {
        return {
            // The view's layoutParams must be MarginLayoutParams. Otherwise this cast throws when
            // the listener runs, which is outside applyOnPreDraw's try.
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            it.layoutParams = (layoutParams.apply {
                // Reassigning layoutParams applies the larger margin. Each call adds the height
                // again, so adjusting the same view twice doubles the offset.
                topMargin += getStatusBarHeight(context.applicationContext)
            })
        }
    }

    private fun heightAdjuster(context: Activity): (View) -> Unit {
        return {
            val layoutParams = it.layoutParams
            val statusBarHeight = getStatusBarHeight(context.applicationContext) /* Status Bar Height */
            // Uses the view's height at pre-draw time. For example, a 56 px view with a 24 px bar
            // becomes 80 px tall. The bar height replaces the existing top padding instead of
            // adding to it.
            layoutParams.height = it.height + statusBarHeight
            it.setPadding(
                    it.paddingLeft,
                    statusBarHeight,
                    it.paddingRight,
                    it.paddingBottom
            )
        }
    }

    // Runs the callback once on the view (given directly or by id) before its next draw
    private fun applyOnPreDraw(context: Context, viewOrViewId: Any, callback: (View) -> Unit) {
        // Status bar transparency needs KitKat, so below it no listener is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
        try {
            // An Int is treated as a view id and looked up in the activity's decor view, while a
            // View is used as given. Any other type, or an id that is not found, returns without
            // registering. A non-Activity context makes the cast throw, and the catch below
            // swallows that.
            val view = when (viewOrViewId) {
                is Int -> (context as Activity).window.decorView.findViewById<View>(viewOrViewId)
                is View -> viewOrViewId
                else -> return
            } ?: return

            view.viewTreeObserver?.addOnPreDrawListener(SelfRemovingPreDrawListener(view, callback))
        } catch (e: Exception) { }
    }

    // Set the status bar light mode
    fun setStatusBarLightMode(activity: Activity, color: Int = 0) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on M and later; below that the method does nothing. The default colour 0 is the
            // value of Color.TRANSPARENT.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            setStatusBarColor(activity, color)
        }
    }

    // Set the status bar color
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        // Applied only on M and later, so on earlier versions the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = color
        }
    }

    private fun setLayoutFullscreen(window: Window) {
        // Assigns rather than ORs, so any systemUiVisibility flags set earlier are cleared.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    fun getStatusBarHeight(context: Context?): Int {
        // Looks up the framework's status_bar_height dimension by name. Returns 0 when the context
        // or its resources are null, or when getIdentifier finds no such resource and returns 0.
        return context?.let { con ->
            con.resources?.getIdentifier("status_bar_height", "dimen", "android")?.let {
                if (it > 0) {
                    con.resources?.getDimensionPixelSize(it)
                } else null
            }
        } ?: 0
    }

    fun getNavigationBarHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        var navigationBarHeight = 0
        try {
            // Calls Display.getRealMetrics by reflection to get the full height including system
            // bars, then subtracts the usable height from Display.height. For example, 2340 real
            // minus 2210 usable gives 130. On any exception the trace is printed and 0 is
            // returned.
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, displayMetrics)
            val realHeight = displayMetrics.heightPixels
            val displayHeight = windowManager.defaultDisplay.height
            navigationBarHeight = realHeight - displayHeight
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return navigationBarHeight
    }

}
