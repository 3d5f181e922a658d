/*
 * The settings screen shows the installed version name and asks the server once, on create, for
 * the latest Android version. It also offers sign-out behind a confirm dialog. checkVersion passes
 * the server's version string and the local version name to compareVersions. Only a strictly
 * higher server version opens VersionUpdateDialogFragment, which is given this activity as its
 * listener, so the user's update choice comes back through onUpdateChoice. A failed or erroneous
 * version request leaves the screen unchanged.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.newboom.common.dialog.DialogUtils;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.UpdateVersionBean;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.ui.fragment.VersionUpdateDialogFragment;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;

/**
 * 设置: shows the app version and signs the user out. Signing out clears the stored user, drops
 * the token and posts EventLoginBean(false) through App.markLoggedOut, which the "my" tab answers
 * by showing its logged-out state; the screen then closes with RESULT_OK.
 */
public class SettingActivity extends ToolBarsBaseActivity implements VersionUpdateDialogFragment.UpdateChoiceListener {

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
        // The version check runs on every creation of the screen; its answer arrives later through
        // the callback, after the views are already filled.
        checkVersion();
        TextView tvLogout = findViewById(R.id.setting_tv_logout);
        // Only a signed-in user can sign out.
        tvLogout.setVisibility(App.Companion.readIsLogin() ? View.VISIBLE : View.GONE);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirming button gets a listener, so logout runs only after the user
                // agrees; the two colours are handed to DialogUtils for the dialog.
                DialogUtils.showConfirmDialog(SettingActivity.this, "确定退出登录?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }, ContextCompat.getColor(SettingActivity.this, R.color.color_fb8019), ContextCompat.getColor(SettingActivity.this, R.color.black_333333));
            }
        });
    }

    /**
     * Reads versionName from the package manager with no extra flags; if the package lookup fails,
     * the text is empty.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 版本检测: a newer version than this one is offered in VersionUpdateDialogFragment. */
    private void checkVersion() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        // The answer comes to handleData; handleFailure and handleError are empty, so a failed
        // check shows no message.
        helper.requestOptional(helper.getApiService().queryTerminalVersion("ANDROID", 1), new LoadingCallback<UpdateVersionBean>(this, false, false) {
            @Override
            public void handleData(UpdateVersionBean model) {
                UpdateVersionBean.DataBean version = model.getData();
                // A missing data block or a server version not newer than this one ends here; e.g.
                // server "1.10.0" against local "1.9" compares 1=1, then 10>9, so the dialog
                // opens, while "2.0" against "2.0.0" gives 0 and nothing shows.
                if (version == null || compareVersions(version.getVersionString(), versionName()) <= 0) return;
                // The dialog reads its text, its forcee flag and the offered version from these
                // argument keys.
                Bundle args = new Bundle();
                args.putString("remarks", version.getRemarks());
                args.putInt("forcee", version.getForcee());
                args.putString("versionString", version.getVersionString());
                VersionUpdateDialogFragment dialog = new VersionUpdateDialogFragment();
                dialog.setArguments(args);
                dialog.setListener(SettingActivity.this);
                dialog.show(getFragmentManager(), "version");
            }

            @Override
            public void handleFailure(String message) {
            }

            @Override
            public void handleError(String message, int code) {
            }
        }, false);
    }

    /** 立即更新: this app's page in an app market. */
    @Override
    public void onUpdateChoice(int forcee) {
        // The forcee value is not read here; every update choice opens the market page for this
        // package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
    private static int compareVersions(String a, String b) {
        // The dot is escaped because split takes a regular expression, where a bare "." matches
        // any character.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A part missing from the shorter string counts as 0, so "1.2" and "1.2.0" are equal;
            // each part is parsed as a whole int.
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            // The first part that differs decides the result; later parts are not looked at.
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private void logout() {
        // Stored user data is cleared first, then the token is blanked, before the logged-out
        // state is announced to other screens.
        AppTextUtils.clearUserData(this);
        App.Companion.setToken("");
        App.Companion.markLoggedOut(true);
        ToastUtil.showText("已退出登录");
        // RESULT_OK lets the screen that opened settings know a sign-out happened.
        setResult(RESULT_OK);
        finish();
    }
}
