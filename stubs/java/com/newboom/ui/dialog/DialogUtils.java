// Stand-in for the app maker's DialogUtils (com.newboom.ui.dialog), not published: written from the callers.
package com.newboom.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /** As com.newboom.common.dialog.DialogUtils: 确定 runs the listener, 取消 only closes. */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm,
                                         int positiveColor, int negativeColor) {
        com.newboom.common.dialog.DialogUtils.showConfirmDialog(context, message, onConfirm, positiveColor, negativeColor);
    }
}
