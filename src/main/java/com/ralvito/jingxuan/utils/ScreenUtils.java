package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralvito.jingxuan.ui.application.App;

public class ScreenUtils {
    /**
     * This is set when the class loads, so App must already have been created at that
     * point.
     */
    public static WindowManager mWindowManager = (WindowManager) App.Companion.getApplication().getSystemService(Context.WINDOW_SERVICE);
    public static DisplayMetrics dm = new DisplayMetrics();

    public static int getScreenHeight() {
        // Returns the metrics of the default display, shared through the static dm.
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
