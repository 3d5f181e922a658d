/*
 * Exercises the cart tab against an in-process MallServer. Each test seeds cart lines straight
 * into server.state, opens the main screen on the cart tab, and checks the totals, rows, dialogs
 * and server state that follow each tap. @Before clears any stored session so a test starts signed
 * out, and @After stops the server. Rows are found by goods name among the RecyclerView's attached
 * children, and the public confirm lets other tests tap the ConfirmDialog's button the same way.
 */
package com.ralvito.jingxuan.cart;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.model.CreateOrderNewBean;
import com.ralvito.jingxuan.ui.activity.CreateOrderActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.supplier.crm.ui.view.VisitItem;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    private static final String PHONE = "13912345678";
    private MallServer server;

    @Before
    public void fresh() throws Exception {
        // Clears any stored session, so the logged-out test really starts signed out.
        TestApp.forgetSession();
    }

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    /**
     * Builds a cart line directly in server state for the signed-in user, so it must run after
     * signIn. The id comes from nextId("") parsed as an int, and initPrice copies the sku's
     * current price.
     */
    private MallState.CartLine put(String skuId, int num) {
        MallState st = server.state;
        MallState.CartLine line = new MallState.CartLine();
        // Integer.parseInt throws unless nextId returns only digits.
        line.id = Integer.parseInt(st.nextId(""));
        line.userId = st.byPhone(PHONE).id;
        line.sku = st.sku(skuId);
        line.num = num;
        line.initPrice = line.sku.price;
        st.carts.add(line);
        return line;
    }

    private Activity cartTab() throws Exception {
        // Every call starts a new main activity; the logged-out test relies on this to open a
        // third one.
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "购物车");
        return main;
    }

    private static RecyclerView list(Activity main) {
        // The cart's list is R.id.recyclerview, with a lower-case v, unlike the home screen's
        // R.id.recyclerView.
        return main.findViewById(R.id.recyclerview);
    }

    private static View row(Activity main, String name) {
        RecyclerView list = list(main);
        // Only attached, laid-out children are searched, so a row that is not bound yet is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.goodsName)).getText())) return row;
        }
        // The failure message lists every text on screen to show what was there instead.
        throw new AssertionError("no row " + name + " in " + AppHost.texts(main));
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the confirm button of the ConfirmDialog the cart opened. */
    public static void confirm(Activity main) {
        // Waits for both the fragment and its dialog, because the fragment exists before its
        // dialog has been created.
        TestApp.until(() -> confirmDialog(main) != null && confirmDialog(main).getDialog() != null);
        View button = withText(confirmDialog(main).getDialog().getWindow().getDecorView(), "确定");
        assertNotNull(button);
        button.performClick();
        // Runs the work that the click posted, such as the server call and the list update.
        ShadowLooper.idleMainLooper();
    }

    private static DialogFragment confirmDialog(Activity main) {
        // Uses the support fragment manager, so the host must be a FragmentActivity; the result is
        // null until the dialog is shown.
        return (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
    }

    /**
     * Depth-first search that returns the first TextView with exactly this text. Unlike
     * AddressTest's collect, it also looks inside hidden views.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String toast() {
        // Reads the title_text view of the latest toast, so it works only for toasts built with
        // that layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheCartThenACountChangeAndADeleteFollowOnScreenAndOnTheServer() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        // Two of sku 100601 and one of sku 100401; nothing is selected at first, so the total
        // reads ¥0.00.
        MallState.CartLine cabinet = put("100601", 2);
        MallState.CartLine bed = put("100401", 1);

        Activity main = cartTab();
        TestApp.until(() -> list(main).getChildCount() == 2);
        List<String> shown = AppHost.texts(main);
        assertTrue(shown.toString(), shown.contains(cabinet.sku.showName()) && shown.contains(bed.sku.showName()));
        assertEquals("¥0.00", text(main, R.id.total));

        main.findViewById(R.id.seleAll).performClick();
        // Select-all prices both lines. The next step shows that one more bed adds ¥2599 (10558 −
        // 7959), so a cabinet costs (7959 − 2599) / 2 = ¥2680.
        assertEquals("¥7959.00", text(main, R.id.total));

        row(main, bed.sku.showName()).findViewById(R.id.add).performClick();
        // Waits on the server's own line, so the plus button must have reached the server, not
        // only the screen.
        TestApp.until(() -> bed.num == 2);
        assertEquals("¥10558.00", text(main, R.id.total));
        ShadowLooper.idleMainLooper();
        assertFalse(row(main, bed.sku.showName()).findViewById(R.id.goodStatus).isShown()); // two beds in stock: no 库存不足
        // The attribute label lists each spec as "name value ; ".
        assertEquals("尺寸 1.5米 ; ", ((TextView) row(main, bed.sku.showName()).findViewById(R.id.attribute)).getText().toString());

        // The collect button asks for confirmation first; after confirming, the sku id must be in
        // the server's favourites and the button must read "取消收藏".
        row(main, bed.sku.showName()).findViewById(R.id.collect).performClick();
        confirm(main);
        TestApp.until(() -> server.state.byPhone(PHONE).favourites.contains(bed.sku.id));
        TestApp.until(() -> "取消收藏".contentEquals(((TextView) row(main, bed.sku.showName()).findViewById(R.id.collect)).getText()));

        row(main, bed.sku.showName()).findViewById(R.id.delete).performClick();
        confirm(main);
        TestApp.until(() -> list(main).getChildCount() == 1);
        assertFalse(server.state.carts.contains(bed));
        // Only the two cabinets remain and are still selected: 2 × 2680 = ¥5360.
        assertEquals("¥5360.00", text(main, R.id.total));

        // the row that moved up into the deleted one's place refreshes itself
        row(main, cabinet.sku.showName()).findViewById(R.id.add).performClick();
        TestApp.until(() -> cabinet.num == 3);
        assertEquals("3", ((VisitItem) row(main, cabinet.sku.showName()).findViewById(R.id.num)).getTextByRight());
        // Three cabinets: 3 × 2680 = ¥8040.
        assertEquals("¥8040.00", text(main, R.id.total));
        main.findViewById(R.id.goPay).performClick();
        // goPay starts CreateOrderActivity with the selected lines as a serializable list under
        // goodsInfos.
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        CreateOrderNewBean settled = ((List<CreateOrderNewBean>) order.getSerializableExtra("goodsInfos")).get(0);
        // Sku id and count are joined into one string, so a failure shows both values at once.
        assertEquals(cabinet.sku.id + " 3", settled.getGoodsSkuId() + " " + settled.getNum());

        // a second delete in a row: the row that moved up into the deleted one's place
        row(main, cabinet.sku.showName()).findViewById(R.id.delete).performClick();
        confirm(main);
        // With the last line deleted, the cart shows its empty layout.
        TestApp.until(() -> main.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertFalse(server.state.carts.contains(cabinet));
    }

    @Test
    public void aCountTheStockCoversIsPayable() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        // Stock is set to 25, above the 3 beds put in the cart.
        server.state.sku("100401").stock = 25;
        MallState.CartLine bed = put("100401", 3);

        Activity main = cartTab();
        TestApp.until(() -> list(main).getChildCount() == 1);
        assertFalse(row(main, bed.sku.showName()).findViewById(R.id.goodStatus).isShown()); // 3 of 25 in stock: no 库存不足
        main.findViewById(R.id.seleAll).performClick();
        // Three beds at ¥2599 each: 3 × 2599 = ¥7797.
        assertEquals("¥7797.00", text(main, R.id.total));
    }

    @Test
    public void tappingTheQuantityOpensItForTypingUntilTheKeyboardHasShown() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        MallState.CartLine cabinet = put("100601", 1);
        Activity main = cartTab();
        TestApp.until(() -> list(main).getChildCount() == 1);

        VisitItem num = row(main, cabinet.sku.showName()).findViewById(R.id.num);
        // Tapping the quantity switches the VisitItem to its edit field.
        num.performClick();
        // the shown field lays the window out again before the keyboard has come up
        main.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        // After the layout pass, the edit field must still be shown and the plain count text
        // hidden.
        assertTrue(num.getEditTextView().isShown());
        assertFalse(num.getRightTextView().isShown());
    }

    @Test
    public void loggedOutShowsLoginEmptyCartLeadsHomeAndSettlingNothingIsRefused() throws Exception {
        server = TestApp.server();
        Activity main = cartTab();
        // Signed out, the cart tab shows its login prompt, and tvGoLogin opens LoginActivity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noLogin).getVisibility());
        main.findViewById(R.id.tvGoLogin).performClick();
        assertEquals(LoginActivity.class, AppHost.next(main).getClass());

        TestApp.signIn(server, PHONE);
        TestApp.backToFront(main); // signed in from the cart tab: it shows the cart now
        TestApp.until(() -> main.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.emptyLayout).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the empty layout leads away from the cart tab, so the layout is no longer shown.
        assertFalse(main.findViewById(R.id.emptyLayout).isShown());

        put("100601", 1);
        Activity third = cartTab();
        TestApp.until(() -> list(third).getChildCount() == 1);
        third.findViewById(R.id.goPay).performClick();
        // One line is in the cart but nothing is selected, so goPay is refused with this toast.
        assertEquals("您没有选择任何商品", toast());
        // (the home tab may have opened the new-user gift screen meanwhile: only the order must not open)
        for (android.content.Intent started; (started = Shadows.shadowOf(third).getNextStartedActivity()) != null; ) {
            assertNotEquals(CreateOrderActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
