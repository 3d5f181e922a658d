/*
 * An input filter that rejects a whole insertion when it contains any character outside an allowed
 * set of letters, digits, ideographs and listed symbols. One shared instance is handed out by
 * getInstance. filter returns "" to drop the insertion and null to keep it unchanged.
 */
package com.ralvito.jingxuan.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义 InputFilter，用于拦截特定字符的输入
 */
public class InputCharFilter implements InputFilter {

    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static InputCharFilter sInstance = new InputCharFilter();


    private InputCharFilter() {
    }

    public static InputCharFilter getInstance() {
        return sInstance;
    }


    /**
     * 需要拦截的字符--->>【正则表达式】
     * 可以拦截Emoji，但是会有误拦
     *
     */
    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

    /**
     * 在这个方法中过滤字符串的输入
     *
     * @param cs 即将要输入的字符串、字符
     * @param start 开始
     * @param end 结束
     * @param spanned 当前输入框内容
     * @param dStart 在输入框中光标所在位置，如果选择了一段内容，则为选择内容中的起始位置，从0开始计数，空格也算在内，后同
     * @param dEnd 在输入框中光标所所在位置，如果选择了一段内容，则为选择内容中的结束位置
     * @return null：接受原始内容 empty：拒绝输入
     */
    @Override
    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {

        //将要输入的字符串与自定义的正则表达式进行比较，如果符合自定义规则的内容则不接受输入
         Matcher matcher = pattern.matcher(cs);
         // The pattern is a negated class, so one disallowed character anywhere in cs drops the
         // whole chunk, allowed characters included. All of cs is scanned, not just start to end.
         // A deletion passes an empty cs, which never matches, so deletions always go through.
         if (matcher.find()) {
             return "";
         }else {
             return null;
         }
    }



}
