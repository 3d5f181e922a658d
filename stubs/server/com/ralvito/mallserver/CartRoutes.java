// Part of the stand-in of the mall's server: marketing (the cart per user, coupons, new-user gift activities).
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvito.mallserver.MallState.CartLine;
import com.ralvito.mallserver.MallState.Coupon;
import com.ralvito.mallserver.MallState.Grant;
import com.ralvito.mallserver.MallState.Line;
import com.ralvito.mallserver.MallState.Sku;
import com.ralvito.mallserver.MallState.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralvito.mallserver.MallServer.fail;
import static com.ralvito.mallserver.MallServer.ok;
import static com.ralvito.mallserver.MallState.arr;
import static com.ralvito.mallserver.MallState.m;
import static com.ralvito.mallserver.MallState.num;
import static com.ralvito.mallserver.MallState.o;
import static com.ralvito.mallserver.MallState.s;

final class CartRoutes {

    private static final long DAY = 24 * 3600_000L;

    private CartRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // ---- cart

        // The user's cart lines, newest first; state 1 (isLosed "1") when the SKU can't be bought in the city.
        server.on("marketing/customercart/select", call -> {
            User user = st.user(call);
            boolean sells = st.sells(call.get("cityId"));
            JsonArray list = new JsonArray();
            for (CartLine line : MallState.newestFirst(st.carts)) {
                if (!line.userId.equals(user.id)) continue;
                Sku sku = line.sku;
                int state = sells && sku.sellable() ? 0 : 1;
                JsonArray attributes = new JsonArray();
                for (int i = 0; i < sku.goods.specs.size() && i < sku.values.size(); i++) {
                    attributes.add(o("name", sku.goods.specs.get(i), "type", 0, "value", sku.values.get(i), "unit", "", "necessary", 0));
                }
                list.add(o("num", line.num, "initPrice", line.initPrice.doubleValue(), "needService", line.needService ? "1" : "0",
                        "isLosed", state == 1 ? "1" : "0", "number", sku.stock, "price", sku.price.doubleValue(), "id", line.id,
                        "state", state, "boo", false, "pics", st.pics(sku.pics, true), "skuId", sku.id, "showName", sku.showName(),
                        "store", sku.stock, "userId", Long.parseLong(user.id), "goodsDetails", st.pic(sku.goods.detailPic),
                        "attributes", attributes, "spuId", sku.goods.id, "isCollection", user.favourites.contains(sku.id) ? 1 : 0,
                        "goodsInstallPrice", line.needService ? sku.goods.installPrice.doubleValue() : 0.0,
                        "isNeedService", line.needService));
            }
            return ok(list);
        });

        // Adds a SKU; a SKU already in the cart adds to its count and takes the new install choice. Never more than the stock.
        server.on("marketing/customercart/insert", call -> {
            User user = st.user(call);
            Sku sku = st.sku(call.get("skuId"));
            int num = num(call.get("num"), 0);
            if (num < 1) return fail(1, "商品数量不正确");
            if (!sku.sellable()) return fail(1, "该商品已售罄或已下架");
            boolean service = "1".equals(call.get("needService"));
            if (service && sku.goods.installService != 0) return fail(1, "该商品不提供安装服务");
            CartLine line = null;
            for (CartLine l : st.carts) if (l.userId.equals(user.id) && l.sku == sku) line = l;
            int total = num + (line == null ? 0 : line.num);
            if (total > sku.stock) return fail(1, "库存不足，最多可购买" + sku.stock + "件");
            if (line == null) {
                line = new CartLine();
                line.id = Integer.parseInt(st.nextId(""));
                line.userId = user.id;
                line.sku = sku;
                line.initPrice = sku.price;
                st.carts.add(line);
            }
            line.needService = service;
            line.num = total;
            line.cityId = call.get("cityId");
            return ok(null);
        });

        server.on("marketing/customercart/update", call -> {
            CartLine line = line(st, st.user(call), call.get("id"));
            int num = num(call.get("num"), 0);
            if (num < 1) return fail(1, "商品数量不正确");
            if (num > line.sku.stock) return fail(1, "库存不足，最多可购买" + line.sku.stock + "件");
            line.num = num;
            line.cityId = call.get("cityId");
            return ok(null);
        });

        // ids: the cart line ids, comma separated.
        server.on("marketing/customercart/delitems", call -> {
            User user = st.user(call);
            List<String> ids = Arrays.asList(call.get("ids").replace("[", "").replace("]", "").replace(" ", "").split(","));
            int removed = MallState.removeIf(st.carts, l -> l.userId.equals(user.id) && ids.contains(String.valueOf(l.id)));
            return removed == 0 ? fail(1, "购物车商品不存在") : ok(null);
        });

        // ---- coupons: receiveStatus 0 usable, 1 used, 2 expired

        server.on("marketing/coupon/receive/v120/applist", call -> {
            User user = st.user(call);
            int status = num(call.get("receiveStatus"), 0);
            List<Grant> mine = new ArrayList<>();
            for (Grant g : MallState.newestFirst(st.grants)) if (g.userId.equals(user.id) && st.couponStatus(g) == status) mine.add(g);
            return ok(o("allCategories", grants(st, mine)));
        });

