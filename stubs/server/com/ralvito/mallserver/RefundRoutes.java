// Part of the stand-in of the mall's server: after-sales (money refunds, goods returns, booking refunds).
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvito.mallserver.MallState.Booking;
import com.ralvito.mallserver.MallState.Line;
import com.ralvito.mallserver.MallState.Order;
import com.ralvito.mallserver.MallState.Refund;
import com.ralvito.mallserver.MallState.User;

import java.util.ArrayList;
import java.util.List;

import static com.ralvito.mallserver.MallServer.fail;
import static com.ralvito.mallserver.MallServer.ok;
import static com.ralvito.mallserver.MallState.arr;
import static com.ralvito.mallserver.MallState.m;
import static com.ralvito.mallserver.MallState.num;
import static com.ralvito.mallserver.MallState.o;
import static com.ralvito.mallserver.MallState.s;
import static com.ralvito.mallserver.MallState.time;

/** appStatus: "1" applied, "2" accepted (a return then waits for the goods), "3" refunded, "4" closed. */
final class RefundRoutes {

    private RefundRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // GET: the user's after-sales, newest first.
        server.on("order/refund/userList/v1_1", call -> {
            User user = st.user(call);
            List<Refund> mine = new ArrayList<>();
            for (Refund r : MallState.newestFirst(st.refunds.values())) if (r.userId.equals(user.id)) mine.add(r);
            int pageNum = Math.max(1, num(call.get("pageNum"), 1));
            int pageSize = Math.max(1, num(call.get("pageSize"), 10));
            JsonArray items = new JsonArray();
            for (Refund r : MallState.page(mine, pageNum, pageSize)) {
                JsonArray goods = new JsonArray();
                for (Line line : r.lines) {
                    goods.add(o("showName", line.sku.showName(), "pic", line.sku.pics.isEmpty() ? "" : st.pic(line.sku.pics.get(0)),
                            "price", line.price.doubleValue(), "num", line.num));
                }
                JsonObject item = o("id", r.id, "code", r.type == 3 ? r.moid : r.orderId, "refundCode", r.code, "type", r.type,
                        "appStatus", r.appStatus, "payMoney", r.money.doubleValue(), "orderDetail", goods);
                if (r.type == 3) {
                    Booking b = st.bookings.get(r.moid);
                    item.add("serviceDetail", o("serviceName", "测量服务 " + b.sku.showName(),
                            "pic", b.sku.pics.isEmpty() ? "" : st.pic(b.sku.pics.get(0)), "num", b.count));
                }
                items.add(item);
            }
            return ok(o("more", pageNum * pageSize < mine.size(), "items", items));
        });

        // GET order/refund/detail/{refund code (or order id)}: a money refund.
        server.onPrefix("order/refund/detail/", call -> {
            Refund r = st.refund(st.user(call), call.rest);
            String finance = "3".equals(r.appStatus) ? "1" : "4".equals(r.appStatus) ? "2" : "0";
            return ok(o("refundCode", r.code, "createTime", time(r.created), "financeCheckStatus", finance,
                    "payType", "1".equals(r.payType) ? "支付宝" : "微信", "disagreeReason", "", "refundCause", r.cause,
                    "refundMoney", r.money.doubleValue(), "realRefundMoney", r.realMoney.doubleValue(),
                    "refundProducts", products(st, r), "logs", logs(r)));
        });

        // GET order/refund/orderService/getInfoByServiceCode/{booking id (or refund code)}: a booking refund.
        server.onPrefix("order/refund/orderService/getInfoByServiceCode/", call -> {
            Refund r = st.refund(st.user(call), call.rest);
            Booking b = st.bookings.get(r.moid);
            JsonArray schedule = new JsonArray();
            for (Object[] log : r.logs) schedule.add(time((Long) log[0]) + " " + log[1]);
            String status = "3".equals(r.appStatus) ? "2" : "4".equals(r.appStatus) ? "3" : "1";
            return ok(o("refundServiceCode", r.code, "refundStatus", status, "applyTime", time(r.created),
                    "serviceName", b == null ? "" : "测量服务 " + b.sku.showName(),
                    "pic", b == null || b.sku.pics.isEmpty() ? "" : st.pic(b.sku.pics.get(0)),
                    "num", String.valueOf(b == null ? 1 : b.count), "totalMoney", b == null ? 0.0 : b.total.doubleValue(),
                    "refundMoney", r.money.doubleValue(), "realRefundMoney", r.realMoney.doubleValue(), "scheduleInfo", schedule));
        });

