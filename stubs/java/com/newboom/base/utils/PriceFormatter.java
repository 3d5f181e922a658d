// Stand-in for the app maker's PriceFormatter (com.newboom.base.utils), not published: written from the callers.
package com.newboom.base.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceFormatter {
    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*(-?\\d+(?:\\.\\d+)?)(.*)$", Pattern.DOTALL);

    /**
     * "¥" and the leading amount with two decimals, the rest kept: "12.5" gives "¥12.50",
     * "12.5/件" gives "¥12.50/件". Text that does not start with a number comes back as it is
     * (null as "").
     */
    public static String format(String price) {
        if (price == null) {
            return "";
        }
        Matcher matcher = LEADING_NUMBER.matcher(price);
        if (!matcher.matches()) {
            return price;
        }
        return "¥" + new BigDecimal(matcher.group(1)).setScale(2, RoundingMode.HALF_UP).toPlainString()
                + matcher.group(2);
    }

    public static String formatPrice(String price) {
        return format(price);
    }

    /** "×" and the count: "2" gives "×2". */
    public static String formatCount(String count) {
        return "×" + count;
    }

    /** dp to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getColor(Context context, @ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }
}
