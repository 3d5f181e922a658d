package com.ralvito.retrofiturlmanager;

/**
 * Settings of the URL manager: the tag its log lines carry and whether it logs at all.
 */
public class UrlManagerConfig {
    /**
     * Tag of the log lines unless setPackageName changes it.
     */
    private static String packageName = "RetrofitUrlManager";
    /**
     * Off by default, so nothing is logged until setDebug(true).
     */
    private static boolean debug;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
