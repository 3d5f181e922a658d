/*
 * Robolectric test of the home tab for a signed-out user, against a MallServer started inside the
 * test and shut down at its end. It checks the category names and the new-user gift screen, opens
 * the top banner's web page, scrolls the list to reach the recommended goods, and clicks a
 * category to open its goods screen.
 */
package com.ralvito.jingxuan.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.ClassifiedGoodsActivity;
import com.ralvito.jingxuan.ui.activity.CommonWebActivity;
import com.ralvito.jingxuan.ui.activity.PresentActivity;
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeTopBannerView;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.ralvito.jingxuan.category.CategoryTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** From the launcher the home tab shows the catalogue's banners, classifications and recommended goods. */
    @Test
    public void homeTabShowsTheCataloguesBannersClassificationsAndRecommendedGoods() throws Exception {
        MallServer server = TestApp.server();
        Activity main = TestApp.startAtMain();
        TestApp.until(() -> AppHost.texts(main).containsAll(List.of("客厅家具", "卧室家具", "厨房定制")));
        // The coupon section offers a signed-out user the new-user gift.
        TestApp.until(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null); // its answer can land after the catalogue's
        assertEquals(PresentActivity.class, AppHost.next(main).getClass());

        AppHost.find(main.getWindow().getDecorView(), HomeTopBannerView.class).performClick();
        Activity web = AppHost.next(main);
        assertEquals(CommonWebActivity.class, web.getClass());
        assertTrue(AppHost.texts(web).contains("春季焕新 全场满减"));

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Scrolling to the last position and idling the looper makes the `RecyclerView` bind its
        // bottom rows, where the recommended goods are.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertTrue(AppHost.texts(main).containsAll(List.of("简约双人床 1.5米", "¥2599", "推拉门衣柜 暖白")));
        // This catalogue name must not appear among the rendered texts after the scroll.
        assertFalse(AppHost.texts(main).contains("定制整体橱柜 石英石"));
        // Scrolling back brings the category row back into the list's children, so `clickItem` can
        // find it.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();

        clickItem(main, "卧室家具");
        Activity classified = AppHost.next(main);
        assertEquals(ClassifiedGoodsActivity.class, classified.getClass());
        // The category name the goods screen shows is passed in the `classifiedName` extra.
        assertEquals("卧室家具", classified.getIntent().getStringExtra("classifiedName"));
        server.shutdown();
    }
}
