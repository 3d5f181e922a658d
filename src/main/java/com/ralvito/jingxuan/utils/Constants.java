/*
 * Holds a shared default code string in a mutable static field.
 */
package com.ralvito.jingxuan.utils;

public class Constants {
    public static String defaultCode = "111111111111";
}
