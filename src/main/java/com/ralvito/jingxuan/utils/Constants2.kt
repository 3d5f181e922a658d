package com.ralvito.jingxuan.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money texts shown by the Kotlin list items. The members live in the companion, so callers reach
 * them as Constants2.xxx, as Constants2.Companion.xxx, and inside with(Constants2) { } or
 * Constants2.run { }.
 */
class Constants2 {

    companion object {

        /**
         * An amount with no trailing zeros and no currency sign, e.g. "100.00" gives "100" and
         * "12.50" gives "12.5"; text that is not a number is returned as it is, null as "".
         */
        fun getMoney(denomination: String?): String = plainAmount(denomination)

        /**
         * The amount of a new-user present, in the same form as [getMoney].
         */
        fun presentNum(denomination: String?): String = plainAmount(denomination)

        /**
         * A price with its currency sign first, e.g. "99.00" gives "¥99" and "99.5" gives "¥99.5";
         * an empty price gives "¥0".
         */
        fun rev2price(price: String?): String = "¥" + plainAmount(if (price.isNullOrEmpty()) "0" else price)

        /**
         * A price with two decimals and the currency sign, e.g. "99" gives "¥99.00".
         */
        fun toMoneyText(price: String): String = "¥" + twoDecimals(price)

        /**
         * The same as [toMoneyText], for use inside with(Constants2) { price.toPrice() }.
         */
        fun String.toPrice(): String = toMoneyText(this)

        private fun plainAmount(value: String?): String {
            val amount = parse(value) ?: return value ?: ""
            return if (amount.signum() == 0) "0" else amount.stripTrailingZeros().toPlainString()
        }

        private fun twoDecimals(value: String): String {
            val amount = parse(value) ?: return value
            return amount.setScale(2, RoundingMode.HALF_UP).toPlainString()
        }

        private fun parse(value: String?): BigDecimal? = try {
            if (value == null) null else BigDecimal(value.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }
}
