/*
 * Checks the favourites list against the MallServer. One test marks two goods through
 * CollectionViewModel, opens "我的收藏" from the "我的" tab, and removes rows one at a time, comparing
 * the screen with the user's favourites in server.state. The other test opens the list for a user
 * with no favourites and waits for the empty text. Each test signs in its own phone number on its
 * own server, and the @After hook shuts the server down.
 */
package com.ralvito.jingxuan.coupon;

import android.app.Activity;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.cart.ShopCartTest;
import com.ralvito.jingxuan.ui.activity.CollectionListActivity;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.viewmodel.CollectionViewModel;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private MallServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    @Test
    public void theFavouritesListShowsWhatWasMarkedAndDropsWhatIsRemoved() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, "13800000014");
        // the goods pages' mark (the view model's save call)
        CollectionViewModel marks = new CollectionViewModel();
        marks.collectGoods(App.Companion.getUserId(), "100101");
        // The second mark starts only after the first has a result, so the two saves reach the
        // server one after the other.
        TestApp.until(() -> marks.getCollectResult().getValue() != null);
        marks.collectGoods(App.Companion.getUserId(), "100301");
        // Waits until the server holds both favourites before opening any screen.
        TestApp.until(() -> server.state.byPhone("13800000014").favourites.size() == 2);

        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        CouponTest.tap(main, "我的收藏");
        Activity list = AppHost.next(main);
        assertEquals(CollectionListActivity.class, list.getClass());
        TestApp.until(() -> AppHost.texts(list).containsAll(Arrays.asList("北欧布艺沙发 浅灰 三人位", "实木茶几 1.2米")));

        removeFirstRow(list);
        TestApp.until(() -> !AppHost.texts(list).contains("实木茶几 1.2米"));
        assertTrue(AppHost.texts(list).contains("北欧布艺沙发 浅灰 三人位"));
        // After the first removal, the server's favourites must hold exactly 100101.
        assertEquals(Collections.singletonList("100101"), server.state.byPhone("13800000014").favourites);
        // a second removal in a row: the row that moved up into the removed one's place
        removeFirstRow(list);
        TestApp.until(() -> AppHost.texts(list).contains("您好您暂时没有收藏商品"));
        assertTrue(server.state.byPhone("13800000014").favourites.isEmpty());
    }

    private static void removeFirstRow(Activity list) {
        // findViewById returns the first R.id.del in tree order, which is the top row's button.
        // The ConfirmDialog it opens is tapped with ShopCartTest.confirm, so the list must be a
        // FragmentActivity.
        list.findViewById(R.id.del).performClick();
        ShopCartTest.confirm(list);
    }

    @Test
    public void anEmptyListSaysSo() throws Exception {
        server = TestApp.server();
        // A phone number that no test marks anything for, so the list opens empty.
        TestApp.signIn(server, "13800000015");
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        CouponTest.tap(main, "我的收藏");
        Activity list = AppHost.next(main);
        TestApp.until(() -> AppHost.texts(list).contains("您好您暂时没有收藏商品"));
    }
}
