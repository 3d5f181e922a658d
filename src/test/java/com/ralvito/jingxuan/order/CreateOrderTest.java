package com.ralvito.jingxuan.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.TestApp;
import com.ralvito.jingxuan.ui.activity.CreateOrderActivity;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;
import com.ralvito.mallserver.MallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    private static final String PHONE = "13800000081";
    private MallServer server;
    private MallState st;
    private MallState.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, PHONE);
        st = server.state;
        user = st.byPhone(PHONE);
        MallState.Address a = new MallState.Address();
        a.id = "A1";
        a.userId = user.id;
        a.consigneeName = "张三";
        a.consigneePhone = PHONE;
        a.area = "陕西省西安市雁塔区";
        a.address = "科技路1号";
        a.cityCode = "610100";
        a.isDefault = true;
        st.addresses.add(a);
        MallState.Grant g = new MallState.Grant();
        g.couponNo = "G1";
        g.userId = user.id;
        g.coupon = st.coupons.get("c1");
        g.from = st.now();
        g.to = st.now() + 86_400_000L;
        st.grants.add(g);
        MallState.CartLine line = new MallState.CartLine();
        line.id = 1;
        line.userId = user.id;
        line.cityId = "610100";
        line.sku = st.sku("100101");
        line.num = 1;
        line.initPrice = line.sku.price;
        st.carts.add(line);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void buyingFromTheCartWithACouponPricesItFromTheCatalogueLessTheCouponAndLeavesItUnpaid() throws Exception {
        Activity main = TestApp.startAtMain();
        TestApp.click(main, "购物车");
        TestApp.until(() -> AppHost.texts(main).toString().contains("北欧布艺沙发"));
        main.findViewById(R.id.seleAll).performClick();
        main.findViewById(R.id.goPay).performClick();
        Activity order = AppHost.next(main);
        assertEquals(CreateOrderActivity.class, order.getClass());
        TextView total = order.findViewById(R.id.tvTotal);
        TestApp.until(() -> total.getText().toString().contains("3999"));

        order.findViewById(R.id.clDiscount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.rvList);
        TestApp.until(() -> coupons.getChildCount() > 0);
        coupons.getChildAt(0).performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        TestApp.until(() -> total.getText().toString().contains("3899"));

        order.findViewById(R.id.tvGoPay).performClick();
        TestApp.until(() -> !st.orders.isEmpty());
        MallState.Order made = st.orders.values().iterator().next();
        assertEquals(0, made.status); // WeChat is not installed here: the order stays unpaid
        assertEquals(new BigDecimal("3899.00"), made.quote.pay);
        assertTrue(st.grants.get(0).used);
        TestApp.until(st.carts::isEmpty); // bought from the cart: its line goes
    }
}
