// Part of the stand-in of the mall's server: the first-generation order screens' own paths (MallApi.getOrderList,
// getOrderDetail, getLogisticsDetail), answered from the same orders as the current screens; they cancel, delete and
// confirm through the current paths (OrderRoutes).
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvito.mallserver.MallState.Line;
import com.ralvito.mallserver.MallState.Order;
import com.ralvito.mallserver.MallState.Refund;
import com.ralvito.mallserver.MallState.User;

import java.util.ArrayList;
import java.util.List;

import static com.ralvito.mallserver.MallServer.ok;
import static com.ralvito.mallserver.MallState.num;
import static com.ralvito.mallserver.MallState.o;
import static com.ralvito.mallserver.MallState.time;

/**
 * tradeState of the older screens: "1" to pay (0), "2" paid, to ship (100), "4" shipped (99), "5" finished (98),
 * "-2" cancelled unpaid (2), "-3" closed unpaid after the time to pay (3), "97" cancelled after payment (refundState
 * "1" refunding, "2" refunded).
 */
final class OlderOrderRoutes {

    private OlderOrderRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // tradeStatus "-1" all, else one tradeState; pageSize per page, isMore 1 while more follow.
        server.on("order/app/order/list", call -> {
            User user = st.user(call);
            String wanted = call.get("tradeStatus");
            List<Order> mine = new ArrayList<>();
            for (Order order : MallState.newestFirst(st.orders.values())) {
                if (!order.userId.equals(user.id) || order.deleted) continue;
                if (wanted.isEmpty() || "-1".equals(wanted) || wanted.equals(tradeState(order))) mine.add(order);
            }
            int pageNum = Math.max(1, num(call.get("pageNum"), 1));
            int pageSize = Math.max(1, num(call.get("pageSize"), 10));
            JsonArray items = new JsonArray();
            for (Order order : MallState.page(mine, pageNum, pageSize)) items.add(order(st, order));
            return ok(o("isMore", pageNum * pageSize < mine.size() ? 1 : 0, "pageNum", pageNum, "pageSize", pageSize,
                    "totalCount", mine.size(), "items", items));
        });

        server.on("order/app/order/detail", call -> ok(order(st, st.order(st.user(call), call.get("orderCode")))));

        // GET ?orderCode=: the order's logistics, newest first; status "3" once received.
        server.on("order/logistics/detail", call -> {
            Order order = st.order(st.user(call), call.get("orderCode"));
            JsonArray messages = new JsonArray();
            for (Object[] t : MallState.newestFirst(order.track)) messages.add(o("time", time((Long) t[0]), "context", t[1]));
            String state = order.status == 98 ? "3" : order.status == 99 ? "0" : "1";
            Line first = order.quote.lines.get(0);
            return ok(o("nu", order.courierNumber, "deliveryName", order.express, "status", state, "area", "",
                    "address", order.address, "pic", first.sku.pics.isEmpty() ? "" : st.pic(first.sku.pics.get(0)),
                    "workName", "", "workPhone", "", "messages", messages));
        });
    }

    static String tradeState(Order order) {
        switch (order.status) {
            case 0: return "1";
            case 100: return "2";
            case 99: return "4";
            case 98: return "5";
            case 3: return "-3";
            default: return order.paid > 0 ? "97" : "-2";
        }
    }

    /** OrderListModel.DataBean.ItemsBean and OrderDetailsModel.DataBean. */
    private static JsonObject order(MallState st, Order order) {
        JsonArray details = new JsonArray();
        boolean install = false;
        for (Line line : order.quote.lines) {
            install |= line.install;
            JsonArray attrs = new JsonArray();
            for (int i = 0; i < line.sku.values.size(); i++) {
                attrs.add(o("name", line.sku.goods.specs.get(i), "type", 0, "unit", "", "value", line.sku.values.get(i)));
            }
            details.add(o("id", String.valueOf(line.id), "orderCode", order.id, "showName", line.sku.showName(),
                    "skuId", Long.parseLong(line.sku.id), "skuNumber", line.num, "currentPrice", line.price.doubleValue(),
                    "pic2", line.sku.pics.isEmpty() ? "" : st.pic(line.sku.pics.get(0)), "attrs", attrs,
                    "installFlag", line.install ? "1" : "0"));
        }
        JsonObject item = o("orderCode", order.id, "tradeState", tradeState(order), "createTime", time(order.created),
                "payTime", order.paid > 0 ? time(order.paid) : "", "finishTime", time(order.finished), "closeTime", time(order.closed),
                "cancelCause", order.cancelReason, "consigneeName", order.userName, "consigneePhone", order.userTel,
                "area", "", "address", order.address, "payType", "1".equals(order.payMethod) ? "0" : "1",
                "actualPayment", order.quote.pay.doubleValue(), "goodsValue", order.quote.goods.doubleValue(),
                "transportMoney", order.quote.freight.doubleValue(), "totalFitMoney", order.quote.install.doubleValue(),
                "totalCoupon", order.quote.coupon.doubleValue(), "designMoney", 0.0, "whetherInstall", install ? "1" : "0",
                "serviceOrderFlag", "0", "expireTime", order.status == 0 ? Math.max(0, st.payDeadline(order.created) - st.now()) : 0,
                "orderDetails", details);
        if ("97".equals(tradeState(order))) {
            for (Refund r : st.refunds.values()) {
                if (r.type == 1 && r.orderId.equals(order.id)) {
                    item.addProperty("refundCode", r.code);
                    item.addProperty("refundState", "3".equals(r.appStatus) ? "2" : "1");
                }
            }
        }
        return item;
    }
}
