// Stand-in for the app maker's PriceFormatter (com.newboom.common.format), not published: written from the callers.
package com.newboom.common.format;

public class PriceFormatter {

    /** As com.newboom.base.utils.PriceFormatter.format: "12.5" gives "¥12.50". */
    public static String format(String price) {
        return com.newboom.base.utils.PriceFormatter.format(price);
    }
}
