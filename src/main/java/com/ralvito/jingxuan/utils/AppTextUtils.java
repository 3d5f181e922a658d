/*
 * Static helpers shared by the app's screens: clearing the saved login, turning shipping-status
 * and payment-type codes into Chinese labels, formatting money, computing an order total, building
 * spannable text that colors or resizes characters, converting dp to pixels and copying to the
 * clipboard. The methods do not call one another. The only shared state is the group of public
 * static selection fields, which storeSelection writes and other code reads.
 */
package com.ralvito.jingxuan.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ralvito.jingxuan.ui.application.App;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本工具类
 */
public class AppTextUtils {

    /**
     * Blanks each saved login key in preferences with an empty string, then resets the cached
     * token and user id in App, so both the stored and the in-memory copies read as logged out.
     */
    public static void clearUserData(Context context) {
        PrefUtils.putString(context, "token", "");
        PrefUtils.putString(context, "userId", "");
        PrefUtils.putString(context, "user_name", "");
        PrefUtils.putString(context, "userPhoneNumber", "");
        PrefUtils.putString(context, "userAvatar", "");
        PrefUtils.putString(context, "BINDWX", "");
        App.Companion.setCachedToken("");
        App.Companion.setUserId("");
    }

    /**
     * 获取快递状态
     */
    public static String getShippingStatus(String status) {
        // Codes are compared as exact strings, so " 3" or "03" match nothing. Any unlisted code,
        // null included, leaves the builder empty and returns "". "14" is the only code past "6".
        StringBuilder shippmentStatus = new StringBuilder();
        if ("0".equals(status)) {
            shippmentStatus.append("运输中");
        } else if ("1".equals(status)) {
            shippmentStatus.append("揽件中");
        } else if ("2".equals(status)) {
            shippmentStatus.append("疑难件");
        } else if ("3".equals(status)) {
            shippmentStatus.append("已签收");
        } else if ("4".equals(status)) {
            shippmentStatus.append("退签");
        } else if ("5".equals(status)) {
            shippmentStatus.append("派送中");
        } else if ("6".equals(status)) {
            shippmentStatus.append("退回");
        } else if ("14".equals(status)) {
            shippmentStatus.append("收件人拒签");
        }
        return shippmentStatus.toString();
    }


    /**
     * 支付类型
     */
    public static String getPayTypeName(String payType) {
        // "0" and "1" are the only codes with a label; anything else, null included, returns "".
        StringBuilder status = new StringBuilder();

        if ("0".equals(payType)) {
            status.append("支付宝");
        } else if ("1".equals(payType)) {
            status.append("微信");
        }
        return status.toString();
    }

    // 保持显示标签和选中值
    public static String selectedLabel, selectedLabelAlt, selectedHint = "", selectedValue;
    /**
     * Chooses which field storeSelection writes its second label into: selectedValue when true,
     * selectedLabelAlt when false. Only selectedHint starts as ""; the other strings start null.
     */
    public static boolean useSelectedValue = true;
    public static boolean pendingFlag = false;

    /**
     * 存储选择的标签和提示信息
     *
     * @param useIdMode 是否使用ID模式
     * @param label     标签
     * @param label2    第二标签
     * @param str       提示文本
     */
    public static void storeSelection(boolean useIdMode, String label, String label2, String str) {
        AppTextUtils.useSelectedValue = useIdMode;
        AppTextUtils.selectedLabel = label;
        AppTextUtils.selectedHint = str;
        // Only one of the two fields is written; the other keeps whatever an earlier call left
        // there, so readers should check useSelectedValue before trusting either.
        if (AppTextUtils.useSelectedValue) {
            AppTextUtils.selectedValue = label2;
        } else {
            AppTextUtils.selectedLabelAlt = label2;
        }
    }

    /**
     * 将CharSequence转换为字符串，如果为空则返回空字符串
     */
    public static String toStringOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }


    /**
     * 格式化金额，保留两位小数
     *
     * @param value 要格式化的金额值
     * @return 格式化后的金额字符串
     */
    public static String formatMoney(double value) {
        // The pattern gives at least one integer digit, exactly two decimals and no grouping: 5
        // becomes "5.00", 0.5 becomes "0.50" and 1234567.8 becomes "1234567.80". The decimal
        // separator follows the default locale.
        DecimalFormat priceFormat = new DecimalFormat("######0.00");
        return priceFormat.format(value);
    }

    /**
     * 高亮显示字符串的指定范围
     *
     * @param origin   原始字符串
     * @param start 开始位置
     * @param end   结束位置
     * @param color 字体颜色
     * @param size  字体大小
     * @return 高亮显示的字符串
     */
    public static SpannableString highlightRange(String origin, int start, int end, int color, int size) {
        SpannableString spannableString = new SpannableString("");
        // Null or empty text, or an end not greater than start, returns an empty SpannableString
        // rather than the original text. An end past the text is clamped: "abcdef" with start 2
        // and end 10 styles "cdef".
        if (!TextUtils.isEmpty(origin) && end > start) {
            // 确保结束位置不超过字符串长度
            if (end > origin.length()) {
                end = origin.length();
            }
            spannableString = new SpannableString(origin);
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The true flag makes size a dp value, so the styled range scales with screen density.
            spannableString.setSpan( new AbsoluteSizeSpan(size,true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 高亮显示字符串中的数字
     *
     * @param color   数字颜色
     * @param content 要处理的内容
     * @return 高亮显示数字后的字符串
     */
    public static SpannableString highlightDigits(int color, String content) {
        SpannableString spannableString = new SpannableString(content);
        // The class matches one ASCII digit at a time, so "a12" gets two separate spans; non-digit
        // characters keep their default color.
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * 将 dp 值转换为像素值
     *
     * @param dpValue 输入的 dp 值
     * @return 转换后的像素值
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 复制文本到剪贴板
     *
     * @param text 要复制的文本
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Empty or null text copies nothing and shows no toast.
        if (!TextUtils.isEmpty(text)) {
            clipboard.setText(text);
            ToastUtil.showText("复制成功");
        }
    }

    /**
     * 计算订单金额
     *
     * @param money            商品金额
     * @param freight          运费
     * @param tax              税费
     * @param couponMoneyUsed  使用的优惠券金额
     * @return 订单总金额
     */
    public static String calculateTotal(String money, String freight, String tax, String couponMoneyUsed) {
        // Every argument is parsed with Double.parseDouble, so null throws NullPointerException
        // and non-numeric text throws NumberFormatException.
        double totalCost = Double.parseDouble(money) + Double.parseDouble(freight) + Double.parseDouble(tax) - Double.parseDouble(couponMoneyUsed);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Only a negative total is replaced by "0.01": 100 + 10 + 0 - 120 = -10 gives "0.01",
        // while a total of exactly 0 gives "0.00".
        if (totalCost < 0) {
            return "0.01";
        } else {
            return decimalFormat.format(totalCost);
        }
    }
}
