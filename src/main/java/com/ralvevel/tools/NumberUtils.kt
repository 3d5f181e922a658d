package com.ralvevel.tools

/**
 * Checks on parsed amounts. The price views keep only the text before the dot when their check
 * holds, e.g. "128.00" shows as "¥ 128".
 */
object NumberUtils {

    /**
     * True when the value has no fractional part, e.g. 12.0 but not 12.5; NaN and infinity are not.
     */
    @JvmStatic
    fun isInteger(value: Double): Boolean = isDouble(value) && value == Math.floor(value)

    /**
     * True for any finite number; NaN and infinity are not.
     */
    @JvmStatic
    fun isDouble(value: Double): Boolean = !value.isNaN() && !value.isInfinite()

    /**
     * True for a finite whole amount, the one a price view may show without its decimals.
     */
    @JvmStatic
    fun isValid(value: Double): Boolean = isInteger(value)
}

fun Double.isInt(): Boolean = NumberUtils.isInteger(this)

fun Double.isWholeNumber(): Boolean = NumberUtils.isInteger(this)

fun Double.isPositive(): Boolean = this > 0

fun Double.isNumeric(): Boolean = NumberUtils.isDouble(this)
