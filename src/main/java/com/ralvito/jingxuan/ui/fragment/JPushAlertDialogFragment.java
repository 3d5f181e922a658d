/*
 * Shows a dialog whose title and content come from its arguments, with two buttons. Ignore closes
 * the dialog; look opens the message screen when the user is logged in and the login screen
 * otherwise. Views and clicks are bound with ButterKnife in onCreateView and released in
 * onDestroyView.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.activity.MessageActivity;
import com.ralvito.jingxuan.ui.application.App;

/**
 * 极光弹框
 */
public class JPushAlertDialogFragment extends DialogFragment {


    @BindView(R.id.jpush_alert_title)
    TextView jpushAlertTitle;
    @BindView(R.id.jpush_alert_content)
    TextView jpushAlertContent;
    @BindView(R.id.jpush_alert_ignore)
    TextView jpushAlertIgnore;
    @BindView(R.id.jpush_alert_look)
    TextView jpushAlertLook;
    /**
     * Set from the "title" and "content" arguments; both stay null when no arguments were passed.
     */
    private String title, content;

    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        // Inflated against the dialog window's content view for layout parameters but not
        // attached; the returned view becomes the dialog's content.
        View inflate = inflater.inflate(R.layout.jpush_alert_dialog_fragment, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background leaves only the layout's own shape visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes();
        unbinder = ButterKnife.bind(this, inflate);
        // A tap outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);
        if (getArguments() != null) {
            // These casts assume both arguments were stored as strings; any other type throws
            // ClassCastException here.
            title = (String) getArguments().get("title");
            content = (String) getArguments().get("content");
        }
        jpushAlertTitle.setText(title);
        jpushAlertContent.setText(content);
        return inflate;
    }

    @OnClick(R.id.jpush_alert_ignore)
    public void setJpushAlertIgnore() {
        dismiss();
    }

    @OnClick(R.id.jpush_alert_look)
    public void setJpushAlertLook() {
        // Someone not logged in gets LoginActivity and the dialog stays open, so the user can
        // return and tap again.
        if (!App.Companion.readIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // The dialog is dismissed only after the message screen has been started.
        MessageActivity.Companion.start(getActivity());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
