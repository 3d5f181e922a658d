/*
 * Robolectric tests of the new-user coupon gift and the my-coupons screen. Each test drives real
 * activities against a MallServer from TestApp and checks both the screen texts and
 * `server.state`. The tests share the `server` field, which the `@After` method shuts down. The
 * static helpers read the latest toast, peek at a pending activity start, and click a view found
 * by its visible text; `toast` is public and other test classes call it too.
 */
package com.ralvito.jingxuan.coupon;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.model.WrapResponse;
import com.ralvito.jingxuan.ui.activity.MyCouponActivity;
import com.ralvito.jingxuan.ui.activity.PresentActivity;
import com.ralvito.jingxuan.ui.activity.PresentSuccessActivity;
import com.ralvito.jingxuan.ui.adapter.tangram.home.HomeCouponImgView;
import com.ralvito.jingxuan.viewmodel.PresentViewModel;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private MallServer server;

    @After
    public void stop() throws Exception {
        // `server` stays null when a test fails before `TestApp.server()` returns, so shutdown
        // runs only when there is a server.
        if (server != null) server.shutdown();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aNewUserTakesTheGiftFromTheHomeCouponCellAndFindsItsCouponsUnusedButNotTwice() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, "13800000012");
        Activity main = TestApp.startAtMain();
        // The coupon cell exists only once the home content has been laid out, so the test waits
        // for it before clicking.
        TestApp.until(() -> AppHost.find(main.getWindow().getDecorView(), HomeCouponImgView.class) != null);
        AppHost.find(main.getWindow().getDecorView(), HomeCouponImgView.class).performClick();
        // `started` only peeks at the pending intent without taking it, so `AppHost.next` can
        // still pick up the gift screen afterwards.
        TestApp.until(() -> started(main) != null);
        Activity present = AppHost.next(main);
        assertEquals(PresentActivity.class, present.getClass());
        TestApp.until(() -> AppHost.texts(present).contains("满3000减300"));

        present.findViewById(R.id.persentDraw).performClick();
        // Drawing the gift finishes `PresentActivity`, so the test waits for that before taking
        // the next started screen.
        TestApp.until(present::isFinishing);
        Activity success = AppHost.next(present);
        assertEquals(PresentSuccessActivity.class, success.getClass());
        success.findViewById(R.id.look).performClick();
        Activity coupons = AppHost.next(success);
        assertEquals(MyCouponActivity.class, coupons.getClass());
        // The coupon list loads after the screen opens; all three coupons of the gift must be
        // shown together before the test goes on.
        TestApp.until(() -> AppHost.texts(coupons).containsAll(java.util.Arrays.asList("满1000减100", "满3000减300", "无门槛券")));
        // The server records the claim as exactly one activity id, `a1`; a second entry would show
        // a double take.
        assertEquals(java.util.Collections.singletonList("a1"), server.state.byPhone("13800000012").claimedActivities);

        // taken: the home cell asks again and no longer opens the gift screen
        AppHost.find(main.getWindow().getDecorView(), HomeCouponImgView.class).performClick();
        // `ViewModelProviders.of(main)` returns the same `PresentViewModel` the main screen holds,
        // so the test can watch the answer to the second ask.
        PresentViewModel gift = ViewModelProviders.of((FragmentActivity) main).get(PresentViewModel.class);
        TestApp.until(() -> gift.getHavePresent().getValue().getStatus() != WrapResponse.Status.SUCCESS);
        // The gift screen's earlier start intent was already taken by `AppHost.next`, so null here
        // means the second click started nothing.
        assertNull(started(main));

        // a second take is refused as the screen says
        Activity again = org.robolectric.Robolectric.buildActivity(PresentActivity.class).setup().get();
        TestApp.until(() -> AppHost.texts(again).contains("满3000减300"));
        again.findViewById(R.id.persentDraw).performClick();
        // The refusal arrives as a toast, and the screen must stay open rather than finish as it
        // did on success.
        TestApp.until(() -> "您已领取优惠券，请在【我的券】中查看。".equals(toast()));
        assertFalse(again.isFinishing());
    }

    /** The text of the app's toast (ToastUtil shows it in its own view). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.title_text)).getText().toString();
    }

    /**
     * Returns null when the activity has no pending start; peeking leaves the intent in place.
     */
    static android.content.Intent started(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    /** Clicks the shown text, or the nearest ancestor that listens to clicks (list rows). */
    public static void tap(Activity activity, String text) {
        android.view.View view = null;
        for (android.widget.TextView t : shown(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            if (text.contentEquals(t.getText())) view = t;
        }
        if (view == null) throw new AssertionError("no " + text + " in " + AppHost.texts(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) view = (android.view.View) view.getParent();
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * The walk is depth-first and stops at any view that is not shown, so text in hidden subtrees
     * is never collected. The same list is filled and returned.
     */
    private static java.util.List<android.widget.TextView> shown(android.view.View view, java.util.List<android.widget.TextView> out) {
        if (!view.isShown()) return out;
        if (view instanceof android.widget.TextView) out.add((android.widget.TextView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) shown(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aPullToRefreshAfterTheCouponsExpiredLeavesNoneOfThemInTheUnusedList() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, "13800000014");
        java.util.Map<String, String> gift = new java.util.HashMap<>();
        gift.put("activityId", "a1");
        // The gift is claimed straight through the server's own path with the user's login token,
        // so no UI step is needed before the coupon list opens.
        server.answer(new MallServer.Call("marketing/coupon/receive/v120/user/get", server.state.login(server.state.byPhone("13800000014")), gift));
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        tap(main, "我的券");
        Activity coupons = AppHost.next(main);
        TestApp.until(() -> AppHost.texts(coupons).contains("无门槛券"));

        // 100 × 24 × 60 × 60 × 1000 = 8,640,000,000 ms; the `100L` keeps the product in long
        // arithmetic, since in int it would pass 2,147,483,647 and overflow.
        server.advanceClock(100L * 24 * 60 * 60 * 1000); // every coupon of the gift has expired
        // the pull ends in the refresh layout's listener
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) TestApp.field(coupons.findViewById(R.id.refreshData), "mListener")).onRefresh();
        // The empty view showing means the refreshed list came back with no unused coupons.
        TestApp.until(() -> coupons.findViewById(R.id.clEmpty).isShown());
        assertFalse(AppHost.texts(coupons).toString(), AppHost.texts(coupons).contains("无门槛券"));
    }

    @Test
    public void aUserWithoutCouponsSeesTheEmptyViewAndTheRules() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, "13800000013");
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        tap(main, "我的券");
        Activity coupons = AppHost.next(main);
        assertEquals(MyCouponActivity.class, coupons.getClass());
        TestApp.until(() -> coupons.findViewById(R.id.clEmpty).isShown());

        coupons.findViewById(R.id.tvCheckProtocol).performClick();
        Activity protocol = AppHost.next(coupons);
        // The rules screen's text loads after it opens, so the test waits for its first rule.
        TestApp.until(() -> AppHost.texts(protocol).stream().anyMatch(t -> t.startsWith("1. 优惠券仅限本账户使用")));
    }
}
