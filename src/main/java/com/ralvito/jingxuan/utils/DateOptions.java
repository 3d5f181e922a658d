/*
 * Builds the cascading lists for a day-then-hour picker: day labels, then each day's start hours,
 * then each start hour's end hours. getDateOptions must run first, because buildHourOptions and
 * buildHourGroups size their output from the static dateOptions list it fills. Every list lives in
 * static fields, so all instances share them, and each call clears or replaces what the last call
 * built. type 1 offers a window from today to one month ahead; other types run from dayOffset days
 * out to 30 days past that.
 */
package com.ralvito.jingxuan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 将时间节点放置到集合内
 */
public class DateOptions {
    /**
     * 1 selects the today-based window; any other value uses dayOffset.
     */
    public int type;
    public int dayOffset;
    public static ArrayList<String> laterDateOptions = new ArrayList<>();
    public static ArrayList<String> dateOptions = new ArrayList<>();
    public static ArrayList<String> hourOptions, todayHourOptions, hourRangeOptions;
    public static ArrayList<List<String>> hourGroupsFrom;

    public static ArrayList<String> remainingHours;
    public static List<List<List<String>>> allHourGroups = new ArrayList<>();
    public static ArrayList<List<String>> hourRangeGroups;
    public static List<List<String>> hourOptionGroups;
    /**
     * Shared by getDateOptions and getLaterDateOptions, and each of them overwrites both.
     */
    private static Date startDate = null, endDate;
    private String startDateText, endDateText;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"), hourFormat = new SimpleDateFormat(
            "HH"), yearFormat = new SimpleDateFormat("yyyy");

    public DateOptions(int type) {
        this.type = type;
    }

    public DateOptions(int type, int dayOffset) {
        this.type = type;
        this.dayOffset = dayOffset;
    }

    public List<String> getDateOptions() {
        if (dateOptions.size() != 0) {
            dateOptions.clear();
        }
        if (type == 1) {
            // At 21:00 or later today and tomorrow are not offered.
            if (Integer.parseInt(currentHour()) < 21) {
                dateOptions.add("今天");
                dateOptions.add("明天");
            }
            // Explicit dates then start two days out and run to one month ahead, both ends
            // included: before 21:00 on 10 January the list reads 今天, 明天, 01月12日 … 02月10日.
            startDateText = dateAfterDays(2);
            endDateText = dateOneMonthLater();
        } else {
            // The window runs from dayOffset days to dayOffset + 30 days, inclusive, giving 31
            // labels: dayOffset 3 covers today + 3 to today + 33.
            startDateText = dateAfterDays(dayOffset);
            endDateText = dateAfterOffset(dayOffset);
        }
        List<Date> datearr = null;
        try {
            // The strings come from dateFormat itself, so parsing them back yields midnight of
            // each day. Those equal times of day make datesBetween stop exactly on the end date.
            startDate = dateFormat.parse(startDateText);

            endDate = dateFormat.parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datearr = datesBetween(startDate, endDate);
        for (Date date : datearr) {
            // Characters 5–7 and 8–10 of yyyy-MM-dd are the month and day, so labels keep leading
            // zeros, e.g. 03月07日.
            String Month = dateFormat.format(date).substring(5, 7);
            String Dates = dateFormat.format(date).substring(8, 10);
            dateOptions.add(Month + "月" + Dates + "日");
        }
        return dateOptions;
    }

    public static String dateAfterDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return dateFormat.format(cal.getTime());
    }

    public static String dateOneMonthLater() {
        Calendar cal = Calendar.getInstance();
        // Calendar clamps to the target month's last day, so 31 January gives the end of February.
        cal.add(Calendar.MONTH, +1);
        return dateFormat.format(cal.getTime());
    }

    public static String dateAfterOffset(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset + 30);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Returns every day from beginDate to endDate inclusive, stepping one day at a time from
     * beginDate's time: 1 to 3 January gives three dates. An endDate not after beginDate gives
     * just beginDate.
     */
    public static List<Date> datesBetween(Date beginDate, Date endDate) {
        List<Date> arr = new ArrayList<Date>();
        arr.add(beginDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(beginDate);
        while (endDate.after(cal.getTime())) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            arr.add(cal.getTime());
        }
        return arr;
    }

    /**
     * A two-digit 24-hour value (00–23) in the default time zone, which the hour builders parse
     * with Integer.parseInt.
     */
    public String currentHour() {
        Date date = new Date();
        return hourFormat.format(date);
    }

    public String currentYear() {
        Date date = new Date();
        return yearFormat.format(date);
    }

    public String nextYear() {
        Date date = new Date();
        int year = Integer.parseInt(yearFormat.format(date));
        int nextYear = year + 1;
        return nextYear + "";
    }

    /**
     * 根据日期来填充时间
     */
    public List<List<String>> buildHourOptions() {
        //根据日期段来加载时间段
        hourOptionGroups = new ArrayList<>();
        todayHourOptions = new ArrayList<>();
        // Today's start hours run from the current hour to 20 only when the hour is 10 to 20.
        // Otherwise, including 9 o'clock and from 21 on, the full 9–20 list is used. At 14:xx that
        // gives 14时 … 20时, seven entries.
        if (type == 1) {
            if (Integer.parseInt(currentHour()) > 9 && Integer.parseInt(currentHour()) < 21) {
                for (int i = Integer.parseInt(currentHour()); i < 21; i++) {
                    todayHourOptions.add(i + "时");
                }
            } else {
                for (int i = 9; i < 21; i++) {
                    todayHourOptions.add(i + "时");
                }
            }
            hourOptionGroups.add(0, todayHourOptions);

            hourOptions = new ArrayList<>();
            for (int i = 9; i < 21; i++) {
                hourOptions.add(i + "时");
            }
            // Every later day gets the same list object, so a change to one day's hours shows on
            // all of them. With an empty dateOptions, type 1 still returns the single today group.
            for (int i = 1; i < dateOptions.size(); i++) {
                hourOptionGroups.add(i, hourOptions);
            }
        } else {
            hourOptions = new ArrayList<>();
            for (int i = 9; i < 21; i++) {
                hourOptions.add(i + "时");
            }
            for (int i = 0; i < dateOptions.size(); i++) {
                hourOptionGroups.add(i, hourOptions);
            }
        }

        return hourOptionGroups;
    }

    public List<List<List<String>>> buildHourGroups() {
        allHourGroups.clear();
        //根据日期段来加载时间段
        if (type == 1) {
            hourGroupsFrom = new ArrayList<>();
            // Groups here begin one hour after the current hour, which lines them up index by
            // index with buildHourOptions. At 14:xx the start options 14–20 pair with end lists
            // beginning at 15–21, seven of each. At 19:xx index 0 is [20时, 21时] and index 1 is
            // [21时].
            if (Integer.parseInt(currentHour()) > 9 && Integer.parseInt(currentHour()) < 21) {
                //从当前到最晚时间，间隔1小时
                for (int from = Integer.parseInt(currentHour()) + 1; from < 22; from++) {
                    remainingHours = new ArrayList<>();
                    for (int to = from; to < 22; to++) {
                        remainingHours.add(to + "时");
                    }
                    // Subtracting currentHour + 1 turns the first start hour into index 0, so the
                    // list fills in order.
                    hourGroupsFrom.add(from - Integer.parseInt(currentHour()) - 1, remainingHours);
                }
            } else {
                for (int from = 10; from < 22; from++) {
                    remainingHours = new ArrayList<>();
                    for (int to = from; to < 22; to++) {
                        remainingHours.add(to + "时");
                    }
                    hourGroupsFrom.add(from - 10, remainingHours);
                }
            }
            allHourGroups.add(0, hourGroupsFrom);
            // Unlike in buildHourOptions, each later day gets freshly built lists: 12 end-hour
            // lists per day, beginning at 10时 through 21时.
            for (int eachday = 1; eachday < dateOptions.size(); eachday++) {
                hourRangeGroups = new ArrayList<>();
                for (int from = 10; from < 22; from++) {
                    hourRangeOptions = new ArrayList<>();
                    for (int to = from; to < 22; to++) {
                        hourRangeOptions.add(to + "时");
                    }
                    hourRangeGroups.add(from - 10, hourRangeOptions);
                }
                allHourGroups.add(eachday, hourRangeGroups);
            }
        } else {
            for (int eachday = 0; eachday < dateOptions.size(); eachday++) {
                hourRangeGroups = new ArrayList<>();
                for (int from = 10; from < 22; from++) {
                    hourRangeOptions = new ArrayList<>();
                    for (int to = from; to < 22; to++) {
                        hourRangeOptions.add(to + "时");
                    }
                    hourRangeGroups.add(from - 10, hourRangeOptions);
                }
                allHourGroups.add(eachday, hourRangeGroups);
            }
        }
        return allHourGroups;
    }

    public List<String> getLaterDateOptions() {
        if (laterDateOptions.size() != 0) {
            laterDateOptions.clear();
        }
        // Fixed labels for the next two days come first, then dates from three days out to one
        // month ahead, both ends included, labelled MM.dd such as 03.07.
        laterDateOptions.add("明天");
        laterDateOptions.add("后天");
        String laterStartText = dateAfterDays(3);
        String laterEndText = dateOneMonthLater();
        List<Date> datearr = null;
        try {
            startDate = dateFormat.parse(laterStartText);
            endDate = dateFormat.parse(laterEndText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datearr = datesBetween(startDate, endDate);
        for (Date date : datearr) {
            String Month = dateFormat.format(date).substring(5, 7);
            String Dates = dateFormat.format(date).substring(8, 10);
            laterDateOptions.add(Month + "." + Dates);
        }
        return laterDateOptions;
    }
}
