// Stand-in for the app maker's display helper (com.newboom.utils.display), not published: written from the callers.
package com.newboom.utils.display

import android.content.Context

/** dp to pixels, rounded. */
fun dp2px(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)
