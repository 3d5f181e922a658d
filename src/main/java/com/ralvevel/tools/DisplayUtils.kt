/*
 * Top-level extension functions read the screen size, dimension pixel sizes and colours, and
 * convert dp to pixels. The DisplayUtils object forwards to the same functions as static methods.
 * Screen width and height come from the system resources rather than from a caller's context, and
 * they are captured once.
 */
package com.ralvevel.tools

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.v4.app.Fragment

/**
 * Read once from Resources.getSystem() when this file's top-level values are first initialised, so
 * later size changes, such as after rotation, are not reflected.
 */
private val screenWidth: Int =
        Resources.getSystem().displayMetrics.widthPixels
private val screenHeight: Int =
        Resources.getSystem().displayMetrics.heightPixels

fun getScreenWidth(): Int {
    return screenWidth
}

fun getScreenHeight(): Int {
    return screenHeight
}

fun Context.getDimenPixelSize(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

@Suppress("DEPRECATION")
fun Context.getColorCompat(@ColorRes colorId: Int): Int {
    // API 23 added the overload that takes a theme, and null passes no theme. Older versions fall
    // back to the deprecated one-argument call, which is why the deprecation warning is
    // suppressed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return resources.getColor(colorId, null)
    } else {
        return resources.getColor(colorId)
    }
}

fun Fragment.dpToPx(dp: Float): Int {
    // Throws NullPointerException when the fragment is not attached and its context is null.
    return context!!.dpToPx(dp)
}

fun Context.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density 1.5
    // gives 4.5 + 0.5 = 5.0, which becomes 5 rather than 4.
    return (dp * scale + 0.5f).toInt()
}

/**
 * The same helpers reached as DisplayUtils.xxx(context, ...), the form most callers use.
 */
object DisplayUtils {

    @JvmStatic
    fun getScreenWidth(): Int = com.ralvevel.tools.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = com.ralvevel.tools.getScreenHeight()

    @JvmStatic
    fun getDimenPixelSize(context: Context, @DimenRes resId: Int): Int = context.getDimenPixelSize(resId)

    @JvmStatic
    fun getColorCompat(context: Context, @ColorRes colorId: Int): Int = context.getColorCompat(colorId)

    /**
     * Identical to getColorCompat.
     */
    @JvmStatic
    fun getColor(context: Context, @ColorRes colorId: Int): Int = context.getColorCompat(colorId)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    @JvmStatic
    fun dpToPx(fragment: Fragment, dp: Float): Int = fragment.dpToPx(dp)
}
