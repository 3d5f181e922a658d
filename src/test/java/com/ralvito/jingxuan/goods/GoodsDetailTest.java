/*
 * Robolectric tests of the goods detail screen against a local MallServer. openGoods walks from
 * the categories tab to a goods row and waits until the details have loaded. The first test covers
 * a signed-in user choosing a SKU, count and installation, adding to the cart, marking favourites,
 * sharing a poster and listing stores. The second starts logged out, then checks the spec dialog's
 * refusals, a measure booking, and that a late favourite answer for another SKU does not overwrite
 * the chosen SKU's mark. The third leaves the page during a pull and only has to finish without an
 * error.
 */
package com.ralvito.jingxuan.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newboom.base.utils.PriceFormatter;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.activity.SharePosterActivity;
import com.ralvito.jingxuan.ui.activity.ShowImageActivity;
import com.ralvito.jingxuan.ui.activity.StorageCenterActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.youth.banner.Banner;
import okhttp3.mockwebserver.MockResponse;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * The account the tests sign in with; favourites and cart lines are checked against the server
     * user it names.
     */
    private static final String PHONE = "13912345678";
    private MallServer server;

    @Before
    public void fresh() throws Exception {
        // Runs before any test step, so no screen starts on the last test's session or its event
        // subscribers.
        TestApp.forgetSession();
    }

    @After
    public void stop() throws Exception {
        // Each test assigns the server itself, so it is still null if the test failed before doing
        // so.
        if (server != null) server.shutdown();
    }

    /** From the start: the categories tab, its tab and category, then the goods shown as this row opens its details, loaded from the server. */
    private HpGoodsDetailActivity openGoods(int tab, String category, String row) throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "分类");
        TestApp.until(() -> AppHost.texts(main).contains("茶几"));
        // The first tab's list is requested twice; waiting lets both answers land before another
        // tab is chosen.
        TestApp.runFor(500); // the first tab is asked for twice: both answers land first
        ((TabLayout) main.findViewById(R.id.type_category)).getTabAt(tab).select();
        TestApp.until(() -> AppHost.texts(main).contains(category));
        clickRow(main, category);
        Activity goods = AppHost.next(main);
        TestApp.until(() -> AppHost.texts(goods).contains(row));
        clickRow(goods, row);
        HpGoodsDetailActivity detail = (HpGoodsDetailActivity) AppHost.next(goods);
        // The name field stays empty until the details answer arrives.
        TestApp.until(() -> text(detail, R.id.tvGoodName).length() > 0);
        return detail;
    }

    /** Clicks the list row that shows this text (its listener sits on the row, not on the text). */
    private static void clickRow(Activity activity, String text) {
        // Climbs from the label to the row that holds the click listener.
        View row = TestApp.withText(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment skuDialog(HpGoodsDetailActivity detail) {
        // Null until the SKU dialog has been shown through the fragment manager under the tag
        // "selectSku".
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("selectSku");
    }

    private static void clickIn(View view, String text) {
        View found = TestApp.withText(view, text);
        // Fails with the text that was sought when nothing matches.
        if (found == null) throw new AssertionError("no shown " + text);
        found.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        // Reads the title_text view inside the toast's view, so only toasts with that layout can
        // be read.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void choosesASkuAndCountAddsItToTheCartMarksAFavouriteAndListsTheStores() throws Exception {
        server = TestApp.server();
        // Signed in first, so the favourite and cart calls are made for this user.
        TestApp.signIn(server, PHONE);
        HpGoodsDetailActivity detail = openGoods(1, "床", "简约双人床 1.5米");
        MallState.User user = server.state.byPhone(PHONE);
        // The SKU the page opened on, looked up by the id the screen holds.
        MallState.Sku shown = server.state.sku(detail.getGoodsId());
        assertEquals(shown.showName(), text(detail, R.id.tvGoodName));
        assertEquals("购买 加入购物车", text(detail, R.id.tvGoodRed) + " " + text(detail, R.id.tvGoodYellow)); // goods bought as they are
        assertEquals("安装服务", text(detail, R.id.tvGoodService)); // the service row: installation offered

        detail.findViewById(R.id.tvGoodCollect).performClick();
        // Marking a favourite adds the shown SKU's id on the server.
        TestApp.until(() -> user.favourites.contains(shown.id));

        Banner banner = detail.findViewById(R.id.goodDetailsBanner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The first banner picture opens the viewer at index "1/" followed by the picture count.
        Activity viewer = AppHost.next(detail);
        assertEquals(ShowImageActivity.class, viewer.getClass());
        assertEquals("1/" + shown.pics.size(), text(viewer, R.id.tvIndex));

        detail.findViewById(R.id.tvGoodYellow).performClick();
        // The view check waits until the dialog's layout has been created, not just added.
        TestApp.until(() -> skuDialog(detail) != null && skuDialog(detail).getView() != null);
        View dialog = skuDialog(detail).getDialog().getWindow().getDecorView();
        // The goods' last SKU; clicking each of its spec values selects it.
        MallState.Sku chosen = shown.goods.skus.get(shown.goods.skus.size() - 1);
        for (String value : chosen.values) clickIn(dialog, value);
        dialog.findViewById(R.id.ivAddGoods).performClick(); // + on the first step of a fresh dialog
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tvGoodsNum)).getText().toString());
        clickIn(dialog, "下一步");
        // installation is left to choose; once chosen, the total counts it
        java.math.BigDecimal two = java.math.BigDecimal.valueOf(2);
        // Before installation is chosen, the total is the SKU price times 2, for the count of 2.
        assertEquals(PriceFormatter.format(chosen.price.multiply(two).toString()), ((TextView) dialog.findViewById(R.id.tvTotalPrice)).getText().toString());
        clickIn(dialog, "加入购物车"); // without installation: the hint asks to submit again
        assertEquals("不含安装，确认后请再次提交", ((TextView) dialog.findViewById(R.id.tvInstallHint)).getText().toString());
        // The hint is shown and the server cart is still empty, so the first add only warns.
        assertTrue(dialog.findViewById(R.id.tvInstallHint).isShown() && server.state.carts.isEmpty());
        dialog.findViewById(R.id.clInstallService).performClick();
        // With installation chosen, the total becomes (price + installPrice) × 2.
        assertEquals(PriceFormatter.format(chosen.price.add(shown.goods.installPrice).multiply(two).toString()), ((TextView) dialog.findViewById(R.id.tvTotalPrice)).getText().toString());
        clickIn(dialog, "加入购物车");
        // Waits for both the server's cart line and the success toast.
        TestApp.until(() -> server.state.carts.size() == 1 && "加入购物车成功".equals(toast()));
        MallState.CartLine line = server.state.carts.get(0);
        // The line holds the chosen SKU, a count of 2, installation, and this user.
        assertEquals(chosen, line.sku);
        assertEquals(2, line.num);
        assertTrue(line.needService);
        assertEquals(user.id, line.userId);
        // The badge shows "1": it counts cart lines, not the 2 pieces.
        TestApp.until(() -> "1".equals(text(detail, R.id.tvShopCartNum)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.tvGoodShare).performClick();
        // With the storage permission granted, sharing to "朋友圈" opens the poster screen.
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈"); // the poster shows the SKU chosen
        Activity poster = AppHost.next(detail);
        assertEquals(SharePosterActivity.class, poster.getClass());
        // The poster shows the chosen SKU's name and its price per the goods' unit, as
        // PriceFormatter formats them.
        assertEquals(chosen.showName() + " " + PriceFormatter.format(chosen.price + "/" + shown.goods.unit), text(poster, R.id.tvGoodName) + " " + text(poster, R.id.tvGoodPrice));
        TestApp.runFor(1000); // past the buttons' one-second debounce
        detail.findViewById(R.id.tvGoodCollect).performClick(); // the mark is the chosen SKU's own
        // Marking again adds the chosen SKU, and the shown SKU's mark stays on the server.
        TestApp.until(() -> user.favourites.contains(chosen.id) && user.favourites.contains(shown.id));
        detail.findViewById(R.id.tvGoodYellow).performClick(); // reopened: the SKU and count chosen come back
        TestApp.until(() -> skuDialog(detail) != null && skuDialog(detail).getView() != null);
        View again = skuDialog(detail).getDialog().getWindow().getDecorView();
        // The reopened dialog keeps the installation count of 2 from before.
        assertEquals("2", ((TextView) again.findViewById(R.id.tvInstallNum)).getText().toString());
        again.findViewById(R.id.ivSubGoods).performClick();
        // Minus lowers the count to 1; the plus that follows raises it back to 2.
        assertEquals("1", ((TextView) again.findViewById(R.id.tvGoodsNum)).getText().toString());
        again.findViewById(R.id.ivAddGoods).performClick();
        for (String value : shown.values) clickIn(again, value); // another size: count and installation count back to 1
        assertEquals("1 1", ((TextView) again.findViewById(R.id.tvGoodsNum)).getText() + " " + ((TextView) again.findViewById(R.id.tvInstallNum)).getText());
        for (String value : chosen.values) clickIn(again, value); // and back
        clickIn(again, "下一步");
        clickIn(again, "加入购物车"); // without installation: a hint first, then added
        clickIn(again, "加入购物车");
        // The one line grows by the single piece now chosen: 2 + 1 = 3.
        TestApp.until(() -> line.num == 3); // the one line of the SKU counts it, with the new choice
        // The SKU's existing line is reused rather than a second one added.
        assertEquals(1, server.state.carts.size());
        // The line takes the new choice, which has no installation.
        assertFalse(line.needService);

        detail.findViewById(R.id.infoFive).performClick();
        Activity stores = AppHost.next(detail);
        assertEquals(StorageCenterActivity.class, stores.getClass());
        RecyclerView list = stores.findViewById(R.id.rvList);
        // Two stores are expected.
        TestApp.until(() -> list.getChildCount() == 2);
        assertTrue(AppHost.texts(stores).containsAll(java.util.Arrays.asList("西安曲江仓", "西安三桥仓")));
    }

    @Test
    public void loggedOutAddingLeadsToLoginNextWithoutASpecIsRefusedAndTheMarkStaysTheSkusOwn() throws Exception {
        server = TestApp.server();
        HpGoodsDetailActivity detail = openGoods(0, "沙发", "北欧布艺沙发 浅灰 三人位");
        detail.findViewById(R.id.tvGoodYellow).performClick();
        // Logged out, the add button leads to the login screen.
        assertEquals(LoginActivity.class, AppHost.next(detail).getClass());

        TestApp.signIn(server, PHONE);
        MallState.User user = server.state.byPhone(PHONE);
        // Makes 三人位 a favourite on the server, so a late answer for it would mark the page.
        user.favourites.add("100101"); // 浅灰 三人位 is a favourite, and its mark's answer lands a second late
        // Answers the favourite lookup with the SKU's id when it is a favourite and with empty
        // data otherwise. Only 100101's answer is held back by one second.
        server.on("user/collection/v120/getCollect", call -> new MockResponse().setBody(new Gson().toJson(MallServer.ok(
                user.favourites.contains(call.get("skuId")) ? MallState.o("id", call.get("skuId")) : null)))
                .setBodyDelay("100101".equals(call.get("skuId")) ? 1000 : 0, TimeUnit.MILLISECONDS));
        // A new details page, now opened signed in.
        HpGoodsDetailActivity again = openGoods(0, "沙发", "北欧布艺沙发 浅灰 三人位");
        assertEquals("预约定制", text(again, R.id.tvGoodYellow)); // goods booked for measuring: the one button
        // The buy button is hidden for this goods.
        assertFalse(again.findViewById(R.id.tvGoodRed).isShown());
        again.findViewById(R.id.tvGoodYellow).performClick();
        TestApp.until(() -> skuDialog(again) != null && skuDialog(again).getView() != null);
        View dialog = skuDialog(again).getDialog().getWindow().getDecorView();
        clickIn(dialog, "下一步");
        // Next without a spec chosen raises a toast naming the goods' first spec.
        assertEquals("请选择" + server.state.sku(again.getGoodsId()).goods.specs.get(0), toast());
        // The dialog stays on its first step, and nothing has reached the cart.
        assertNotNull(TestApp.withText(dialog, "下一步"));
        assertTrue(server.state.carts.isEmpty());
        for (String value : server.state.sku("100102").values) clickIn(dialog, value); // 浅灰 四人位
        clickIn(dialog, "下一步");
        clickIn(dialog, "预约定制");
        // 预约定制 opens a screen whose goods list must hold exactly the one chosen SKU.
        RecyclerView goods = AppHost.next(again).findViewById(R.id.rvGoodsList);
        TestApp.until(() -> goods.getChildCount() == 1);
        assertTrue(goods.getChildAt(0).findViewById(R.id.clGoodsInfo2).isShown()); // made to measure (type 34): its installation row too

        dialog.findViewById(R.id.ivClose).performClick();
        // Waits until the closed dialog's fragment has been removed.
        TestApp.until(() -> skuDialog(again) == null);
        TestApp.runFor(1000); // past the buttons' one-second debounce
        again.findViewById(R.id.tvGoodYellow).performClick(); // reopened on 浅灰 四人位, closed untouched
        TestApp.until(() -> skuDialog(again) != null && skuDialog(again).getView() != null);
        skuDialog(again).getDialog().findViewById(R.id.ivClose).performClick();
        TestApp.runFor(1500); // 三人位's answer, asked for on the way, lands last
        // After the late answer for 三人位 has landed, the mark still shows 四人位's own state, which is
        // not a favourite.
        assertEquals(R.drawable.good_collect_no, shadowOf(((TextView) again.findViewById(R.id.tvGoodCollect)).getCompoundDrawables()[1]).getCreatedFromResId());
        again.findViewById(R.id.tvGoodCollect).performClick();
        // Marking now adds 四人位 (100102), the SKU the page is on.
        TestApp.until(() -> user.favourites.contains("100102"));
    }

    @Test
    public void aPageLeftWhileItsSpecificationsArePulledDownClosesQuietly() throws Exception {
        server = TestApp.server();
        // Opened directly on one goods id, without going through the lists.
        ActivityController<HpGoodsDetailActivity> left = Robolectric.buildActivity(HpGoodsDetailActivity.class,
                new Intent().putExtra("goodsId", "100101")).setup();
        TestApp.until(() -> text(left.get(), R.id.tvGoodName).length() > 0);
        // Switches to the page's second part, whose scroll view is then pulled.
        left.get().findViewById(R.id.tvGoTwo).performClick();
        ShadowLooper.idleMainLooper();
        TestApp.pullDown(left.get().findViewById(R.id.svGoodsTwo));
        // The pull's release is still pending when the activity is paused, stopped and destroyed.
        left.pause().stop().destroy(); // before it springs back
        // Runs a second of main-looper time, so anything the pull posted runs after destroy; the
        // test passes if none of it throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
