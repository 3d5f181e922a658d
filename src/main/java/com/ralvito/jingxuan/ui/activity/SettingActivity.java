package com.ralvito.jingxuan.ui.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.newboom.ui.dialog.DialogUtils;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.ToastUtil;

/**
 * 设置: shows the app version and signs the user out. Signing out clears the stored user, drops
 * the token and posts EventLoginBean(false) through App.markLoggedOut, which the "my" tab answers
 * by showing its logged-out state; the screen then closes with RESULT_OK.
 */
public class SettingActivity extends ToolBarsBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvVersion = findViewById(R.id.setting_tv_version);
        tvVersion.setText(versionName());
        TextView tvLogout = findViewById(R.id.setting_tv_logout);
        // Only a signed-in user can sign out.
        tvLogout.setVisibility(App.Companion.readIsLogin() ? View.VISIBLE : View.GONE);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(SettingActivity.this, "确定退出登录?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }, ContextCompat.getColor(SettingActivity.this, R.color.color_fb8019), ContextCompat.getColor(SettingActivity.this, R.color.black_333333));
            }
        });
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void logout() {
        AppTextUtils.clearUserData(this);
        App.Companion.setToken("");
        App.Companion.markLoggedOut(true);
        ToastUtil.showText("已退出登录");
        setResult(RESULT_OK);
        finish();
    }
}
