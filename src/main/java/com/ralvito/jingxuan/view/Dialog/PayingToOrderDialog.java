/*
 * Shows a centred dialog that the user cannot cancel, with one button whose tap goes to a listener
 * set by the caller. Closing is left to that listener or to dismissDialog. With no listener set,
 * the button does nothing and the dialog stays up.
 */
package com.ralvito.jingxuan.view.Dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralvito.jingxuan.R;

/**
 * Shown while a payment runs in the payment app. It cannot be cancelled; its one button calls the
 * listener, which decides whether to close it.
 */
public class PayingToOrderDialog extends DialogFragment {

    private View.OnClickListener onButtonClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks both the back key and taps outside, so only code can close the dialog.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paying_to_order, container, false);
        view.findViewById(R.id.paying_to_order_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // No gravity or width is set, so the window keeps its default centred placement; only the
        // background and the fade animation change.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.DialogFadeCenterInOutAnim);
        }
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public void dismissDialog() {
        // Skips closing when the fragment is not attached; otherwise it closes even after the host
        // has saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
