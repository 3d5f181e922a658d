// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), not served: the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels kept inside the range; submit reports the chosen day at 00:00.
 */
public class TimePickerView {

    public enum Type { YEAR_MONTH_DAY }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final PickerDialog frame;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final Calendar selected;

    private TimePickerView(Builder builder) {
        frame = builder.frame;
        start = builder.start;
        end = builder.end;
        selected = (Calendar) builder.date.clone();
        final OnTimeSelectListener listener = builder.listener;
        frame.build(new PickerDialog.SubmitListener() {
            @Override
            public void onSubmit(View submit) {
                listener.onTimeSelect(selected.getTime(), submit);
            }
        });
        yearWheel = frame.addColumn();
        monthWheel = frame.addColumn();
        dayWheel = frame.addColumn();
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int year = selected.get(Calendar.YEAR);
                int month = selected.get(Calendar.MONTH);
                int day = selected.get(Calendar.DAY_OF_MONTH);
                if (picker == yearWheel) {
                    year = firstYear() + newVal;
                } else if (picker == monthWheel) {
                    month = firstMonth(year) + newVal;
                } else {
                    day = firstDay(year, month) + newVal;
                }
                select(year, month, day);
            }
        };
        yearWheel.setOnValueChangedListener(change);
        monthWheel.setOnValueChangedListener(change);
        dayWheel.setOnValueChangedListener(change);
        select(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        frame.show();
    }

    /** Sets the day, clamped to the month's length and to the range, and redraws the wheels. */
    private void select(int year, int month, int day) {
        selected.clear();
        selected.set(year, month, 1);
        day = Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(Calendar.DAY_OF_MONTH, day);
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        year = selected.get(Calendar.YEAR);
        month = selected.get(Calendar.MONTH);
        day = selected.get(Calendar.DAY_OF_MONTH);
        fill(yearWheel, firstYear(), end.get(Calendar.YEAR), year, "年");
        fill(monthWheel, firstMonth(year) + 1, lastMonth(year) + 1, month + 1, "月");
        fill(dayWheel, firstDay(year, month), lastDay(year, month), day, "日");
    }

    private static void fill(NumberPicker wheel, int from, int to, int value, String unit) {
        List<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            labels.add(i + unit);
        }
        PickerDialog.setValues(wheel, labels);
        wheel.setValue(value - from);
    }

    private int firstYear() {
        return start.get(Calendar.YEAR);
    }

    private int firstMonth(int year) {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth(int year) {
        return year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
    }

    private int firstDay(int year, int month) {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH)
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay(int year, int month) {
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        return first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Keeps only the day: the wheels pick days, so times of day play no part. */
    private static Calendar dayOf(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    public static class Builder {
        private final PickerDialog frame;
        private final OnTimeSelectListener listener;
        private Calendar start;
        private Calendar end;
        private Calendar date = Calendar.getInstance();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.frame = new PickerDialog(context);
            this.listener = listener;
        }

        /** YEAR_MONTH_DAY is the only type: year, month and day wheels. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            frame.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            frame.cancelColor = color;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Without a range, the years from 1900 to 2100 are offered. */
        public TimePickerView build() {
            Calendar from = start;
            Calendar to = end;
            if (from == null) {
                from = Calendar.getInstance();
                from.clear();
                from.set(1900, Calendar.JANUARY, 1);
            }
            if (to == null) {
                to = Calendar.getInstance();
                to.clear();
                to.set(2100, Calendar.DECEMBER, 31);
            }
            start = dayOf(from);
            end = dayOf(to);
            date = dayOf(date);
            return new TimePickerView(this);
        }
    }
}