        // The user's usable coupons that fit these goods (priced from the catalogue, not from the request).
        server.on("marketing/coupon/receive/v120/orderUseCoupon", call -> {
            User user = st.user(call);
            JsonElement goods = new JsonParser().parse(call.get("goodsApps").isEmpty() ? "[]" : call.get("goodsApps"));
            List<Line> lines = st.lines(goods.getAsJsonArray());
            BigDecimal total = st.quote(user, lines, "", null).goods;
            List<Grant> fit = new ArrayList<>();
            for (Grant g : MallState.newestFirst(st.grants)) {
                if (g.userId.equals(user.id) && st.couponStatus(g) == 0 && st.applies(g, lines, total)) fit.add(g);
            }
            return ok(o("allCategories", grants(st, fit)));
        });

        // errorCode 0 when there is something for the home page's coupon entry: a gift not yet
        // claimed, or (signed in) a coupon running out within three days.
        server.on("marketing/coupon/receive/v120/activity/soonexpire", call -> {
            User user = st.userOrNull(call);
            if (unclaimed(st, user) != null) return ok(null);
            if (user != null) {
                for (Grant g : st.grants) {
                    if (g.userId.equals(user.id) && st.couponStatus(g) == 0 && g.to - st.now() < 3 * DAY) return ok(null);
                }
            }
            return fail(1, "暂无优惠活动");
        });

        // The coupons of the new-user gift: the first activity, the one the gift screen claims.
        server.on("marketing/coupon/receive/v120/newUser/list", call -> {
            JsonArray list = new JsonArray();
            JsonObject activity = gift(st);
            for (JsonElement id : arr(activity, "coupons")) {
                Coupon c = st.coupons.get(id.getAsString());
                list.add(o("activityId", s(activity, "activityId"), "classTwo", c.scope, "couponName", c.name,
                        "denomination", m(c.denomination), "validateTimeStart", MallState.day(st.now()),
                        "validateTimeEnd", MallState.day(st.now() + c.days * DAY)));
            }
            return ok(list);
        });

        // Claims an activity's coupons, once per user.
        server.on("marketing/coupon/receive/v120/user/get", call -> {
            User user = st.user(call);
            JsonObject activity = null;
            for (JsonElement a : arr(st.seed, "presentActivities")) if (s(a, "activityId").equals(call.get("activityId"))) activity = a.getAsJsonObject();
            if (activity == null) return fail(1, "活动不存在");
            if (user.claimedActivities.contains(call.get("activityId"))) return fail(1, "您已领取过该礼包");
            user.claimedActivities.add(call.get("activityId"));
            for (JsonElement id : arr(activity, "coupons")) {
                Grant g = new Grant();
                g.couponNo = st.nextId("CP");
                g.userId = user.id;
                g.coupon = st.coupons.get(id.getAsString());
                g.activityId = call.get("activityId");
                g.from = st.now();
                g.to = st.now() + g.coupon.days * DAY;
                st.grants.add(g);
            }
            st.notify(user.id, "1", "领取成功", s(activity, "name") + "的优惠券已放入您的账户。", "");
            return ok(null);
        });

        // errorCode 0 while the user has not yet claimed the new-user gift.
        server.on("marketing/coupon/receive/v120/validate/user/get", call -> {
            JsonObject activity = unclaimed(st, st.user(call));
            return activity == null ? fail(1, "您已领取过新人礼包") : ok(null);
        });

        server.on("marketing/coupon/protocol/query", call -> ok(st.seed.get("couponProtocol").getAsString()));
    }

    private static JsonObject gift(MallState st) {
        return arr(st.seed, "presentActivities").get(0).getAsJsonObject();
    }

    private static JsonObject unclaimed(MallState st, User user) {
        JsonObject a = gift(st);
        return user == null || !user.claimedActivities.contains(s(a, "activityId")) ? a : null;
    }

    private static CartLine line(MallState st, User user, String id) {
        for (CartLine l : st.carts) if (l.userId.equals(user.id) && String.valueOf(l.id).equals(id)) return l;
        throw MallState.refuse("购物车商品不存在");
    }

    /** CouponListBean.data.allCategories entries. */
    static JsonArray grants(MallState st, List<Grant> list) {
        JsonArray out = new JsonArray();
        for (Grant g : list) {
            Coupon c = g.coupon;
            out.add(o("id", c.id, "classTwo", c.scope, "couponNo", g.couponNo, "couponName", c.name, "couponType", c.type,
                    "denomination", m(c.denomination), "useDesc", c.useDesc,
                    "stareToEnd", MallState.day(g.from).replace('-', '.') + "-" + MallState.day(g.to).replace('-', '.'),
                    "validateTimeStart", MallState.day(g.from), "validateTimeEnd", MallState.day(g.to),
                    "soonExpire", st.couponStatus(g) == 0 && g.to - st.now() < 3 * DAY ? "1" : "0",
                    "receiveId", g.couponNo, "receiveStatus", st.couponStatus(g),
                    "isChoosed", false, "selected", false, "showExplain", false));
        }
        return out;
    }
}
