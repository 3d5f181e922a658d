package com.ralvito.jingxuan.utils;

import java.util.regex.Pattern;

/**
 * 推送别名/标签校验: letters, digits, Chinese characters and _!@#$&*+=.| only.
 */
public class TagUtils {
    private static final Pattern VALID_TAG = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /**
     * A null or empty tag is rejected, since the pattern needs at least one character.
     */
    public static boolean isValidTag(String tag) {
        return tag != null && VALID_TAG.matcher(tag).matches();
    }
}
