/*
 * Robolectric tests of pushed messages, the messages screen and the web chat. `setUp` starts a
 * fresh server before each test and `tearDown` shuts it down. They cover the push alert, which
 * leads to login when signed out and to messages once signed in; the message list and its deep
 * link; a recreated messages screen; and the chat page and its file picker. `menuItem` finds a
 * cell in the mine tab's menu by its title.
 */
package com.ralvito.jingxuan.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.CommonWebActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.activity.MessageActivity;
import com.ralvito.jingxuan.ui.fragment.CustomerServiceFragment;
import com.ralvito.jingxuan.ui.fragment.SystemMessageFragment;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static final String PHONE = "13800000151";
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPushShowsOnTopAndLeadsToLoginThenMessagesWhichListTheUsersMessagesAndATapOpensItsDeepLink() throws Exception {
        Activity main = TestApp.startAtMain();
        // JPush hands a custom message to the app as this broadcast
        main.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(main.getPackageName())
                .setPackage(main.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, "{\"title\":\"安装提醒\",\"text\":\"师傅明天上门。\"}"));
        ShadowLooper.idleMainLooper();
        // The push alert is the latest dialog shown; its content view holds the message's `text`.
        Dialog pushed = ShadowDialog.getLatestDialog();
        assertEquals("师傅明天上门。", ((TextView) pushed.findViewById(R.id.jpush_alert_content)).getText().toString());
        // While signed out, the look button starts `LoginActivity` and leaves the alert showing.
        pushed.findViewById(R.id.jpush_alert_look).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pushed.isShowing());
        TestApp.signIn(server, PHONE);
        // After signing in, the same button starts `MessageActivity` and dismisses the alert.
        pushed.findViewById(R.id.jpush_alert_look).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MessageActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(pushed.isShowing());

        String userId = server.state.byPhone(PHONE).id;
        // Adds a message for this user on the server, with a deep link, before the messages screen
        // is opened.
        server.state.notify(userId, "3", "预约服务完成提醒", "您的测量服务已完成。",
                "jx://ralvito.com/messageManager/serviceMessageDetails?propelId=9&propelTitle=done");
        main.findViewById(R.id.imgMsg).performClick();
        Activity messages = AppHost.next(main);
        assertEquals(MessageActivity.class, messages.getClass());
        TestApp.until(() -> AppHost.texts(messages).contains("预约服务完成提醒"));
        assertTrue(AppHost.texts(messages).contains("欢迎来到精选家居"));

        RecyclerView list = messages.findViewById(R.id.system_message_rv);
        // The test expects the message just added at adapter position 0, ahead of the welcome
        // message.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView).performClick();
        Intent link = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals("jx://ralvito.com/messageManager/serviceMessageDetails?propelId=9&propelTitle=done", link.getDataString());
        // Resolving the link through the package manager checks that this link maps to
        // `MessageActivity`.
        ResolveInfo target = messages.getPackageManager().resolveActivity(link, 0);
        assertEquals(MessageActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void aTurnedMessagesScreenKeepsOneOfEachTabAndTheOneShown() throws Exception {
        TestApp.signIn(server, PHONE);
        // `setup()` takes the activity through create, start and resume before the 管家 tab is
        // clicked.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        TestApp.click(controller.get(), "管家");
        // After `recreate`, the fragment manager must hold just one fragment of each tab type, and
        // the 管家 tab must still be selected with its web view shown.
        controller.recreate(); // the screen turned
        ShadowLooper.idleMainLooper();
        MessageActivity messages = controller.get();
        List<Fragment> tabs = messages.getSupportFragmentManager().getFragments();
        assertEquals(1, tabs.stream().filter(f -> f instanceof SystemMessageFragment).count());
        assertEquals(1, tabs.stream().filter(f -> f instanceof CustomerServiceFragment).count());
        assertTrue(messages.findViewById(R.id.steward).isSelected());
        assertTrue(messages.findViewById(R.id.web_view).isShown());
    }

    /** The mine tab's menu cell with this title (the cell, not its label, takes the click). */
    public static android.view.View menuItem(Activity main, String title) {
        // Only the `RecyclerView`'s attached children are searched, and each cell is matched by
        // the first `TextView` `AppHost.find` returns in it; a title in a cell that is not laid
        // out ends in the `AssertionError`.
        RecyclerView menu = main.findViewById(R.id.recyclerview);
        for (int i = 0; i < menu.getChildCount(); i++) {
            android.view.View cell = menu.getChildAt(i);
            if (AppHost.find(cell, android.widget.TextView.class).getText().toString().equals(title)) return cell;
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void theChatTabAndTheMineTabsStewardOpenTheWebChat() throws Exception {
        TestApp.signIn(server, PHONE);
        Activity main = TestApp.startAtMain();
        main.findViewById(R.id.imgMsg).performClick();
        Activity messages = AppHost.next(main);
        TestApp.click(messages, "管家");
        WebView chat = messages.findViewById(R.id.web_view);
        ShadowWebView shadowChat = Shadows.shadowOf(chat);
        assertTrue(shadowChat.getLastLoadedUrl().startsWith("https://a1.7x24cc.com/phone_webChat.html"));
        // The page's file input: the picker opens and the picked image goes back to the page
        Uri[][] picked = {null};
        // The file-chooser params are passed as null.
        shadowChat.getWebChromeClient().onShowFileChooser(chat, uris -> picked[0] = uris, null);
        // The page's file request starts a chooser for a result; the wrapped intent must ask for
        // images.
        Intent chooser = Shadows.shadowOf(messages).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Delivering `RESULT_OK` with the photo's URI must pass exactly that one URI to the page's
        // callback.
        Shadows.shadowOf(messages).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new Uri[]{photo}, picked[0]);

        TestApp.click(main, "我的");
        // The mine tab's 产品管家 cell opens `CommonWebActivity` with the same chat page the 管家 tab
        // loads.
        menuItem(main, "产品管家").performClick();
        Activity web = AppHost.next(main);
        assertEquals(CommonWebActivity.class, web.getClass());
        assertTrue(AppHost.texts(web).contains("联系客服"));
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.news_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://a1.7x24cc.com/phone_webChat.html"));
    }
}
