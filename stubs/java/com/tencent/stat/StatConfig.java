// Stand-in for Tencent MTA statistics (com.tencent.stat), not served: keeps the settings the app makes.
package com.tencent.stat;

public class StatConfig {
    static String installChannel;
    static boolean debug;

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }
}
