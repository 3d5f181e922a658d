/*
 * Checks order creation and payment against a mall server whose state is seeded directly: before
 * each test the user signs in, gets a coupon grant valid for one day and a cart line with
 * installation. The first test buys from the cart, adds an address from the order screen, switches
 * the coupon on, off and on again while watching the total, then pays with Alipay twice, first
 * with an answer that backs out and then with a paid one. The second test seeds an unpaid order,
 * repays it from its details with WeChat and delivers WeChat's answers to the pay entry screen as
 * intents. The server is shut down after each test.
 */
package com.ralvito.jingxuan.order;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.address.AddressTest;
import com.ralvito.jingxuan.ui.activity.CreateOrderActivity;
import com.ralvito.jingxuan.ui.activity.PayResultActivity;
import com.ralvito.jingxuan.ui.activity.RepayActivity;
import com.ralvito.jingxuan.ui.adapter.tangram.OrderManagerItemView;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.viewmodel.CouponViewModel;
import com.ralvito.jingxuan.wxapi.WXPayEntryActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    private static final String PHONE = "13800000081";
    private MallServer server;
    /**
     * Short for server.state, set after sign-in.
     */
    private MallState st;
    private MallState.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        st = server.state;
        user = st.byPhone(PHONE);
        // The grant gives this user coupon c1 from now for 86_400_000 ms, which is 24 hours.
        MallState.Grant g = new MallState.Grant();
        g.couponNo = "G1";
        g.userId = user.id;
        g.coupon = st.coupons.get("c1");
        g.from = st.now();
        g.to = st.now() + 86_400_000L;
        st.grants.add(g);
        // One unit of sku 100401 at the sku's own price, added straight to the server's carts so
        // the cart screen finds it.
        MallState.CartLine line = new MallState.CartLine();
        line.id = 1;
        line.userId = user.id;
        line.cityId = "610100";
        line.sku = st.sku("100401");
        line.num = 1;
        line.initPrice = line.sku.price;
        line.needService = true; // with its installation
        st.carts.add(line);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void buyingFromTheCartWithACouponPricesItLessTheCouponAndPaysItOnlyWithAPaidAnswer() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "购物车");
        // Waits for the cart to list the seeded item before selecting all and going to pay.
        TestApp.until(() -> AppHost.texts(main).toString().contains("简约双人床"));
        main.findViewById(R.id.seleAll).performClick();
        main.findViewById(R.id.goPay).performClick();
        Activity order = AppHost.next(main);
        assertEquals(CreateOrderActivity.class, order.getClass());
        TextView total = order.findViewById(R.id.tvTotal);
        // Before any coupon is chosen the total is 2749.
        TestApp.until(() -> total.getText().toString().contains("2749"));
        // The coupon list's LiveData from the order screen's CouponViewModel; its value is set
        // once the list has loaded.
        LiveData<?> couponList = ViewModelProviders.of((FragmentActivity) order).get(CouponViewModel.class).getHpCouponListResult();
        TestApp.until(() -> couponList.getValue() != null);
        // The current value is kept so a later reload can be told apart by reference.
        Object listed = couponList.getValue();
        // an empty address book: the address is added from the order screen
        order.findViewById(R.id.orderAddress).performClick();
        Activity editor = AppHost.next(order);
        // AddressTest.fill enters name, phone, province, city, district and street; the editor is
        // expected to finish once saved.
        AddressTest.fill(editor, "张三", PHONE, new String[]{"陕西省", "西安市", "雁塔区"}, "科技路1号");
        TestApp.until(editor::isFinishing);
        TestApp.until(() -> couponList.getValue() != listed); // the coupons listed again for the address, before one is chosen
        TestApp.until(() -> order.findViewById(R.id.tvDiscountRole).getVisibility() == android.view.View.VISIBLE);

        // the coupon, then none after all, then the coupon again: each priced as chosen
        for (String priced : new String[]{"2649", "2749", "2649"}) {
            // Each pass opens the coupon dialog and taps its first row, switching the one coupon
            // on, off and on; with it 2749 drops by 100 to 2649.
            order.findViewById(R.id.clDiscount).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView coupons = dialog.findViewById(R.id.rvList);
            // The dialog's list fills asynchronously, so it waits for a row.
            TestApp.until(() -> coupons.getChildCount() > 0);
            coupons.getChildAt(0).performClick();
            dialog.findViewById(R.id.btnConfirm).performClick();
            TestApp.until(() -> total.getText().toString().contains(priced));
            Thread.sleep(1000); // the discount row takes one tap a second
        }

        // the first day offered for the installation: the goods' supply period, in days, from today
        ((RecyclerView) order.findViewById(R.id.rvGoodsList)).getChildAt(0).findViewById(R.id.tvServiceTime).performClick();
        // Confirms the time picker's default; the expected date is supplyCycle days after today,
        // as TestApp.daysAhead gives it.
        TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String first = TestApp.daysAhead(Integer.parseInt(st.sku("100401").goods.supplyCycle));

        order.findViewById(R.id.tvGoPay).performClick();
        // The order is the only one on the server once this wait ends, so the first value is it.
        TestApp.until(() -> !st.orders.isEmpty());
        MallState.Order made = st.orders.values().iterator().next();
        assertEquals(0, made.status); // WeChat is not installed here: the order stays unpaid
        // BigDecimal.equals also compares scale, so the pay amount must be exactly 2649.00 with
        // two decimals.
        assertEquals(new BigDecimal("2649.00"), made.quote.pay);
        assertEquals(first, made.quote.lines.get(0).installTime);
        assertEquals("陕西省西安市雁塔区科技路1号", made.address);
        // Using the coupon marks its grant used.
        assertTrue(st.grants.get(0).used);
        TestApp.until(st.carts::isEmpty); // bought from the cart: its line goes
        TestApp.until(() -> made.id.equals(App.Companion.getCachedToken())); // handed to WeChat, which isn't here

        // Alipay's stand-in answers as a user who backs out: the result says unpaid, with the time left to pay
        order.findViewById(R.id.clAliPay).performClick();
        Thread.sleep(1000); // 去支付 takes one tap a second
        order.findViewById(R.id.tvGoPay).performClick();
        TestApp.until(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        Activity unpaid = AppHost.next(order);
        assertEquals(PayResultActivity.class, unpaid.getClass());
        // The unpaid result shows how long is left before the order closes.
        TestApp.until(() -> AppHost.texts(unpaid).toString().contains("后订单将自动关闭"));
        assertTrue(AppHost.texts(unpaid).contains("支付失败"));
        assertEquals(0, made.status);
        assertEquals("1", made.payMethod);

        // paying again from the result, the test's own paid answer: the result says paid
        TestApp.click(unpaid, "重新支付");
        Activity repay = AppHost.next(unpaid);
        assertEquals(RepayActivity.class, repay.getClass());
        // The repay screen shows the order's pay amount, 2649.00.
        assertTrue(AppHost.texts(repay).contains("¥2649.00"));
        repay.findViewById(R.id.clAliPay).performClick();
        // Sets the next Alipay call to answer as paid, so it has to come before the pay tap.
        PayTask.payNext();
        repay.findViewById(R.id.tvGoPay).performClick();
        TestApp.until(() -> Shadows.shadowOf(repay).peekNextStartedActivity() != null);
        Activity paid = AppHost.next(repay);
        assertTrue(AppHost.texts(paid).contains("支付成功"));
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsDetailsAndWeChatsAnswerIsShown() throws Exception {
        // The order is built in server state, outside the app: one unit of sku 100101, priced by
        // the server's quote without a coupon, with a first track entry.
        JsonObject line = new JsonObject();
        line.addProperty("goodsSkuId", "100101");
        line.addProperty("num", "1");
        JsonArray goods = new JsonArray();
        goods.add(line);
        MallState.Order o = new MallState.Order();
        o.id = st.nextId("81");
        o.userId = user.id;
        o.quote = st.quote(user, st.lines(goods), "", null);
        o.created = st.now();
        o.track.add(new Object[]{o.created, "订单已提交，等待付款"});
        st.orders.put(o.id, o);

        Activity main = TestApp.startAtMain();
        TestApp.click(main, "我的");
        main.findViewById(R.id.waitPay).performClick();
        Activity orders = AppHost.next(main);
        TestApp.until(() -> AppHost.texts(orders).contains("去付款"));
        // The first order item in the list opens that order's details.
        AppHost.find(orders.getWindow().getDecorView(), OrderManagerItemView.class).performClick();
        Activity details = AppHost.next(orders);
        TestApp.until(() -> AppHost.texts(details).contains("去付款"));
        TestApp.click(details, "去付款");
        Activity repay = AppHost.next(details);
        assertEquals(RepayActivity.class, repay.getClass());
        repay.findViewById(R.id.tvGoPay).performClick(); // WeChat, the default; it isn't here to open
        // Pay method 0 marks the WeChat attempt on the order.
        TestApp.until(() -> "0".equals(o.payMethod));

        // A cancelled answer shows the failure screen.
        assertTrue(AppHost.texts(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)).contains("支付失败"));
        TestApp.runFor(1000); // the details reload on this answer too: let it land first
        server.payNotify(o.id); // WeChat Pay tells the mall, then WeChat returns to the app
        assertTrue(AppHost.texts(weChatAnswers(BaseResp.ErrCode.ERR_OK)).contains("支付成功"));
        TestApp.until(() -> !AppHost.texts(details).contains("去付款")); // the details reload: it is paid
    }

    /** WeChat's answer to a payment, delivered to WXPayEntryActivity as the WeChat app sends it. */
    private static Activity weChatAnswers(int errCode) throws Exception {
        // The PayResp is written into a Bundle that becomes the intent's extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The message extras carry the content, SDK version and sending package; the checksum is
        // computed by the SDK's own routine from those same three values, so it matches them.
        String content = "weixin://pay", wx = "com.tencent.mm";
        // AppHost.start launches the entry screen with this intent and returns it, so the caller
        // can read its texts.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, wx)));
    }
}