        // Cancels a paid order that has not shipped, with a refund of what was paid (the older refund form sends
        // no cause: it has no field for one).
        server.on("order/refund/cancel", call -> {
            User user = st.user(call);
            Order order = st.order(user, call.get("orderCode"));
            if (order.status != 100) return fail(1, "当前订单状态不能申请退款");
            OrderRoutes.close(st, order, call.get("cancelCause").trim());
            return ok(o("refundCode", st.refund(user, order.id).code));
        });

        // Returns goods of a shipped or finished order.
        server.on("order/app/return/apply", call -> {
            User user = st.user(call);
            Order order = st.order(user, call.get("orderCode"));
            if (order.status != 99 && order.status != 98) return fail(1, "当前订单状态不能申请退货");
            if (call.get("returnReason").trim().isEmpty()) return fail(1, "请选择退货原因");
            for (Refund r : st.refunds.values()) {
                if (r.type == 2 && r.orderId.equals(order.id) && !"4".equals(r.appStatus)) return fail(1, "该订单已申请退货");
            }
            Refund r = st.newRefund(2, user.id, order.quote.pay, call.get("returnReason").trim());
            r.orderId = order.id;
            r.payType = order.payMethod;
            r.pics = call.get("returnPic");
            r.desc = call.get("returnDesc");
            r.lines.addAll(order.quote.lines);
            return ok(o("id", r.id));
        });

        // closeTime: while the goods are to be sent back, the time left of the 3 days from the approval (the last log).
        server.on("order/app/return/detail", call -> {
            Refund r = st.refund(st.user(call), call.get("id"));
            JsonArray logs = logs(r);
            Object closeTime = r.canDelivery ? Math.max(0, (Long) r.logs.get(r.logs.size() - 1)[0] + 3 * 86_400_000L - st.now())
                    : r.closed > 0 ? (Object) r.closed : null;
            return ok(o("returnCode", r.code, "appReturnStatus", r.appStatus, "canDelivery", r.canDelivery,
                    "applyTime", r.created, "closeTime", closeTime, "returnCause", r.cause,
                    "refundMoney", r.money.doubleValue(), "realRefundMoney", r.realMoney.doubleValue(),
                    "details", products(st, r), "logs", logs));
        });

        // Withdraws a return not yet refunded.
        server.on("order/app/return/invoke", call -> {
            Refund r = st.refund(st.user(call), call.get("id"));
            if (!"1".equals(r.appStatus) && !"2".equals(r.appStatus)) return fail(1, "当前状态不能撤销");
            r.appStatus = "4";
            r.canDelivery = false;
            r.closed = st.now();
            r.logs.add(new Object[]{r.closed, "您已撤销退货申请"});
            return ok(null);
        });

        // The return's shipping: allowed once the return is accepted.
        server.on("order/app/return/delivery", call -> {
            Refund r = st.refund(st.user(call), call.get("id"));
            if (!"2".equals(r.appStatus) || !r.canDelivery) return fail(1, "当前状态不能填写物流信息");
            if (call.get("logisticsNo").trim().isEmpty()) return fail(1, "请填写物流单号");
            String company = null;
            for (JsonElement c : arr(st.seed, "logisticsCompanies")) if (s(c, "code").equals(call.get("deliveryCode"))) company = s(c, "name");
            if (company == null) return fail(1, "请选择物流公司");
            r.logisticsNo = call.get("logisticsNo").trim();
            r.deliveryCode = call.get("deliveryCode");
            r.deliveryName = company;
            r.canDelivery = false;
            r.logs.add(new Object[]{st.now(), "商品已寄回（" + company + " " + r.logisticsNo + "），等待平台验收"});
            return ok(null);
        });

        server.on("order/app/return/company", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : arr(st.seed, "logisticsCompanies")) list.add(o("code", s(c, "code"), "name", s(c, "name")));
            return ok(list);
        });

        server.on("order/dict/return/reason", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : arr(st.seed, "returnReasons")) list.add(o("name", r.getAsString()));
            return ok(list);
        });
    }

    private static JsonArray products(MallState st, Refund r) {
        JsonArray out = new JsonArray();
        for (Line line : r.lines) {
            out.add(o("showName", line.sku.showName(), "pic", line.sku.pics.isEmpty() ? "" : st.pic(line.sku.pics.get(0)),
                    "price", m(line.price), "num", String.valueOf(line.num), "attrs", OrderRoutes.attributes(line.sku)));
        }
        return out;
    }

    /** Newest last, as kept; type 1 for every entry (the screens reverse the list themselves). */
    private static JsonArray logs(Refund r) {
        JsonArray out = new JsonArray();
        for (Object[] log : r.logs) out.add(o("type", 1, "time", log[0], "context", log[1], "indexList", new JsonArray()));
        return out;
    }
}
