/*
 * Collects a phone number, a picture code and an SMS code so that the account described by the
 * nickname, sex, avatar URL, openIdApp and unionId passed in the Intent can be bound to that
 * phone. On creation the extras are read and a picture code is fetched under a millisecond
 * timestamp. Requesting an SMS code sends that same timestamp with the typed picture code and
 * phone, and on success starts a 60-second countdown that disables the resend text. Binding posts
 * every field in one map. A response carrying a user ends the screen with RESULT_OK and the login
 * data as extras, while failures or errors show the message and fetch a fresh picture code.
 */
package com.ralvito.jingxuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.WXLoginModel;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.NetworkUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class BindPhoneActivity extends ToolBarsBaseActivity {


    @BindView(R.id.bindphone_et_phone)
    EditText bindphoneEtPhone;
    @BindView(R.id.bindphone_et_pic_code)
    EditText bindphoneEtPicCode;
    @BindView(R.id.login_iv_pic_code)
    RoundImageView loginIvPicCode;
    @BindView(R.id.bindphone_et_test_code)
    EditText bindphoneEtTestCode;
    @BindView(R.id.bindphone_tv_test_code)
    TextView bindphoneTvTestCode;
    /**
     * Replaced on every loadPicCode call; the SMS request sends whatever value is current, so it
     * pairs with the most recently requested picture.
     */
    private String requestTimestamp;
    /**
     * Seconds left before another SMS code may be requested; read and changed only by
     * startCountdown and countdownHandler on the main thread.
     */
    private int countdownSeconds;
    /**
     * Handle of the in-flight bind request, disposed in onDestroy.
     */
    private Disposable loginDisposable;
    /**
     * Handle of the in-flight SMS code request, disposed in onDestroy.
     */
    private Disposable bindDisposable;

    private String nickName;
    private String sex;
    private String headImgUrl;
    private String openIdApp;
    private String unionId;
    private Map<String,String> bindParams;

    // Ticks once per second while the SMS code cannot be requested again
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Trace: startCountdown sets 60 and posts at once, so the text shows 60, 59 … 1
                // one second apart. The tick after 1 finds 0, restores the label and re-enables it
                // about 60 seconds after the start. Returning here ends the chain because no
                // further message is posted.
                if (countdownSeconds < 1) {
                    bindphoneTvTestCode.setText(getString(R.string.get_code));
                    bindphoneTvTestCode.setEnabled(true);
                    return;
                }
                bindphoneTvTestCode.setText(getString(R.string.mine_sms_resend, String.valueOf(countdownSeconds)));
                countdownSeconds--;
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_bind_phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before readIntentExtras, because it starts the picture load whose
        // target writes into loginIvPicCode.
        ButterKnife.bind(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Absent extras stay null and are later put into bindParams as null values.
        nickName = intent.getStringExtra("nickName");
        sex = intent.getStringExtra("sex");
        headImgUrl = intent.getStringExtra("headimgurl");
        openIdApp = intent.getStringExtra("openIdApp");
        unionId = intent.getStringExtra("unionId");
        loadPicCode();
    }

    // The timestamp identifies the picture code request and is sent again with the SMS request
    private void loadPicCode() {
        requestTimestamp = String.valueOf(System.currentTimeMillis());
        // The bitmap goes to picCodeTarget rather than straight to the view, so its callbacks
        // decide the image size and the failure toast.
        Glide.with(this).asBitmap().load(String.format(LoginActivity.imageCodeUrl, requestTimestamp)).into(picCodeTarget);
    }

    private void startCountdown() {
        // Disabling the text blocks further SMS requests from onViewClicked until the handler
        // re-enables it at zero.
        bindphoneTvTestCode.setEnabled(false);
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(1);
    }

    private void sendSmsCode() {
        final HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // Field text is read at call time; onViewClicked has already checked the phone and picture
        // code before calling this.
        bindDisposable = httpHelper.requestOptional(httpHelper.getApiService().sendSmsCode(requestTimestamp, bindphoneEtPicCode.getText().toString(), bindphoneEtPhone.getText().toString()), new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel data) {
                handleSmsResponse(data);
            }

            public void handleSmsResponse(CommonModel model) {
                // A response that is not successful leaves the resend text enabled and shows
                // nothing, so the user can tap again.
                if (model.isSuccess()) {
                    startCountdown();
                }
            }

            @Override
            public void handleFailure(String errorMessage) {
                // A failed request leaves the current picture code unusable here, so a new one is
                // fetched and must be typed again.
                ToastUtil.showText(errorMessage);
                loadPicCode();
            }

            @Override
            public void handleError(String errorMessage, int code) {
                ToastUtil.showText(errorMessage);
                loadPicCode();
            }
        }, false);
    }

    @OnClick({R.id.bindphone_btn_bind, R.id.bindphone_tv_test_code, R.id.login_ll_pic_code})
    public void onViewClicked(View view) {
        // Each case validates only what its own request needs.
        switch (view.getId()) {
            case R.id.bindphone_btn_bind:
                // Binding checks only that phone and SMS code are non-empty; the 11-character rule
                // is applied only when requesting the SMS code.
                if (TextUtils.isEmpty(bindphoneEtPhone.getText())) {
                    ToastUtil.showText("请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(bindphoneEtTestCode.getText())) {
                    ToastUtil.showText("请输入短信验证码!");
                    return;
                }
                bindPhone();
                break;
            case R.id.bindphone_tv_test_code:
                // Example: a 12-digit number, or an 11-digit one with an empty picture code, shows
                // the toast and makes no network call.
                if (TextUtils.isEmpty(bindphoneEtPhone.getText()) || TextUtils.isEmpty(bindphoneEtPicCode.getText()) || bindphoneEtPhone.getText().toString().length() != 11) {
                    ToastUtil.showText("请输入正确的手机号和图形验证码!");
                    return;
                }
                sendSmsCode();
                break;
            case R.id.login_ll_pic_code:
                loadPicCode();
                break;
            default:
                break;
        }
    }

    private void bindPhone() {
        final HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // A new map is built on each tap, so it always holds the field values at the time of that
        // tap.
        bindParams = new HashMap<>();
        bindParams.put("verifyCode",bindphoneEtTestCode.getText().toString());
        bindParams.put("nickName",nickName);
        bindParams.put("sex",sex);
        bindParams.put("headPic",headImgUrl);
        bindParams.put("openIdApp",openIdApp);
        bindParams.put("unionId",unionId);
        bindParams.put("src", "ANDROID");
        bindParams.put("phoneNumber",bindphoneEtPhone.getText().toString());
        loginDisposable = httpHelper.requestOptional(httpHelper.getApiService().bindPhoneNumber(bindParams), new LoadingCallback<WXLoginModel>(this, false) {
            @Override
            public void handleData(WXLoginModel data) {
                handleBindResult(data);
            }

            public void handleBindResult(WXLoginModel model) {
                // Every level is null-checked because the screen finishes only when a user object
                // is present; otherwise a toast appears and the screen stays open.
                if (model != null && model.getData() != null && model.getData().getUser() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("token", model.getData().getToken());
                    intent.putExtra("user_id", model.getData().getUser().getId());
                    intent.putExtra("user_name", model.getData().getUser().getNickName());
                    intent.putExtra("phone_number", model.getData().getUser().getPhoneNumber());
                    intent.putExtra("avatar", model.getData().getUser().getHeadPic());
                    intent.putExtra("open_id_app", model.getData().getUser().getOpenIdApp());
                    // The calling activity receives these extras with RESULT_OK in
                    // onActivityResult.
                    BindPhoneActivity.this.setResult(RESULT_OK, intent);
                    BindPhoneActivity.this.finish();
                }else {
                    ToastUtil.showText("绑定手机号失败,请稍候再试");
                }
            }

            @Override
            public void handleFailure(String errorMessage) {
                ToastUtil.showText(errorMessage);
                loadPicCode();
            }

            @Override
            public void handleError(String errorMessage, int code) {
                ToastUtil.showText(errorMessage);
                loadPicCode();
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops the countdown from touching bindphoneTvTestCode after
        // the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        // Each handle is null-checked because its request may never have been made.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }
    }

    /**
     * One target instance is reused for every loadPicCode call.
     */
    private SimpleTarget<Bitmap> picCodeTarget = new SimpleTarget<Bitmap>() {
        // Load failed: show the refresh icon at its own size
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (NetworkUtils.isConnected(BindPhoneActivity.this)) {
                ToastUtil.showText("验证码加载失败,请重试!");
            } else {
                ToastUtil.showText(getString(R.string.no_network_toast));
            }
            loginIvPicCode.setImageResource(R.drawable.icon_pic_refresh);
            ViewGroup.LayoutParams params = loginIvPicCode.getLayoutParams();
            // Wrap sizing keeps the refresh icon at its own size; onResourceReady switches back to
            // match-parent on the next successful load.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            loginIvPicCode.setLayoutParams(params);
        }

        // Loaded: let the picture code fill its container
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            ViewGroup.LayoutParams params = loginIvPicCode.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            loginIvPicCode.setLayoutParams(params);
            loginIvPicCode.setImageBitmap(resource);
        }
    };
}
