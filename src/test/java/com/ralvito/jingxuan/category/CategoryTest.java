/*
 * Robolectric tests of the catalogue screens against a local MallServer, with no user signed in.
 * Each test starts its own server, opens MainActivity as a later start, and follows taps from the
 * categories tab or a home classification down to sub-category, brand, search and goods screens.
 * Each test checks which goods texts appear and which do not. Pull-to-refresh steps change a price
 * in the server's state first, to show that the refresh asks the server again. The helpers find a
 * shown text and click its nearest clickable parent, and compare positions in the screen's text
 * list.
 */
package com.ralvito.jingxuan.category;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.ClassifiedGoodsActivity;
import com.ralvito.jingxuan.ui.activity.ClassifiedGoodsBrandActivity;
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity;
import com.ralvito.jingxuan.ui.activity.SearchGoodsActivity;
import com.ralvito.jingxuan.ui.activity.SecondTypeActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /** Categories tab -> a category's goods (sorted by price both ways) -> search: catalogue matches, then the empty state. */
    @Test
    public void categoriesTabListsACategorysGoodsAndSearchFindsTheMatchingGoods() throws Exception {
        MallServer server = TestApp.server();
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "分类");
        // The tab shows all three top-level categories once the answer lands.
        TestApp.until(() -> AppHost.texts(main).containsAll(List.of("沙发", "茶几", "灯具")));
        TestApp.runFor(500); // the first tab is asked for twice (selected, then by loadTypes): both answers land
        TabLayout tabs = main.findViewById(R.id.type_category);
        // One tab per top-level category.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        TestApp.until(() -> AppHost.texts(main).containsAll(List.of("床", "衣柜")));
        // Selecting tab 1 replaces the sub-categories rather than adding to them, so 茶几 from tab 0
        // is gone.
        assertFalse(AppHost.texts(main).contains("茶几"));
        tabs.getTabAt(0).select();
        // Back on tab 0, its list is asked for and shown again.
        TestApp.until(() -> AppHost.texts(main).contains("沙发"));

        clickItem(main, "沙发");
        Activity second = AppHost.next(main);
        assertEquals(SecondTypeActivity.class, second.getClass());
        TestApp.until(() -> AppHost.texts(second).contains("真皮电动功能沙发 焦糖棕"));
        // The sofa screen lists only goods of that sub-category.
        assertFalse(AppHost.texts(second).contains("实木茶几 1.2米"));
        second.findViewById(R.id.second_type_pricet).performClick();
        // The second click waits past the one-second debounce, or it would be dropped.
        TestApp.runFor(1000);
        second.findViewById(R.id.second_type_pricet).performClick();
        // After the second click, the 真皮 sofa comes before the 北欧 one.
        TestApp.until(() -> before(AppHost.texts(second), "真皮电动功能沙发 焦糖棕", "北欧布艺沙发 浅灰 三人位"));
        second.findViewById(R.id.second_type_pricet).performClick();
        // The third click turns the order back.
        TestApp.until(() -> before(AppHost.texts(second), "北欧布艺沙发 浅灰 三人位", "真皮电动功能沙发 焦糖棕"));

        second.findViewById(R.id.type_search).performClick();
        Activity search = AppHost.next(second);
        assertEquals(SearchGoodsActivity.class, search.getClass());
        search.findViewById(R.id.search_goods_tv_search).performClick();
        // An empty query only raises a toast; its text is read from the first TextView in the
        // toast's view.
        assertEquals("请输入要搜索的商品", AppHost.find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
        TestApp.type(search, R.id.search_goods_et, "衣柜");
        search.findViewById(R.id.search_goods_tv_search).performClick();
        TestApp.until(() -> AppHost.texts(search).contains("推拉门衣柜 暖白"));
        // The results hold only the matching goods.
        assertFalse(AppHost.texts(search).contains("北欧布艺沙发 浅灰 三人位"));
        clickItem(search, "推拉门衣柜 暖白");
        // Tapping a result opens that goods' details.
        assertEquals(HpGoodsDetailActivity.class, AppHost.next(search).getClass());

        TestApp.type(search, R.id.search_goods_et, "餐桌");
        search.findViewById(R.id.search_goods_tv_search).performClick();
        // A query that matches nothing shows the empty state.
        TestApp.until(() -> AppHost.texts(search).contains("抱歉,暂未找到任何商品"));
        // The earlier results are cleared rather than left under the empty state.
        assertFalse(AppHost.texts(search).contains("推拉门衣柜 暖白"));
        server.shutdown();
    }

    /** Home classification -> its goods with its sub-categories -> a sub-category's brands and goods. */
    @Test
    public void homeClassificationListsItsGoodsAndASubCategoryItsBrands() throws Exception {
        MallServer server = TestApp.server();
        Activity main = TestApp.startAtMain();
        TestApp.until(() -> AppHost.texts(main).contains("卧室家具"));
        // Takes the activity the start opened on its own, so the AppHost.next after the click
        // returns the classification screen.
        AppHost.next(main);
        clickItem(main, "卧室家具");
        Activity classified = AppHost.next(main);
        assertEquals(ClassifiedGoodsActivity.class, classified.getClass());
        // The screen shows both the sub-categories and their goods, and only those of 卧室家具.
        TestApp.until(() -> AppHost.texts(classified).containsAll(List.of("床", "衣柜", "简约双人床 1.5米", "推拉门衣柜 暖白")));
        assertFalse(AppHost.texts(classified).contains("北欧布艺沙发 浅灰 三人位"));
        // a price changed on the server shows after a pull to refresh, though every goods had come in
        server.state.sku("100401").price = new BigDecimal("2188.00");
        pullToRefresh(classified);
        // The text list is joined with toString because 2188 appears inside a longer price text.
        TestApp.until(() -> AppHost.texts(classified).toString().contains("2188"));

        clickItem(classified, "衣柜");
        Activity brands = AppHost.next(classified);
        assertEquals(ClassifiedGoodsBrandActivity.class, brands.getClass());
        // The heading joins both category names with two spaces; a brand and the wardrobe are
        // listed below it.
        TestApp.until(() -> AppHost.texts(brands).containsAll(List.of("卧室家具  衣柜", "顾家家居", "推拉门衣柜 暖白")));
        // The bed belongs to another sub-category, so it is absent.
        assertFalse(AppHost.texts(brands).contains("简约双人床 1.5米"));
        server.state.sku("100501").price = new BigDecimal("3188.00");
        pullToRefresh(brands);
        // Same refresh check as above, this time on the brand screen with 3188.
        TestApp.until(() -> AppHost.texts(brands).toString().contains("3188"));
        server.shutdown();
    }

    /** A sub-category whose description has a heading and no body opens with the heading. */
    @Test
    public void aDescriptionWithAHeadingOnlyOpensTheSubCategory() throws Exception {
        MallServer server = TestApp.server();
        // The heading comes before the separators, with nothing after them. The sofa screen shows
        // this heading, so index 11 is the category the test opens.
        server.state.categories.get(11).descr = "舒适之选*****$$$$$";
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "分类");
        TestApp.until(() -> AppHost.texts(main).contains("沙发"));
        // Waits for both answers to the first tab's request, as in the first test.
        TestApp.runFor(500);
        clickItem(main, "沙发");
        Activity second = AppHost.next(main);
        assertEquals(SecondTypeActivity.class, second.getClass());
        TestApp.until(() -> AppHost.texts(second).contains("真皮电动功能沙发 焦糖棕"));
        // The heading is shown even though the description has no body.
        assertTrue(AppHost.texts(second).contains("舒适之选"));
        server.shutdown();
    }

    /** A finger drags the screen's refresh layout down and lets go. */
    private static void pullToRefresh(Activity activity) {
        TestApp.pullDown(activity.findViewById(R.id.refreshView));
    }

    private static boolean before(List<String> texts, String first, String second) {
        // Both texts must be present, and indexOf compares their first occurrences: for ["a",
        // "b"], before(texts, "a", "b") is true and before(texts, "b", "a") is false.
        return texts.contains(first) && texts.contains(second) && texts.indexOf(first) < texts.indexOf(second);
    }

    /** Clicks the list item (the nearest clickable parent) that shows this text. */
    public static void clickItem(Activity activity, String text) {
        // Matches the label, then climbs to the nearest parent that has a click listener.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        // The error lists every shown text, so a failing test shows what was on screen.
        if (view == null) throw new AssertionError("no item " + text + " in " + AppHost.texts(activity));
        view.performClick();
        // Lets the click's posted work and any started activity run before returning.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // Hidden views and their whole subtrees are skipped at once; the first shown TextView with
        // exactly this text wins, in depth-first child order.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
