// Stand-in for Tencent MTA statistics (com.tencent.stat), not served: events go to the log instead of Tencent's servers.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

public class StatService {
    private static final String TAG = "StatService";

    /**
     * Registers no lifecycle callbacks, so no activity pages are tracked, unlike the MTA call,
     * which tracks pages automatically.
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        Log.d(TAG, "channel " + StatConfig.installChannel);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        Log.d(TAG, event + " " + properties);
    }

    public static void trackCustomBeginEvent(Context context, String event, String... args) {
        Log.d(TAG, "begin " + event + " " + Arrays.toString(args));
    }

    public static void trackCustomEndEvent(Context context, String event, String... args) {
        Log.d(TAG, "end " + event + " " + Arrays.toString(args));
    }
}
