/*
 * Drives the address screens end to end under Robolectric against an in-process MallServer, and
 * checks each on-screen action against the server's state. Every test builds its own server, and
 * all but the city test sign in. The tests move between activities with AppHost.next and wait for
 * asynchronous results with TestApp.until, and the @After hook shuts the server down. Helpers find
 * views by their shown text, tap the nearest clickable ancestor, and deliver a finished child's
 * result to its parent by hand. mine and addressOf read the signed-in user's addresses straight
 * from server.state, and the public fill and addAndChoose let other tests reuse the add-address
 * flow.
 */
package com.ralvito.jingxuan.address;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.coupon.CouponTest;
import com.ralvito.jingxuan.ui.activity.MyAddressActivity;
import com.ralvito.jingxuan.ui.activity.NewAddAddressActivity;
import com.ralvito.jingxuan.ui.activity.SelectCityActivity;
import com.ralvito.jingxuan.ui.application.App;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Phone of the signed-in user; mine and addressOf look the user up by it, so it must match the
     * number passed to signIn.
     */
    private static final String PHONE = "13800000021";
    /**
     * Set by each test; stop shuts it down only if the test got far enough to create it.
     */
    private MallServer server;

    @After
    public void stop() throws Exception {
        // The null check covers a test that failed before TestApp.server() returned.
        if (server != null) server.shutdown();
    }

    @Test
    public void addWithThePickerMakeDefaultEditAndDeleteFollowTheServer() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        CouponTest.tap(main, "我的地址");
        Activity list = AppHost.next(main);
        assertEquals(MyAddressActivity.class, list.getClass());
        // Waits for the empty-list text before adding, so the first add starts from a loaded,
        // empty list.
        TestApp.until(() -> AppHost.texts(list).contains("暂无收货地址"));

        // Each add opens the editor from the list, picks province, city and district in the
        // picker, saves, and hands the result back to the list.
        add(list, "张三", "13900000001", new String[]{"陕西省", "西安市", "雁塔区"}, "科技路1号");
        add(list, "李四", "13900000002", new String[]{"北京市", "北京市", "海淀区"}, "中关村2号");
        TestApp.until(() -> AppHost.texts(list).contains("陕西省西安市雁塔区科技路1号") && AppHost.texts(list).contains("北京市北京市海淀区中关村2号"));
        // mine keeps the server's insertion order, so index 0 is 张三's address, stored with the
        // code the picker chose for 雁塔区.
        assertEquals("610113", mine().get(0).cityCode);

        // make 李四's the default
        CouponTest.tap(list, "设为默认");
        // The wait checks both sides: 李四 becomes the default and 张三 stops being one, so the
        // default moved instead of a second default being added.
        TestApp.until(() -> addressOf("李四").isDefault && !addressOf("张三").isDefault);
        // The row's own label must also switch to "默认地址", which shows that the list refreshed and
        // not only the server.
        TestApp.until(() -> "默认地址".contentEquals(((android.widget.TextView) row(list, "李四").findViewById(R.id.item_myaddress_tv_select)).getText()));

        // edit 李四's
        View edit = row(list, "李四").findViewById(R.id.item_myaddress_tv_edit);
        // The edit button is looked up inside the row that row() found by the consignee's name.
        edit.performClick();
        Activity editor = AppHost.next(list);
        assertEquals(NewAddAddressActivity.class, editor.getClass());
        // Only the detail field is retyped; the checks below expect the region and its city code
        // to survive the edit.
        TestApp.type(editor, R.id.new_add_address_detailes_address_point, "中关村3号");
        editor.findViewById(R.id.save).performClick();
        // The result is handed back before waiting, so the list gets its result and can show the
        // edited line.
        returnTo(list, editor);
        TestApp.until(() -> AppHost.texts(list).contains("北京市北京市海淀区中关村3号"));
        assertEquals("110108", addressOf("李四").cityCode);

        // delete 张三's
        row(list, "张三").findViewById(R.id.update_btn).performClick();
        // The delete button opens a dialog; the tap goes to "确定" in the latest dialog shown.
        clickInDialog("确定");
        TestApp.until(() -> !AppHost.texts(list).contains("张三"));
        assertEquals(1, mine().size());
        // Deleting the non-default address leaves 李四 as the default.
        assertTrue(addressOf("李四").isDefault);
    }

    @Test
    public void aWrongPhoneNumberIsRefused() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        // The editor is built directly with its title extra rather than opened from the list, so
        // no result is handed back here.
        Activity editor = org.robolectric.Robolectric.buildActivity(NewAddAddressActivity.class,
                new Intent().putExtra("title", "新增收货地址")).setup().get();
        TestApp.type(editor, R.id.new_add_address_name, "张三");
        // Seven digits is not a valid phone number, so the form must show the toast, stay open and
        // store nothing.
        TestApp.type(editor, R.id.new_add_address_phone, "1390000");
        editor.findViewById(R.id.new_add_address_sure).performClick();
        assertEquals("手机号格式不正确", CouponTest.toast());
        assertFalse(editor.isFinishing());
        assertTrue(mine().isEmpty());
    }

    @Test
    public void inSelectModeATappedAddressIsHandedToTheOrderAndTheScreenCloses() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        String token = null;
        // Finds the session token by scanning server.state.tokens for the entry whose value is
        // this user's id; if several match, the last one wins.
        for (java.util.Map.Entry<String, String> e : server.state.tokens.entrySet()) if (e.getValue().equals(server.state.byPhone(PHONE).id)) token = e.getKey();
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        fields.put("consigneeName", "张三");
        fields.put("consigneePhone", "13900000001");
        fields.put("area", "陕西省西安市雁塔区");
        fields.put("address", "科技路1号");
        fields.put("cityCode", "610113");
        // Stores the address through server.answer, bypassing the UI, so the list has one row to
        // pick from.
        server.answer(new MallServer.Call("user/userAddress/addAddress", token, fields));
        Chosen chosen = new Chosen();
        // Chosen is registered just before the list opens and unregistered right after the tap.
        // Its @Subscribe method uses the default thread mode and runs on the posting thread, so it
        // catches only the event that the tap posts.
        org.greenrobot.eventbus.EventBus.getDefault().register(chosen);
        // address_can_select puts the list in select mode, and addressId passes the id of the
        // address currently chosen.
        Activity list = org.robolectric.Robolectric.buildActivity(MyAddressActivity.class, new Intent()
                .putExtra("address_can_select", true).putExtra("addressId", mine().get(0).id)).setup().get();
        TestApp.until(() -> AppHost.texts(list).contains("张三"));
        row(list, "张三").performClick();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(chosen);
        assertTrue(list.isFinishing());
        // The bean posted on the bus must carry the chosen address's id and its city code.
        assertEquals(mine().get(0).id, chosen.address.getId());
        assertEquals("610113", chosen.address.getCityCode());
        assertEquals(6, Shadows.shadowOf(list).getResultCode()); // and handed back, as the older forms read it
        // The result intent carries the same city code under city_code.
        assertEquals("610113", Shadows.shadowOf(list).getResultIntent().getStringExtra("city_code"));
    }

    /**
     * EventBus subscriber that keeps the last AddressInfoBean posted while it is registered;
     * address stays null if none came.
     */
    public static class Chosen {
        com.ralvito.jingxuan.model.AddressInfoBean address;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.ralvito.jingxuan.model.AddressInfoBean address) {
            this.address = address;
        }
    }

    @Test
    public void choosingACityChangesTheHomeCityLabel() throws Exception {
        server = TestApp.server();
        Activity main = TestApp.startAtMain();
        // Tapping the home screen's location label opens SelectCityActivity.
        TextView label = main.findViewById(R.id.tvLocation);
        label.performClick();
        Activity cities = AppHost.next(main);
        assertEquals(SelectCityActivity.class, cities.getClass());
        TestApp.until(() -> AppHost.texts(cities).contains("北京市"));
        List<View> rows = new ArrayList<>();
        // Collects every shown view reading "北京市" in the city list. The first hit is climbed to
        // its nearest clickable ancestor, because the text view alone need not carry the listener.
        collect(cities.findViewById(R.id.recyclerview), "北京市", rows);
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue(cities.isFinishing());
        assertEquals("北京市", label.getText().toString());
        // The chosen city's code is held in App's companion.
        assertEquals("110100", App.Companion.getCityCode());
        TestApp.runFor(5000); // the home tab reloads its sections for the new city
        assertTrue(AppHost.texts(main).contains("北京市"));
        assertEquals("北京市", cityNameAtNextStart()); // stored by now: the reload above took 5 s

        // The reloaded home list is scrolled to its end so the goods row gets bound; the goods
        // detail must then show the new city in tvSongzhi.
        RecyclerView home = main.findViewById(R.id.recyclerView);
        // Scrolling to the last position makes the RecyclerView bind later rows, and idling the
        // main looper runs that layout before the search.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        View goods = TestApp.withText(home, "简约双人床 1.5米");
        while (!goods.hasOnClickListeners()) goods = (View) goods.getParent();
        goods.performClick();
        Activity detail = AppHost.next(main);
        TestApp.until(() -> detail.findViewById(R.id.tvSongzhi) != null);
        assertEquals("北京市", ((TextView) detail.findViewById(R.id.tvSongzhi)).getText().toString());
    }

    /** The city name a later start reads: App's in-memory name is dropped and read back as App's start does. */
    private static String cityNameAtNextStart() {
        try {
            // Kotlin keeps a delegated property's delegate in a field named after the property
            // plus "$delegate"; get(null) shows it is static here.
            java.lang.reflect.Field delegate = App.class.getDeclaredField("cityName$delegate");
            delegate.setAccessible(true);
            // Writing ObservableProperty's value field directly skips the beforeChange and
            // afterChange hooks that a normal assignment would run.
            java.lang.reflect.Field held = kotlin.properties.ObservableProperty.class.getDeclaredField("value");
            held.setAccessible(true);
            held.set(delegate.get(null), "");
            // Reloads the session the way App's start does, so the name returned can only come
            // from what was stored.
            TestApp.readSessionAgain();
            return App.Companion.getCityName();
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a renamed field, becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the editor with the list's add button, fills and saves it, then hands its result to
     * the list. region holds province, city and district in picker order.
     */
    private static void add(Activity list, String name, String phone, String[] region, String detail) throws Exception {
        list.findViewById(R.id.my_address_ll_next).performClick();
        Activity editor = AppHost.next(list);
        assertEquals(NewAddAddressActivity.class, editor.getClass());
        fill(editor, name, phone, region, detail);
        returnTo(list, editor);
    }

    /** Taps a form's address row, adds this address in Xi'an in the list it opens, picks it there and hands the list's result back. */
    public static void addAndChoose(Activity form, int addressRow, String name, String detail) throws Exception {
        form.findViewById(addressRow).performClick();
        Activity list = AppHost.next(form);
        // Uses a fixed phone number and always the same Xi'an district, so callers only vary the
        // name and the detail.
        add(list, name, "13900000007", new String[]{"陕西省", "西安市", "雁塔区"}, detail);
        // Waits for the new row to be shown, because row() needs the name on screen before it can
        // tap it.
        TestApp.until(() -> AppHost.texts(list).contains(name));
        row(list, name).performClick();
        returnTo(form, list);
    }

    /** Fills in NewAddAddressActivity, the region with its picker, and saves. */
    public static void fill(Activity editor, String name, String phone, String[] region, String detail) {
        TestApp.type(editor, R.id.new_add_address_name, name);
        TestApp.type(editor, R.id.new_add_address_phone, phone);
        // Keeps tapping the city chooser until the picker fragment tagged "newAddAddress" is
        // attached, so a tap that comes before the form is ready is retried.
        TestApp.until(() -> {
            editor.findViewById(R.id.new_add_address_choose_city).performClick();
            return editor.getFragmentManager().findFragmentByTag("newAddAddress") != null;
        });
        // A framework DialogFragment from getFragmentManager, not the support one.
        DialogFragment picker = (DialogFragment) editor.getFragmentManager().findFragmentByTag("newAddAddress");
        for (String level : region) {
            // Each level waits until its text is shown in the picker dialog and is tapped in array
            // order. When a name occurs twice, as "北京市" does for both province and city, tapIn
            // taps the match that comes last in view-tree order.
            TestApp.until(() -> picker.getDialog() != null && tapIn(picker.getDialog().getWindow().getDecorView(), level));
        }
        TestApp.type(editor, R.id.new_add_address_detailes_address_point, detail);
        editor.findViewById(R.id.new_add_address_sure).performClick();
    }

    /** Hands the finished screen's result back to the list, as the system does. */
    private static void returnTo(Activity list, Activity child) {
        // Waits until the child is finishing, so its result code and intent are final before they
        // are read.
        TestApp.until(child::isFinishing);
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(child);
        // receiveResult matches the child's launch intent against the list's started activities to
        // find the request code, then delivers the result.
        Shadows.shadowOf(list).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Runs whatever the list posted in response to the result, such as a reload.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns false when the text is not shown yet, so a TestApp.until caller retries. Otherwise
     * it climbs to the nearest clickable ancestor, stopping at the root where the parent is no
     * longer a View, clicks it, and drains the main looper.
     */
    private static boolean tapIn(View root, String text) {
        List<View> hits = new ArrayList<>();
        collect(root, text, hits);
        if (hits.isEmpty()) return false;
        View view = hits.get(hits.size() - 1);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }

    private static void collect(View view, String text, List<View> out) {
        // A hidden view and its whole subtree are skipped, so texts in hidden screens or rows
        // never match.
        if (!view.isShown()) return;
        // Matches are added in depth-first pre-order, so callers that take the first or last hit
        // depend on that order.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /**
     * Looks only at the most recently shown dialog and fails if that dialog does not show the
     * text.
     */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(tapIn(dialog.getWindow().getDecorView(), text));
    }

    /** The list row showing this name. */
    private static View row(Activity list, String name) {
        List<View> hits = new ArrayList<>();
        collect(list.getWindow().getDecorView(), name, hits);
        // Takes the first view showing the name; this fails if the name is not shown. The name
        // must sit inside a row whose root has the id rootView.
        View view = hits.get(0);
        while (view.getId() != R.id.rootView) view = (View) view.getParent();
        return view;
    }

    /**
     * Copies this user's addresses out while holding server.state's lock, in server order; callers
     * read the copy after the lock is released.
     */
    private List<MallState.Address> mine() {
        List<MallState.Address> out = new ArrayList<>();
        synchronized (server.state) {
            MallState.User user = server.state.byPhone(PHONE);
            for (MallState.Address a : server.state.addresses) if (a.userId.equals(user.id)) out.add(a);
        }
        return out;
    }

    /**
     * Returns the first of the user's addresses with that consignee name, or null when there is
     * none.
     */
    private MallState.Address addressOf(String name) {
        for (MallState.Address a : mine()) if (a.consigneeName.equals(name)) return a;
        return null;
    }
}
