package com.ralvito.jingxuan.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.AboutUsActivity;
import com.ralvito.jingxuan.ui.activity.AgreementActivity;
import com.ralvito.jingxuan.ui.activity.ChangeNameActivity;
import com.ralvito.jingxuan.ui.activity.ChangePhoneOneActivity;
import com.ralvito.jingxuan.ui.activity.ChangePhoneTwoActivity;
import com.ralvito.jingxuan.ui.activity.PersonMessageActivity;
import com.ralvito.jingxuan.ui.activity.SettingActivity;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The signed-in number; after logout the tab must no longer show its masked form 138****0161.
     */
    private static final String PHONE = "13800000161";
    /**
     * Target of the phone change; the tab shows it as 139****0162, keeping the first three and
     * last four digits.
     */
    private static final String NEW_PHONE = "13900000162";
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and signs in before any screen opens.
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, so the server is always stopped.
        server.shutdown();
    }

    /**
     * Reads the latest toast through its custom view's title_text; it throws if no toast exists
     * yet, which is why the wait below checks getLatestToast first.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void theNicknameAndThePhoneChangeOnTheServerAndTheMineTabAndAWrongCodeIsRefused() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        main.findViewById(R.id.head).performClick();
        Activity person = AppHost.next(main);
        assertEquals(PersonMessageActivity.class, person.getClass());
        person.findViewById(R.id.personMessagePhoto).performClick();
        // Fragment commits are deferred, so pending transactions are run before looking the dialog
        // fragment up by tag.
        person.getFragmentManager().executePendingTransactions();
        assertTrue(person.getFragmentManager().findFragmentByTag("selectPicDialogFragment").isAdded());

        person.findViewById(R.id.personMessageName).performClick();
        Activity name = AppHost.next(person);
        assertEquals(ChangeNameActivity.class, name.getClass());
        TestApp.type(name, R.id.changeNameEt, "小明");
        name.findViewById(R.id.changeNameSave).performClick();
        // Saving goes through the server, so the stored nickname is checked only once the rename
        // screen has finished.
        TestApp.until(name::isFinishing);
        assertEquals("小明", server.state.byPhone(PHONE).nickName);

        person.findViewById(R.id.personMessagePhone).performClick();
        Activity one = AppHost.next(person);
        assertEquals(ChangePhoneOneActivity.class, one.getClass());
        TestApp.type(one, R.id.changePhoneOneEtPhone, PHONE);
        one.findViewById(R.id.changePhoneOneGetCode).performClick();
        TestApp.until(() -> server.smsCodeFor(PHONE) != null);
        String code = server.smsCodeFor(PHONE);
        // A code sure to differ from the real one: 000000, unless the server issued exactly
        // 000000, then 111111.
        TestApp.type(one, R.id.changePhoneOneEtCode, "000000".equals(code) ? "111111" : "000000");
        one.findViewById(R.id.changePhoneOneNext).performClick();
        TestApp.until(() -> ShadowToast.getLatestToast() != null && "验证码错误".equals(toast()));
        // The wrong code starts no next step, so there is no started activity to find.
        assertEquals(null, AppHost.next(one));
        // Retyping replaces the wrong code in the same field.
        TestApp.type(one, R.id.changePhoneOneEtCode, code);
        one.findViewById(R.id.changePhoneOneNext).performClick();
        // The check is asynchronous, so this waits for a queued intent before taking the next
        // activity.
        TestApp.until(() -> org.robolectric.Shadows.shadowOf(one).peekNextStartedActivity() != null);
        Activity two = AppHost.next(one);
        assertEquals(ChangePhoneTwoActivity.class, two.getClass());
        TestApp.type(two, R.id.changePhoneTwoEtPhone, NEW_PHONE);
        two.findViewById(R.id.changePhoneTwoGetCode).performClick();
        TestApp.until(() -> server.smsCodeFor(NEW_PHONE) != null);
        TestApp.type(two, R.id.changePhoneTwoEtCode, server.smsCodeFor(NEW_PHONE));
        two.findViewById(R.id.changePhoneTwoNext).performClick();
        TestApp.until(two::isFinishing);
        // Looked up by the app's current user id, not by phone, so this proves the same user
        // record changed.
        assertEquals(NEW_PHONE, server.state.users.get(App.Companion.getUserId()).phone);
        person.finish();

        TestApp.click(main, "我的");
        // The message carries all visible texts, to show what the tab rendered if the nickname is
        // missing.
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).contains("小明"));
        assertTrue(AppHost.texts(main).contains("139****0162"));
    }

    @Test
    public void anAgreementShowsTheServersTextAndLoggingOutInSettingsShowsTheMineTabLoggedOut() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        com.ralvito.jingxuan.message.MessageTest.menuItem(main, "关于我们").performClick();
        Activity about = AppHost.next(main);
        assertEquals(AboutUsActivity.class, about.getClass());
        about.findViewById(R.id.register).performClick();
        Activity agreement = AppHost.next(about);
        assertEquals(AgreementActivity.class, agreement.getClass());
        // The agreement text arrives from the server, so the test waits for it.
        TestApp.until(() -> AppHost.texts(agreement).toString().contains("欢迎注册精选家居"));
        about.findViewById(R.id.copyrightInfo).performClick();
        Activity copyright = AppHost.next(about);
        String page = org.robolectric.Shadows.shadowOf(AppHost.find(copyright.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        assertEquals("file:///android_asset/versionInfo.html", page);
        try (java.io.InputStream in = copyright.getAssets().open("versionInfo.html")) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("示例商城 V1.0"));
        }

        main.findViewById(R.id.setting).performClick();
        Activity setting = AppHost.next(main);
        assertEquals(SettingActivity.class, setting.getClass());
        // the server has a newer version than this 1.0: settings offer it with its notes
        TestApp.until(() -> setting.getFragmentManager().findFragmentByTag("version") != null);
        android.view.View update = setting.getFragmentManager().findFragmentByTag("version").getView();
        // The offered version is read from the update fragment's own view.
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.version_update_version)).getText().toString());
        update.findViewById(R.id.version_update_now).performClick();
        // Update now opens the store page for this package through a market: URI.
        assertEquals("market://details?id=" + setting.getPackageName(), org.robolectric.Shadows.shadowOf(setting).getNextStartedActivity().getDataString());
        TestApp.click(setting, "退出登录");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.until(setting::isFinishing);
        // Logout needs the confirmation; after it the local login flag is false and the tab shows
        // the login prompt without the old masked number.
        assertFalse(App.Companion.readIsLogin());
        TestApp.until(() -> AppHost.texts(main).contains("登录/注册"));
        assertFalse(AppHost.texts(main).contains("138****0161"));
    }
}
