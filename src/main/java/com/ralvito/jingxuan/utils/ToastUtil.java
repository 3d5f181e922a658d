/*
 * Shows short, centered toasts with a custom layout, reusing one CustomToast built lazily from a
 * Context stored by init. init must be called before any show method, because the show methods
 * read that stored reference. The show methods are synchronized on the class, so lazy creation and
 * the text change happen under one lock.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvito.jingxuan.R;

import java.lang.ref.WeakReference;

public class ToastUtil {

    private static CustomToast toast;
    /**
     * Held weakly so the util does not keep the Context alive; once that Context is collected,
     * init may store a new one.
     */
    private static WeakReference<Context> appContext = null;
    /**
     * Exists only to create the inner, non-static CustomToast class.
     */
    private static ToastUtil instance = new ToastUtil();

    public static void init(Context context) {
        // Later calls are ignored while the stored Context is still reachable.
        if (appContext == null || appContext.get() == null) {
            appContext = new WeakReference<>(context);
        }
    }

    /**
     * 无网络土司
     */
    public static void showNoNetworkToast() {
        showResString(R.string.no_network_toast);
    }

    /**
     * 显示字符串资源提示。
     *
     * @param id string资源id
     */
    public static synchronized void showResString(int id) {
        if (toast == null) {
            if (appContext.get() != null) {
                toast = instance.new CustomToast(appContext.get());
            }
        }
        toast.showResString(id);
    }

    /**
     * 显示文本提示。
     *
     * @param text 提示文本
     */
    public static synchronized void showText(CharSequence text) {
        if (toast == null) {
            if (appContext.get() != null) {
                toast = instance.new CustomToast(appContext.get());
            }
        }
        // Null or empty text shows nothing, although the toast has already been created.
        if (!TextUtils.isEmpty(text))
            toast.showText(text);

    }

    private class CustomToast {
        private TextView textView;
        private View view;
        private final Toast toast;

        public CustomToast(Context context) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Centered with a 2-pixel offset on both axes; the same Toast and view are reused, so
            // each show replaces the text of the previous one.
            toast.setGravity(Gravity.CENTER, 2, 2);
            view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            textView = (TextView) view.findViewById(R.id.title_text);
            toast.setView(view);
        }

        public void showResString(int id) {
            textView.setText(id);
            toast.show();
        }

        public void showText(CharSequence text) {
            textView.setText(text);
            toast.show();
        }

    }
}
