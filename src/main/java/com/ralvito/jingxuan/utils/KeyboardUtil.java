package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard. The view only supplies the window token, so any view of the window
 * that holds the focus will do.
 */
public class KeyboardUtil {

    public static void hideKeyboard(Context context, View view) {
        // A null context or view does nothing.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With flags 0, the keyboard is hidden even if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Context context, View view) {
        hideKeyboard(context, view);
    }
}
