/*
 * Drives the login screen, which offers two ways to sign in: phone number plus SMS code, and
 * WeChat authorization. For SMS login, a picture code is loaded under a timestamp tag. That tag
 * and the typed picture code are sent to request an SMS, and a 60-second countdown then blocks
 * resending before the phone and SMS code are posted. For WeChat login, the activity sends an auth
 * request and waits for a local broadcast carrying the returned code. It then saves the session,
 * or, when the server returns no token, opens a phone-binding screen whose result is saved later.
 * Every successful path ends in saveLoginInfo, which stores the session, sets a push alias through
 * the shared handler, broadcasts the change and finishes.
 */
package com.ralvito.jingxuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.WXLoginModel;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.TagUtils;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.NetworkUtils;
import com.ralvito.jingxuan.view.RoundImageView;

import io.reactivex.disposables.Disposable;

import java.util.Set;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_iv_avatar) ImageView loginIvAvatar;
    @BindView(R.id.login_et_phone) EditText loginEtPhone;
    @BindView(R.id.login_et_pic_code) EditText loginEtPicCode;
    @BindView(R.id.login_iv_pic_code) RoundImageView loginIvPicCode;
    @BindView(R.id.login_et_sms_code) EditText loginEtSmsCode;
    @BindView(R.id.login_iv_sms_code) TextView loginTvSmsCode;
    @BindView(R.id.register_instruction) TextView registerInstruction;
    @BindView(R.id.login_rl) RelativeLayout mContentView;
    @BindView(R.id.login_sv) ScrollView loginSv;

    //图形验证码接口地址
    public static String imageCodeUrl = App.Companion.getChannel() + "imageCode/getImageCode/%s";

    private View rootView;

    /**
     * Listens for the local "com.ralvito.update" broadcast that carries the WeChat auth code;
     * registered in initViews and unregistered in onDestroy.
     */
    private WxCodeReceiver wxCodeReceiver;

    private Disposable smsRequestDisposable;
    private Disposable loginRequestDisposable;

    /**
     * Timestamp tag of the picture code currently shown; requestSmsCode sends it with the typed
     * code, so after any reload the user must type the code from the new image.
     */
    private String imageCodeTag;

    private Disposable wxLoginDisposable;

    /**
     * True only between sending a WeChat auth request and receiving its code broadcast, so stray
     * broadcasts are ignored; saved across recreation because the activity may be destroyed while
     * WeChat is in front.
     */
    private boolean wxAuthPending;

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //短信验证码倒计时
                case 1:
                    // Starting from 60 set in startCountdown, the label shows 60, 59 … 1 at
                    // one-second steps; on the tick after 1 the count is 0, so the button text
                    // resets and it is enabled again.
                    if (countdownSeconds < 1) {
                        loginTvSmsCode.setText(getString(R.string.get_code));
                        loginTvSmsCode.setEnabled(true);
                    } else {
                        loginTvSmsCode.setText(getString(R.string.mine_sms_resend, String.valueOf(countdownSeconds)));
                        countdownSeconds--;
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                //设置推送别名
                case 1001:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasTagCallback);
                    break;
            }

        }
    };
    /**
     * Seconds left before another SMS may be requested; only the handler decrements it, and
     * startCountdown resets it.
     */
    private int countdownSeconds;

    /**
     * Glide target for the picture code. On failure it shows a refresh icon at its own size, and a
     * click on that view calls loadImageCode again; on success the image fills its container.
     */
    private SimpleTarget<Bitmap> picCodeTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Chooses the toast by connectivity so an offline user gets the network message
            // instead of a generic retry hint.
            if (NetworkUtils.isConnected(LoginActivity.this)) {
                ToastUtil.showText("验证码加载失败,请重试!");
            } else {
                ToastUtil.showText(getString(R.string.no_network_toast));
            }
            loginIvPicCode.setImageResource(R.drawable.icon_pic_refresh);
            ViewGroup.LayoutParams layoutParams = loginIvPicCode.getLayoutParams();
            // Wrap content keeps the small refresh icon from being stretched to the size of a full
            // captcha image.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            loginIvPicCode.setLayoutParams(layoutParams);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            ViewGroup.LayoutParams layoutParams = loginIvPicCode.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            loginIvPicCode.setLayoutParams(layoutParams);
            loginIvPicCode.setImageBitmap(resource);
        }
    };

    /**
     * Opens this screen only when the "isLogin" preference is false or missing.
     */
    public static void startIfNotLoggedIn(Context context) {
        boolean isLogin = PrefUtils.getBoolean(context.getApplicationContext(), "isLogin", false);
        if (!isLogin) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending-auth flag written in onSaveInstanceState, so a code broadcast
        // arriving after recreation is still accepted.
        if (savedInstanceState != null) {
            wxAuthPending = savedInstanceState.getBoolean("wxAuthPending");
        }
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f).init();
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_login, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Appends the agreement title in red as HTML, rendered by Html.fromHtml; a click on the
        // whole text opens the agreement screen.
        String text = getString(R.string.register_instruction) + "<font color='#eb5033'>《注册协议》</font>";
        registerInstruction.setText(Html.fromHtml(text));
        initViews();
    }

    private void initViews() {
        wxCodeReceiver = new WxCodeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralvito.update");
        // Registered through LocalBroadcastManager, so only broadcasts sent through the local
        // manager for this action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxCodeReceiver, intentFilter);

        loadImageCode();

        registerInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.Companion.launchRegisterAgreement(LoginActivity.this);
            }
        });
    }

    private void loadImageCode() {
        // Current time in milliseconds gives each load a new tag, which both changes the request
        // URL and becomes the tag sent with the SMS request.
        imageCodeTag = String.valueOf(System.currentTimeMillis());
        Glide.with(this)
                .asBitmap()
                .load(String.format(imageCodeUrl, imageCodeTag))
                .into(picCodeTarget);
    }

    @OnClick({R.id.login_et_phone, R.id.login_et_pic_code, R.id.login_iv_pic_code, R.id.login_tv_jump, R.id.login_et_sms_code, R.id.login_iv_sms_code, R.id.login_btn_login, R.id.login_iv_wechat_login})
    public void onViewClicked(View view) {
        // Stays 0 when the field is empty, so the cursor goes to the start; otherwise it is the
        // text length, placing the cursor at the end.
        int defaultPosition = 0;
        switch (view.getId()) {
            case R.id.login_et_phone:
                // Scrolls to the bottom so the fields and buttons below stay visible while the
                // keyboard is up.
                loginSv.fullScroll(ScrollView.FOCUS_DOWN);
                defaultPosition = !TextUtils.isEmpty(loginEtPhone.getText()) ? loginEtPhone.getText().length() : defaultPosition;
                loginEtPhone.setSelection(defaultPosition);
                break;
            case R.id.login_et_pic_code:
                loginSv.fullScroll(ScrollView.FOCUS_DOWN);
                defaultPosition = !TextUtils.isEmpty(loginEtPicCode.getText()) ? loginEtPicCode.getText().length() : defaultPosition;
                loginEtPicCode.setSelection(defaultPosition);
                break;
            case R.id.login_et_sms_code:
                loginSv.fullScroll(ScrollView.FOCUS_DOWN);
                defaultPosition = !TextUtils.isEmpty(loginEtSmsCode.getText()) ? loginEtSmsCode.getText().length() : defaultPosition;
                loginEtSmsCode.setSelection(defaultPosition);
                break;
            case R.id.login_iv_pic_code:
                loadImageCode();
                break;
            case R.id.login_tv_jump:
                // Starts the main screen without finishing this one.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.login_iv_sms_code:
                // An SMS is requested only with a non-empty picture code and a phone of exactly 11
                // characters; for example, a 10-digit number is rejected with a toast.
                if (TextUtils.isEmpty(loginEtPhone.getText())
                        || TextUtils.isEmpty(loginEtPicCode.getText())
                        || (loginEtPhone.getText()).toString().length() != 11) {
                    ToastUtil.showText("请输入正确的手机号和图形验证码!");
                    return;
                }
                requestSmsCode();
                break;
            case R.id.login_btn_login:
                // Login checks only the phone length and that the SMS code is non-empty; the
                // picture code is not needed at this step.
                if (TextUtils.isEmpty(loginEtPhone.getText()) || (loginEtPhone.getText()).toString().length() != 11) {
                    ToastUtil.showText("请填写正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(loginEtSmsCode.getText())) {
                    ToastUtil.showText("验证码不能为空");
                    return;
                }
                loginWithSmsCode();
                //传入标识,添加用户事件得到验证码登录按钮事件
                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickLoginBtn, this);
                break;
            case R.id.login_iv_wechat_login:
                // Stops before any auth request when WeChat is not installed, so wxAuthPending is
                // never set in that case.
                boolean isWxSupported = App.Companion.getWxApi().isWXAppInstalled();
                if (!isWxSupported) {
                    ToastUtil.showText("请先安装微信!");
                    return;
                }

                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickWechatLoginBtn, this);
                sendWxAuthRequest();
                break;
        }
    }

    private void sendWxAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.transaction = "wxLogin";

        req.scope = "snsapi_userinfo";
        // State is the current time in milliseconds, giving each request a distinct value.
        req.state = String.valueOf(System.currentTimeMillis());
        // Set before sendReq, so the code broadcast that follows the request is accepted by
        // WxCodeReceiver.
        wxAuthPending = true;
        App.Companion.getWxApi().sendReq(req);
    }

    private void startCountdown() {
        // Disabled until the countdown reaches 0, blocking repeat requests during the 60 seconds.
        loginTvSmsCode.setEnabled(false);
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(1);
    }

    private void requestSmsCode() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        // Sends the picture-code tag, the typed picture code and the phone. The countdown starts
        // only when the response reports success; a response without success changes nothing.
        smsRequestDisposable = helper.requestOptional(helper.getApiService().sendSmsCode(imageCodeTag, loginEtPicCode.getText().toString(), loginEtPhone.getText().toString()), new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel data) {
                handleSmsResult(data);
            }

            private void handleSmsResult(CommonModel model) {
                if (model.isSuccess()) {
                    startCountdown();
                }
            }

            @Override
            public void handleFailure(String message) {
                // Failure and error both reload the picture code, so a new tag is issued and the
                // user must type the new image before retrying.
                ToastUtil.showText(message);
                loadImageCode();
            }

            @Override
            public void handleError(String errorMsg, int errorCode) {
                ToastUtil.showText(errorMsg);
                loadImageCode();
            }
        },false);
    }

    private void loginWithSmsCode() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        // Posts the SMS code and phone with client type "ANDROID"; the disposable is released in
        // onDestroy.
        wxLoginDisposable = helper.requestOptional(helper.getApiService().loginByMobile(loginEtSmsCode.getText().toString(), loginEtPhone.getText().toString(), "ANDROID"), new LoadingCallback<WXLoginModel>(this, false) {
            @Override
            public void handleData(WXLoginModel data) {
                handleSmsLogin(data);
            }

            private void handleSmsLogin(WXLoginModel model) {
                // On success the model is posted on the default EventBus before the session is
                // saved, and saving finishes this activity.
                if (model.isSuccess()) {
                    ToastUtil.showText("登录成功");
                    org.greenrobot.eventbus.EventBus.getDefault().post(model);
                    handleLoginResult(model);
                }
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void handleError(String errorMsg, int errorCode) {
                ToastUtil.showText(errorMsg);

            }
        },false);

    }

    /**
     * Saves only when the response has data, a non-empty token and a user; anything missing shows
     * a retry toast and leaves the screen open.
     */
    private void handleLoginResult(WXLoginModel model) {
        if (model != null && model.getData() != null
                && !TextUtils.isEmpty(model.getData().getToken())
                && model.getData().getUser() != null) {
            saveLoginInfo(model.getData().getToken(), model.getData().getUser().getId(), model.getData().getUser().getNickName(),
                    model.getData().getUser().getPhoneNumber(),
                    model.getData().getUser().getHeadPic(),
                    model.getData().getUser().getOpenIdApp());
        } else {
            ToastUtil.showText("登录失败,请重试...");
        }
    }

    /**
     * Common end of every login path. The token is stored before PrefUtils.getAuthorization is
     * read, so App gets the new value. The two broadcasts go through the system-wide
     * sendBroadcast, not the local manager used for the WeChat code.
     */
    private void saveLoginInfo(String token, String userId,
                               String userName, String userPhoneNumber,
                               String userAvatar, String openIdApp) {
        PrefUtils.putString(getApplicationContext(), "token", token);
        PrefUtils.putString(getApplicationContext(), "userId", userId);
        // With no nickname, a display name is built from the phone with digits 4 to 7 masked, e.g.
        // "13812345678" becomes "138****5678" via replace(3, 7, ...). A phone shorter than 7
        // characters returns here, after token and user id are stored but before the push alias,
        // broadcasts and finish.
        if (TextUtils.isEmpty(userName)) {
            if (userPhoneNumber.length() < 7) {
                return;
            }
            StringBuffer nameStringBuffer = new StringBuffer(userPhoneNumber);
            nameStringBuffer.replace(3, 7, "****");
            PrefUtils.putString(getApplicationContext(), "user_name", nameStringBuffer.toString());

            // "have_name" records whether the stored user_name is a real nickname (true) or the
            // masked phone (false).
            PrefUtils.putBoolean(getApplicationContext(), "have_name", false);
        } else {
            PrefUtils.putString(getApplicationContext(), "user_name", userName);
            PrefUtils.putBoolean(getApplicationContext(), "have_name", true);
        }

        PrefUtils.putString(getApplicationContext(), "userPhoneNumber", userPhoneNumber);
        PrefUtils.putString(getApplicationContext(), "userAvatar", userAvatar);
        PrefUtils.putString(getApplicationContext(), "BINDWX", openIdApp);
        // Queues the alias on the handler; onDestroy, reached after finish, removes pending
        // handler messages, including a queued alias or a 60-second retry that has not run yet.
        setPushAlias(userId);
        App.Companion.setToken(PrefUtils.getAuthorization(getApplicationContext()));
        App.Companion.setUserId(userId);
        sendBroadcast(new Intent("com.ralvito.myinfo"));
        sendBroadcast(new Intent("com.ralvito.loginstate"));
        setResult(RESULT_OK);
        App.Companion.markLoggedIn(true);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks only on finger down; the event is always passed on to the normal dispatch
        // afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With no focused view, or a focused view that is not an EditText,
            // isTouchOutsideEditText returns false, so view is never dereferenced when null.
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            // Bounds of the focused field in window coordinates, compared with the touch point;
            // the test uses strict inequalities, so a touch exactly on an edge counts as outside.
            int[] left_top = {0, 0};
            view.getLocationInWindow(left_top);
            int left = left_top[0];
            int top = left_top[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view without a window has no token, and then nothing is hidden.
        if (null != token) {
            InputMethodManager mInputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    class WxCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts on the first broadcast only: the flag is cleared before the login call, so a
            // duplicate broadcast for the same request is ignored.
            if (intent != null && wxAuthPending) {
                wxAuthPending = false;
                // The code is read from the "wx_code" extra; a missing extra yields null, which is
                // passed on as is.
                String wxCode = intent.getStringExtra("wx_code");
                loginWithWxCode(wxCode);
            }
        }
    }

    private void loginWithWxCode(String wxCode) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<WXLoginModel> callback = new LoadingCallback<WXLoginModel>(this, false) {
            @Override
            public void handleData(WXLoginModel data) {
                handleWxCodeResult(data);
            }

            private void handleWxCodeResult(WXLoginModel model) {
                // An empty token means the WeChat account has no phone bound yet. The WeChat
                // profile is handed to BindPhoneActivity with request code 2, and onActivityResult
                // saves the session it returns.
                if (model != null && model.getData() != null) {
                    if (TextUtils.isEmpty(model.getData().getToken())) {
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("nickName", model.getData().getUser().getNickName());
                        intent.putExtra("sex", model.getData().getUser().getSex());
                        intent.putExtra("headimgurl", model.getData().getUser().getHeadPic());
                        intent.putExtra("openIdApp", model.getData().getUser().getOpenIdApp());
                        intent.putExtra("unionId", model.getData().getUser().getUnionId());
                        startActivityForResult(intent, 2);
                    } else {
                        ToastUtil.showText("登录成功");
                        saveLoginInfo(model.getData().getToken(), model.getData().getUser().getId(), model.getData().getUser().getNickName(),
                                model.getData().getUser().getPhoneNumber(),
                                model.getData().getUser().getHeadPic(),
                                model.getData().getUser().getOpenIdApp());
                    }
                } else {
                    ToastUtil.showText("登录失败,请稍候再试!");
                }
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void handleError(String errorMsg, int errorCode) {
                ToastUtil.showText(errorMsg);
            }
        };

        // Sends the WeChat code with a fixed "106" value and the client type; the disposable is
        // released in onDestroy.
        loginRequestDisposable = helper.requestOptional(helper.getApiService().loginByWeChat(wxCode, "106", "ANDROID"), callback, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the phone-binding screen, with RESULT_OK and data leads to saving
        // the session from its extras.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            saveLoginInfo(
                    data.getStringExtra("token"),
                    data.getStringExtra("user_id"),
                    data.getStringExtra("user_name"),
                    data.getStringExtra("phone_number"),
                    data.getStringExtra("avatar"),
                    data.getStringExtra("open_id_app"));
        }
    }

    /**
     * An empty id or one rejected by TagUtils.isValidTag shows a toast and sets no alias; the rest
     * of saveLoginInfo still runs.
     */
    private void setPushAlias(String userId) {
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showResString(R.string.error_alias_empty);
            return;
        }
        if (!TagUtils.isValidTag(userId)) {
            ToastUtil.showResString(R.string.error_tag_gs_empty);
            return;
        }
        // The alias is sent from the handler with what=1001, the same path the timeout retry in
        // aliasTagCallback reuses.
        countdownHandler.sendMessage(countdownHandler.obtainMessage(1001, userId));
    }

    private final TagAliasCallback aliasTagCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 does nothing. Code 6002 reposts the same alias after 60,000 ms, and every
            // other code is dropped without a retry.
            switch (code) {
                case 0:
                    break;
                //设置超时,60秒后重试
                case 6002:
                    countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putBoolean("wxAuthPending", wxAuthPending);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxCodeReceiver);
        // Passing null clears every pending message, stopping both the countdown ticks and any
        // queued alias message, so none runs after the views are gone.
        countdownHandler.removeCallbacksAndMessages(null);
        // Each of the three request disposables is disposed only when it exists and is still
        // active.
        if (wxLoginDisposable != null && !wxLoginDisposable.isDisposed()) {
            wxLoginDisposable.dispose();
        }
        if (loginRequestDisposable != null && !loginRequestDisposable.isDisposed()) {
            loginRequestDisposable.dispose();
        }
        if (smsRequestDisposable != null && !smsRequestDisposable.isDisposed()) {
            smsRequestDisposable.dispose();
        }
        if(picCodeTarget != null){
            picCodeTarget = null;
        }
    }

    /**
     * Opens this screen without reading the "isLogin" preference, unlike startIfNotLoggedIn.
     */
    public static void startWithoutLoginCheck(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
