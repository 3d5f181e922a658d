/*
 * Drives the login screens end to end under Robolectric against a mall server whose state the test
 * reads directly, checking the app's login flag, its held token and the latest toast. The first
 * test goes from the main screen's mine tab through a refused picture code, a fresh picture, the
 * SMS code, a refused SMS code and a good one. It then clears the server's sessions to see the app
 * drop its login and sign in again. The second test covers WeChat: the not-installed toast, then a
 * code broadcast that leads to binding a phone.
 */
package com.ralvito.jingxuan.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.BindPhoneActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reads the text of the title_text view inside the toast's own view; with no toast shown yet
     * getLatestToast is null and this throws, so the first wait checks for a toast before calling
     * it.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void signingInWithTheSmsCodeShowsTheUserOnTheMineTabAndAWrongCodeIsRefused() throws Exception {
        MallServer server = TestApp.server();
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        TestApp.tap(main, R.id.loginLayout);
        LoginActivity login = TestApp.next(main, LoginActivity.class);

        String phone = "13812345678";
        TestApp.type(login, R.id.login_et_phone, phone);
        TestApp.type(login, R.id.login_et_pic_code, "0000");
        TestApp.tap(login, R.id.login_iv_sms_code);
        // The test expects 0000 to be refused as a picture code, with the wrong-picture-code
        // toast.
        TestApp.until(() -> ShadowToast.getLatestToast() != null && "图片验证码错误".equals(toast()));

        // a new picture, then its code: the SMS code is sent
        TestApp.tap(login, R.id.login_iv_pic_code);
        // The server keys each picture code by the tag the screen keeps in imageCodeTag, so
        // reading it after the refresh gives the answer to the new picture.
        String tag = (String) TestApp.field(login, "imageCodeTag");
        TestApp.type(login, R.id.login_et_pic_code, server.captchaFor(tag));
        TestApp.tap(login, R.id.login_iv_sms_code);
        TestApp.until(() -> server.smsCodeFor(phone) != null);

        // Types a code that cannot match: if the server sent 000000 the test types 111111,
        // otherwise 000000.
        TestApp.type(login, R.id.login_et_sms_code, "000000".equals(server.smsCodeFor(phone)) ? "111111" : "000000");
        TestApp.tap(login, R.id.login_btn_login);
        TestApp.until(() -> "验证码错误".equals(toast()));
        // After a refused code the screen stays open and the app still counts as logged out.
        assertFalse(login.isFinishing());
        assertFalse(App.Companion.readIsLogin());

        TestApp.type(login, R.id.login_et_sms_code, server.smsCodeFor(phone));
        TestApp.tap(login, R.id.login_btn_login);
        TestApp.until(login::isFinishing);
        TestApp.until(App.Companion::readIsLogin);
        // The app holds its token with a leading "bearer " prefix; stripping it (bearer abc
        // becomes abc) gives the key of the server's token map, whose value must be this phone's
        // user id.
        String held = RetrofitUrlManager.token.replaceFirst("^bearer ", "");
        assertEquals(server.state.byPhone(phone).id, server.state.tokens.get(held));

        TestApp.backToFront(main);
        // The mine tab masks the middle four digits: 13812345678 shows as 138****5678.
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.phone)).getText().toString());

        // the server forgets the session (9527): the app logs out and asks for login; signing in again holds
        server.state.tokens.clear();
        com.ralvito.jingxuan.coupon.CouponTest.tap(main, "我的地址");
        Activity addresses = AppHost.next(main);
        // Waits until the address screen starts another activity, which must be the login screen.
        TestApp.until(() -> Shadows.shadowOf(addresses).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(addresses).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.Companion.readIsLogin());
        TestApp.signIn(server, phone);
        assertTrue(App.Companion.readIsLogin());
        TestApp.backToFront(main);
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void weChatIsNotInstalledAndANewWeChatUserBindsAPhone() throws Exception {
        MallServer server = TestApp.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.tap(login, R.id.login_iv_wechat_login);
        // No WeChat app is installed under Robolectric, so the tap only shows the install prompt.
        assertEquals("请先安装微信!", toast());

        // WeChat's answer to the request a tap sends where WeChat is installed, as WXEntryActivity relays it:
        // a WeChat user the mall doesn't know must bind a phone
        java.lang.reflect.Method request = LoginActivity.class.getDeclaredMethod("sendWxAuthRequest");
        // The request method is declared on LoginActivity without public access, so setAccessible
        // is needed before invoke.
        request.setAccessible(true);
        request.invoke(login);
        LocalBroadcastManager.getInstance(login).sendBroadcast(new Intent("com.ralvito.update").putExtra("wx_code", "wx42"));
        // The bind screen is started for a result, so the wait watches that queue rather than
        // plain starts.
        TestApp.until(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindIntent = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();

        String phone = "13900001111";
        TestApp.type(bind, R.id.bindphone_et_phone, phone);
        // The bind screen keys its picture code by its requestTimestamp field, so the server's
        // code for that key is typed.
        TestApp.type(bind, R.id.bindphone_et_pic_code, server.captchaFor((String) TestApp.field(bind, "requestTimestamp")));
        TestApp.tap(bind, R.id.bindphone_tv_test_code);
        TestApp.until(() -> server.smsCodeFor(phone) != null);
        TestApp.type(bind, R.id.bindphone_et_test_code, server.smsCodeFor(phone));
        TestApp.tap(bind, R.id.bindphone_btn_bind);
        TestApp.until(bind::isFinishing);

        // Hands the bind screen's result back to the login screen as RESULT_OK, as the system
        // would once it finishes.
        Shadows.shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, Shadows.shadowOf(bind).getResultIntent());
        TestApp.until(App.Companion::readIsLogin);
        // For the code wx42 sent above, the bound user must carry the app openId owx42.
        assertEquals("ow" + "x42", server.state.byPhone(phone).openIdApp);
    }
}
