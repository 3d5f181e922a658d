/*
 * Checks the first launch after a forgotten session. The launcher must finish and open
 * GuidePagesActivity, which has three pages. A tap on the first page must start nothing, and a tap
 * on the last page must open MainActivity with its four tab labels. A second launch, with state
 * kept from the first run, must go straight to MainActivity.
 */
package com.ralvito.jingxuan;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ralvito.jingxuan.ui.activity.GuidePagesActivity;
import com.ralvito.jingxuan.ui.activity.MainActivity;
import com.ralvito.mallserver.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheGuidePagesThenMainAndLaterStartsGoStraightToMain() throws Exception {
        TestApp.forgetSession();
        Activity launcher = AppHost.launch();
        Activity guide = AppHost.next(launcher);
        assertTrue(launcher.isFinishing());
        assertEquals(GuidePagesActivity.class, guide.getClass());

        ViewPager pager = AppHost.find(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping the first page must not start any activity.
        pager.getChildAt(0).performClick();
        assertEquals(null, AppHost.next(guide));
        pager.setCurrentItem(2, false);
        // Idling lets the pager lay out page 2 before its child is taken.
        ShadowLooper.idleMainLooper();
        // Takes the pager's last child as the final page and taps it.
        pager.getChildAt(pager.getChildCount() - 1).performClick();

        Activity main = AppHost.next(guide);
        assertEquals(MainActivity.class, main.getClass());
        assertFalse(main.isFinishing());
        assertTrue(AppHost.texts(main).containsAll(java.util.Arrays.asList("首页", "分类", "购物车", "我的")));

        // No forgetSession here, so whatever the guide stored for the first run decides the route.
        Activity again = AppHost.launch();
        assertEquals(MainActivity.class, again.getClass());
        assertFalse(again.isFinishing());
    }
}
