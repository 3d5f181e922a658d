package com.ralvito.jingxuan.utils;

import android.text.SpannableString;

/**
 * Texts of the first-generation order screens: amounts, pay type and order state names.
 */
public class PriceFormatter {

    /** Two decimals without a currency sign, e.g. 12.5 gives "12.50". */
    public static String formatPrice(double price) {
        return AppTextUtils.formatMoney(price);
    }

    /** "0" Alipay, "1" WeChat, anything else "". */
    public static String payTypeName(String payType) {
        return AppTextUtils.getPayTypeName(payType);
    }

    /** The text, or "" for null or empty text. */
    public static String safeText(CharSequence text) {
        return AppTextUtils.toStringOrEmpty(text);
    }

    /** Colours and sizes (in dp) the characters from start to end of text. */
    public static SpannableString spanText(String text, int start, int end, int color, int size) {
        return AppTextUtils.highlightRange(text, start, end, color, size);
    }

    /**
     * The name of an order's tradeState: 1 unpaid, 2 and 3 paid and waiting for delivery, 4 on its
     * way, 5 and 6 done, 97 refunded, -2 cancelled, 98, -1 and -3 closed; "" for any other value.
     */
    public static String tradeStateName(String tradeState) {
        // This check is needed because a switch on a null String throws NullPointerException.
        if (tradeState == null) {
            return "";
        }
        // The match is on the exact text, so " 1" or "01" fall through to "". States 2 and 3 share
        // a name, as do 5 and 6, so compare tradeState itself where the difference matters.
        switch (tradeState) {
            case "1":
                return "待付款";
            case "2":
            case "3":
                return "待发货";
            case "4":
                return "待收货";
            case "5":
            case "6":
                return "已完成";
            case "97":
                return "已退款";
            case "-2":
                return "已取消";
            case "98":
            case "-1":
            case "-3":
                return "已关闭";
            default:
                return "";
        }
    }

    /** The same names as {@link #tradeStateName}, under the name the order list uses. */
    public static String getTradeStateText(String tradeState) {
        return tradeStateName(tradeState);
    }
}
