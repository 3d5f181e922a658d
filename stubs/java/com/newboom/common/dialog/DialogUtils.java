// Stand-in for the app maker's DialogUtils (com.newboom.common.dialog), not published: written from the callers.
package com.newboom.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * Asks the question with 确定 and 取消; 确定 runs the listener, 取消 only closes. The buttons
     * take the two colours.
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm,
                                         int positiveColor, int negativeColor) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
    }

    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener onConfirm,
                                   int positiveColor, int negativeColor) {
        showConfirmDialog(context, message, onConfirm, positiveColor, negativeColor);
    }
}
