/*
 * Splits a millisecond count into whole days, hours, minutes and seconds for a countdown display.
 * Calling setMillisecond fires an observable delegate that recomputes all four fields, which can
 * only be read from outside. The format methods turn each field into a string of at least two
 * digits.
 */
package com.ralvevel.tools.time

import kotlin.properties.Delegates

/**
 * 倒计时辅助类
 */

class TimeSpan {

    /**
     * Each unit is taken from what the larger units leave over. For example, 90,061,000 ms gives 1
     * day, 1 hour, 1 minute and 1 second, and leftover milliseconds are dropped.
     */
    private val millisecondDelegate = Delegates.observable(0L) { property, old, new ->
        days = toDays(new)

        var remain = new.minus(days.daysToMillis())

        hours = toHours(remain)

        remain = remain.minus(hours.hoursToMillis())

        minutes = toMinutes(remain)

        remain = remain.minus(minutes.minutesToMillis())

        seconds = toSeconds(remain)
    }

    // The setter gets its own JVM name, so it does not clash with setMillisecond below.
    @set:JvmName("updateMillisecond")
    private var millisecond by millisecondDelegate

    fun setMillisecond(millisecond: Long) {
        this.millisecond = millisecond
    }

    var days: Long = 0
        private set

    var hours: Long = 0
        private set

    var minutes: Long = 0
        private set

    var seconds: Long = 0
        private set


    fun formatDays(): String = formatPadded(days)

    fun formatHours(): String = formatPadded(hours)

    fun formatMinutes(): String = formatPadded(minutes)

    fun formatSeconds(): String = formatPadded(seconds)

    companion object {

        fun toDays(millisecond: Long): Long = millisecond / 1000 / 60 / 60 / 24

        fun Long.daysToMillis() = this * 24 * 60 * 60 * 1000

        fun toHours(millisecond: Long): Long = millisecond / 1000 / 60 / 60

        fun Long.hoursToMillis() = this * 60 * 60 * 1000

        fun toMinutes(millisecond: Long): Long = millisecond / 1000 / 60

        fun Long.minutesToMillis() = this * 60 * 1000

        fun toSeconds(millisecond: Long): Long = millisecond / 1000

        /**
         *
         * 位数如果不到两位则补零
         * @param value Long
         * @return String
         */
        fun formatPadded(value: Long): String {

            // The width is the digit count but never less than two, so 5 becomes 05 and 123 stays
            // 123.
            return String.format("%0${value.toString().length.let { if(it < 2) 2 else it }}d", value)
        }
    }

}
