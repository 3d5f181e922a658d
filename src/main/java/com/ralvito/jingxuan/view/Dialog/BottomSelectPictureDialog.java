/*
 * Builds a bottom sheet with three actions: camera, album and cancel. Each action first closes the
 * dialog; camera and album then call their listener with the tapped view, so a listener runs after
 * dismissal has been requested. Listeners are plain fields set by the caller, and one left null
 * makes its button only close the dialog.
 */
package com.ralvito.jingxuan.view.Dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvito.jingxuan.R;

/**
 * Bottom choice between taking a photo and picking one from the album. A choice closes the dialog
 * and then calls its listener; cancel only closes it.
 */
public class BottomSelectPictureDialog extends DialogFragment {

    private View.OnClickListener onCameraClickListener;
    private View.OnClickListener onAlbumClickListener;

    /**
     * Takes no arguments. Listeners must be set on the returned instance before it is shown, and a
     * recreated fragment starts with none.
     */
    public static BottomSelectPictureDialog newInstance() {
        return new BottomSelectPictureDialog();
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
        View view = inflater.inflate(R.layout.dialog_bottom_select_picture, container, false);
        view.findViewById(R.id.select_picture_tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first lets the listener open a camera or gallery screen without the
                // dialog on top; the state-loss form does not throw if the host's state is already
                // saved.
                dismissAllowingStateLoss();
                if (onCameraClickListener != null) {
                    onCameraClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.select_picture_tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onAlbumClickListener != null) {
                    onAlbumClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.select_picture_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Same window setup as the other bottom sheets: transparent, full width, pinned to the bottom,
     * with the bottom animation, applied once the window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        this.onCameraClickListener = listener;
    }

    public void setOnAlbumClickListener(View.OnClickListener listener) {
        this.onAlbumClickListener = listener;
    }
}
