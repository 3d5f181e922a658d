// Stand-in for the app maker's PriceFormatter (com.newboom.common.utils), not published: written from the callers.
package com.newboom.common.utils;

import android.content.Context;
import android.support.annotation.ColorRes;

public class PriceFormatter {

    /** As com.newboom.base.utils.PriceFormatter.format: "12.5" gives "¥12.50". */
    public static String format(String price) {
        return com.newboom.base.utils.PriceFormatter.format(price);
    }

    public static String formatPrice(String price) {
        return com.newboom.base.utils.PriceFormatter.format(price);
    }

    public static int dpToPx(Context context, float dp) {
        return com.newboom.common.util.PriceFormatter.dp2px(context, dp);
    }

    public static int getColor(Context context, @ColorRes int color) {
        return com.newboom.common.util.PriceFormatter.getColor(context, color);
    }
}
