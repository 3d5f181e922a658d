/*
 * Shared date formatters plus helpers that turn epoch milliseconds into text, parse text back into
 * milliseconds, and spell out a duration in day, hour, minute and second units. The final
 * formatters use Locale.CHINA and the others use the default locale; all use the default time
 * zone. formatDateMinute and formatDateTime reuse the shared instances, while the parse helpers
 * and formatTimestamp build a new SimpleDateFormat on each call.
 */
package com.ralvito.jingxuan.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 封装常用的 DateFormat，避免重复创建 DateFormat 实例
 */
public class DateTimeFormats {
    public static final DateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    public static final DateFormat chineseMonthDayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
    public static final DateFormat chineseMonthFormat = new SimpleDateFormat("M月", Locale.CHINA);
    public static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final DateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Chinese characters are not pattern letters, so they print literally, e.g. "昨天 08:05".
     */
    public static final DateFormat yesterdayTimeFormat = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA);
    public static final DateFormat chineseFullDateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
    public static final DateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
    public static final DateFormat chineseFullDateTimeFormat = new SimpleDateFormat("yyyy年M月d日HH:mm", Locale.CHINA);


    public static SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat isoDateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat isoYearMonthFormat = new SimpleDateFormat("yyyy-MM");
    public static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat hourDotMinuteFormat = new SimpleDateFormat("HH.mm");



    /**
     * 格式化输出日期 yyyy-MM-dd HH:mm
     *
     * @param date 日期
     * @return 格式化后的日期
     */
    public static String formatDateMinute(long date) {
        return isoDateMinuteFormat.format(new Date(date));
    }

    /**
     * 格式化输出日期 yyyy-MM-dd HH:mm:ss
     *
     * @param date 日期
     * @return 格式化后的日期
     */
    public static String formatDateTime(long date) {
        return isoDateTimeFormat.format(new Date(date));
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 格式的时间
     *
     * @param time 时间
     */
    public static long parseDateTime(String time) throws ParseException {
        // Null or empty text returns 0 instead of throwing. Other text that does not start with a
        // valid date throws ParseException, and any text after a valid prefix is ignored.
        if (TextUtils.isEmpty(time))
            return 0;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();

    }

    /**
     * 格式化输出时间 eg：1小时1分1秒
     *
     * @param ms 毫秒数
     * @return 格式化后的时间
     */
    public static String formatDuration(long ms) {
        // Negative input is clamped to 0 and so prints 0秒.
        if (ms<0)ms=0;
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        // Each unit is what remains after the larger units are taken out: 90061000 ms is 1 day
        // (86400000), 1 hour, 1 minute and 1 second, giving 1天1小时1分1秒. Leftover milliseconds are
        // dropped, so 999 gives 0秒.
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        // Both branches of each ternary give the same text, so numbers are never zero-padded: 5
        // minutes shows as 5分.
        String strDay = day < 10 ? "" + day : "" + day;
        String strHour = hour < 10 ? "" + hour : "" + hour;
        String strMinute = minute < 10 ? "" + minute : "" + minute;
        String strSecond = second < 10 ? "" + second : "" + second;
        // Leading zero units are omitted, but once a larger unit is shown, all smaller ones
        // follow: 3600000 ms gives 1小时0分0秒.
        if (day > 0) {
            return strDay + "天" + strHour + "小时" + strMinute + "分" + strSecond + "秒";
        } else if (hour > 0) {
            return strHour + "小时" + strMinute + "分" + strSecond + "秒";
        } else if (minute > 0) {
            return strMinute + "分" + strSecond + "秒";
        } else if (second > 0) {
            return strSecond + "秒";
        } else {
            return "0秒";
        }
    }
    /**
     * 格式化时间戳
     *
     * @param timestamp 时间戳
     * @return 格式化后的时间
     */

    public static String formatTimestamp(Long timestamp,String pattern) {
        // Null and 0 both give an empty string, so the epoch instant itself cannot be formatted.
        if (null == timestamp || timestamp == 0L){
            return "";
        }

        // The caller's pattern is used as given; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.CHINA);
        long lt = new Long(timestamp);
        Date date = new Date(lt);
        return format.format(date);
    }

    /**
     * 解析指定格式的时间
     *
     * @param time    时间
     * @param pattern 格式
     */
    public static long parseDateWithPattern(String time, String pattern) throws ParseException {
        // Unlike parseDateTime, there is no empty-text guard here: empty text throws
        // ParseException. Parsing uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date dd = simpleDateFormat.parse(time);

        return dd.getTime();

    }

}
