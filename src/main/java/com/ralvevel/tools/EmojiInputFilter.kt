/*
 * Rejects the whole insertion when any inserted UTF-16 char is a surrogate (half of a
 * supplementary character) or an other-symbol. Otherwise it returns null so the input is kept
 * unchanged.
 */
package com.ralvevel.tools

import android.text.InputFilter
import android.text.Spanned

class EmojiInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        for (i in start until end) {
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                return ""           // 返回空字符串说明不接受此次输入
            }
        }
        return null      // 返回null代表不干涉
    }
}
