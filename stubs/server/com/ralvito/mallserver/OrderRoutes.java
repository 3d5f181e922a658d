// Part of the stand-in of the mall's server: goods orders, the older fill-order paths, and invoices.
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvito.mallserver.MallState.Address;
import com.ralvito.mallserver.MallState.Invoice;
import com.ralvito.mallserver.MallState.Line;
import com.ralvito.mallserver.MallState.Order;
import com.ralvito.mallserver.MallState.Quote;
import com.ralvito.mallserver.MallState.Refund;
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
import static com.ralvito.mallserver.MallState.refuse;
import static com.ralvito.mallserver.MallState.s;
import static com.ralvito.mallserver.MallState.time;

/**
 * Goods orders: prepare (prices and a markCode), create, pay, the five list tabs, details, cancel with a reason,
 * delete, confirm receipt, logistics. Status: 0 to pay, 100 paid/to ship, 99 shipped, 98 finished, 2 cancelled,
 * 3 closed unpaid after payTimeoutMinutes.
 */
final class OrderRoutes {

    private static final String ORDERS = "orderc/order/client/order/user/";
    private static final int PAGE = 10;

    private OrderRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // Prices a goods order before it is made: a @Body {userId, area, coupon, goodsInfos} or the
        // same as form fields (goodsInfos as JSON text). The markCode must come back with the create.
        server.on(ORDERS + "prepare/v120", call -> {
            User user = st.user(call);
            Quote q = st.quote(user, st.lines(goodsInfos(call)), call.field("coupon"), null);
            return ok(prepared(st, user, q, call.field("area"), 1));
        });

        // Makes the order from a prepare's markCode: status 0 (to pay), stock held, coupon used.
        server.on(ORDERS + "create/v120", call -> {
            User user = st.user(call);
            JsonObject b = call.json();
            checkMark(st, user, s(b, "markCode"));
            if (s(b, "userName").isEmpty() || s(b, "userTel").isEmpty() || s(b, "address").isEmpty()) return fail(1, "请填写收货地址");
            if (!st.sells(s(b, "area"))) return fail(1, "当前区域不可售");
            Quote q = st.quote(user, st.lines(arr(b, "goodsInfos")), s(b, "coupon"), null);
            Order order = create(st, user, q, s(b, "userName"), s(b, "userTel"), s(b, "address"), s(b, "area"),
                    s(b, "payMethod"), s(b, "remarks"));
            if (b.has("isCar") && b.get("isCar").getAsBoolean()) {
                MallState.removeIf(st.carts, l -> {
                    if (!l.userId.equals(user.id)) return false;
                    for (Line line : q.lines) if (line.sku == l.sku) return true;
                    return false;
                });
            }
            return ok(st.payParams(order.id, order.quote.pay, order.payMethod));
        });

        // Pays again for an order still to be paid (payment parameters for the chosen method).
        server.on(ORDERS + "pay/v120", call -> {
            Order order = st.order(st.user(call), call.get("id"));
            if (order.status != 0) return fail(1, "订单状态已变更，无需支付");
            order.payMethod = call.get("payMethod");
            return ok(st.payParams(order.id, order.quote.pay, order.payMethod));
        });

        // Time left to pay (ms) and the amount.
        server.on(ORDERS + "payPre/v120", call -> {
            Order order = st.order(st.user(call), call.get("id"));
            long left = order.status == 0 ? Math.max(0, st.payDeadline(order.created) - st.now()) : 0;
            return ok(o("countDown", left, "payPrice", m(order.quote.pay)));
        });

        // The five order tabs: all, to pay (0), to ship (100), to receive (99), finished (98); 10 per page.
        final int[][] tabs = {{}, {0}, {100}, {99}, {98}};
        final String[] names = {"all", "waitPaid", "waitSend", "waitReceiving", "finish"};
        for (int i = 0; i < names.length; i++) {
            final int[] wanted = tabs[i];
            server.on(ORDERS + names[i] + "/v120", call -> {
                User user = st.user(call);
                List<Order> mine = new ArrayList<>();
                for (Order order : MallState.newestFirst(st.orders.values())) {
                    if (!order.userId.equals(user.id) || order.deleted) continue;
                    boolean match = wanted.length == 0;
                    for (int w : wanted) match |= order.status == w;
                    if (match) mine.add(order);
                }
                JsonArray list = new JsonArray();
                for (Order order : MallState.page(mine, num(call.get("pageNum"), 1), PAGE)) {
                    JsonArray infos = new JsonArray();
                    int count = 0;
                    for (Line line : order.quote.lines) {
                        count += line.num;
                        infos.add(o("goodsPrice", m(line.price), "goodsNum", String.valueOf(line.num), "goodsInfo", goodsInfo(st, line.sku)));
                    }
                    list.add(o("id", order.id, "status", order.status, "price", m(order.quote.pay), "orderTime", time(order.created),
                            "num", String.valueOf(count), "orderDetailsInfos", infos));
                }
                return ok(o("data", list));
            });
        }

        server.on(ORDERS + "details/v120", call -> ok(details(st, st.order(st.user(call), call.get("id")))));

        // Cancel with a reason code: unpaid -> closed (stock and coupon back); paid, not shipped ->
        // closed with a money refund.
        server.on(ORDERS + "cancel/v120", call -> {
            User user = st.user(call);
            Order order = st.order(user, call.get("id"));
            String reason = reason(st, call.get("code"));
            if (reason == null) return fail(1, "请选择取消原因");
            if (order.status != 0 && order.status != 100) return fail(1, "当前订单状态不能取消");
            close(st, order, reason);
            return ok(null);
        });

        server.on(ORDERS + "delete/v120", call -> {
            Order order = st.order(st.user(call), call.get("id"));
            if (order.status != 2 && order.status != 3 && order.status != 98) return fail(1, "当前订单不能删除");
            order.deleted = true;
            return ok(null);
        });

        server.on(ORDERS + "confirmFinish/v120", call -> {
            Order order = st.order(st.user(call), call.get("id"));
            if (order.status != 99) return fail(1, "订单尚未发货，不能确认收货");
            order.status = 98;
            order.finished = st.now();
            order.track.add(new Object[]{order.finished, "您已确认收货，交易完成"});
            return ok(null);
        });

        // The order's events and logistics, newest first.
        server.on(ORDERS + "logistics/v120", call -> {
            Order order = st.order(st.user(call), call.get("id"));
            JsonArray infos = new JsonArray();
            for (Object[] t : MallState.newestFirst(order.track)) infos.add(o("processMessage", t[1], "processTime", time((Long) t[0])));
            Sku first = order.quote.lines.get(0).sku;
            return ok(o("address", order.address, "infos", infos, "distributionMethod", "1", "express", order.express,
                    "courierNumber", order.courierNumber, "pic", first.pics.isEmpty() ? "" : st.pic(first.pics.get(0))));
        });

        server.on("orderc/order/client/public/user/closeReasons/v120", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : arr(st.seed, "cancelReasons")) list.add(o("code", s(r, "code"), "reason", s(r, "reason"), "selected", false));
            return ok(list);
        });

        // The same reasons for the older screens ({name}); code and reason are there too.
        server.on("order/refund/apply/3", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : arr(st.seed, "cancelReasons")) list.add(o("name", s(r, "reason"), "code", s(r, "code"), "reason", s(r, "reason")));
            return ok(list);
        });

        // ---- the older fill-order screen: receiveOrdersStr = [{skuId, skuNumber, installNumber}]

        server.on("order/app/order/calculate", call -> {
            User user = st.user(call);
            Quote q = st.quote(user, st.lines(new JsonParser().parse(call.get("receiveOrdersStr")).getAsJsonArray()), call.get("couponId"), null);
            return ok(o("totalAssistMoney", 0.0, "transportMoney", q.freight.doubleValue(), "designMoney", 0.0,
                    "actualPayment", q.pay.doubleValue(), "couponMoney", q.coupon.doubleValue(), "measureMoney", 0.0,
                    "goodPayment", q.goods.doubleValue(), "totalFitMoney", q.install.doubleValue(), "deposit", 0.0));
        });

        // The preview: the goods with their install choice, the address asked for (or the default one) and the price.
        server.on("order/app/order/prepare", call -> {
            User user = st.user(call);
            Quote q = st.quote(user, st.lines(new JsonParser().parse(call.get("receiveOrdersStr")).getAsJsonArray()), "", null);
            JsonArray products = new JsonArray();
            for (Line line : q.lines) {
                JsonArray attrs = new JsonArray();
                for (String v : line.sku.values) attrs.add(o("value", v, "unit", ""));
                products.add(o("skuId", line.sku.id, "showName", line.sku.showName(), "unit", line.sku.goods.unit,
                        "pic", line.sku.pics.isEmpty() ? "" : st.pic(line.sku.pics.get(0)), "currentPrice", line.price.doubleValue(),
                        "skuNumber", line.num, "installFlag", line.sku.goods.installService,
                        "installNumber", line.installs, "installMoney", line.sku.goods.installPrice.doubleValue(),
                        "supplyPeriodDay", num(line.sku.goods.supplyCycle, 0), "attrs", attrs));
            }
            Address address = st.defaultAddress(user);
            for (Address a : st.addresses) if (a.id.equals(call.get("addressId")) && a.userId.equals(user.id)) address = a;
            JsonObject data = o("price", o("goodPayment", q.goods.doubleValue(), "couponMoney", 0.0), "products", products);
            if (address != null) data.add("userAddress", o("addressId", address.id, "consigneeName", address.consigneeName,
                    "consigneePhone", address.consigneePhone, "area", address.area, "address", address.address, "cityCode", address.cityCode));
            return ok(data);
        });

        // payType here: "0" Alipay, "1" WeChat.
        server.on("order/app/order/create", call -> {
            User user = st.user(call);
            Address address = null;
            for (Address a : st.addresses) if (a.id.equals(call.get("addressId")) && a.userId.equals(user.id)) address = a;
            if (address == null) return fail(1, "请选择收货地址");
            if (!st.sells(address.cityCode)) return fail(1, "当前区域不可售");
            List<Line> lines = st.lines(new JsonParser().parse(call.get("receiveOrdersStr")).getAsJsonArray());
            String fit = call.get("fitTime"); // the older screen's day, as milliseconds; 0 without installation
            for (Line line : lines) line.installTime = fit.matches("[1-9][0-9]*") ? MallState.day(Long.parseLong(fit)) : "";
            Quote q = st.quote(user, lines, call.get("couponId"), null);
            String payMethod = "0".equals(call.get("payType")) ? "1" : "0";
            Order order = create(st, user, q, address.consigneeName, address.consigneePhone, address.area + address.address,
                    address.cityCode, payMethod, call.get("remark"));
            JsonObject pay = st.payParams(order.id, q.pay, payMethod);
            return ok(o("orderCode", order.id, "createTime", time(order.created), "actualPayment", q.pay.doubleValue(),
                    "aliPayData", pay.has("aliRes") ? pay.get("aliRes").getAsString() : "", "wxPayData", wxPayData(pay)));
        });

        server.on("order/productOrder/userGotoPay", call -> {
            Order order = st.order(st.user(call), call.get("orderCode"));
            if (order.status != 0) return fail(1, "订单状态已变更，无需支付");
            order.payMethod = "0".equals(call.get("payType")) ? "1" : "0";
            JsonObject pay = st.payParams(order.id, order.quote.pay, order.payMethod);
            return ok(o("aliPayData", pay.has("aliRes") ? pay.get("aliRes").getAsString() : "", "wxPayData", wxPayData(pay)));
        });

        // ---- invoices: paid orders not yet invoiced; drawing one marks them

        server.on("order/invoice/showOrderForInvoice", call -> {
            User user = st.user(call);
            List<Order> open = new ArrayList<>();
            for (Order order : MallState.newestFirst(st.orders.values())) {
                if (order.userId.equals(user.id) && !order.deleted && !order.invoiced && order.paid > 0 && order.status != 2) open.add(order);
            }
            JsonArray items = new JsonArray();
            for (Order order : MallState.page(open, num(call.get("pageNum"), 1), Math.max(1, num(call.get("pageSize"), 20)))) {
                items.add(invoiceOrder(st, order));
            }
            return ok(o("items", items));
        });

        // The user's invoices, newest first; the money is the sum of its orders' payments.
        server.on("order/invoice/showInvoices", call -> {
            User user = st.user(call);
            List<Invoice> mine = new ArrayList<>();
            for (Invoice invoice : MallState.newestFirst(st.invoices)) if (invoice.userId.equals(user.id)) mine.add(invoice);
            JsonArray items = new JsonArray();
            for (Invoice invoice : MallState.page(mine, num(call.get("pageNum"), 1), Math.max(1, num(call.get("pageSize"), 10)))) {
                BigDecimal money = BigDecimal.ZERO;
                long first = Long.MAX_VALUE, last = 0;
                for (String id : invoice.orderIds) {
                    Order order = st.orders.get(id);
                    money = money.add(order.quote.pay);
                    first = Math.min(first, order.created);
                    last = Math.max(last, order.created);
                }
                JsonObject item = o("id", invoice.id, "invoiceState", "0", "invoiceMoney", money.doubleValue(),
                        "orderNumber", String.valueOf(invoice.orderIds.size()), "timeRange", time(first) + "至" + time(last),
                        "createTime", time(invoice.time));
                for (String field : new String[]{"invoiceTittle", "taxNumber", "invoiceContent", "customerAnnotation",
                        "consigneeName", "consigneePhone", "receiveAddress"}) {
                    item.addProperty(field, invoice.fields.containsKey(field) ? invoice.fields.get(field) : "");
                }
                items.add(item);
            }
            return ok(o("items", items));
        });

        // The orders one invoice covers, in the shape of the orders offered for invoicing.
        server.on("order/invoice/showOrderByInvoiceId", call -> {
            User user = st.user(call);
            Invoice found = null;
            for (Invoice invoice : st.invoices) if (invoice.id.equals(call.get("invoiceId")) && invoice.userId.equals(user.id)) found = invoice;
            if (found == null) return fail(1, "发票不存在");
            JsonArray items = new JsonArray();
            for (String id : found.orderIds) items.add(invoiceOrder(st, st.orders.get(id)));
            return ok(o("items", items));
        });

        server.on("order/invoice/drawInvoice", call -> {
            User user = st.user(call);
            List<String> ids = new ArrayList<>(Arrays.asList(call.get("oiIdsStr").replace(" ", "").split(",")));
            ids.remove("");
            if (ids.isEmpty()) return fail(1, "请选择要开票的订单");
            for (String id : ids) {
                Order order = st.order(user, id);
                if (order.invoiced || order.paid == 0 || order.status == 2) return fail(1, "订单" + id + "不能开票");
            }
            if (call.get("invoiceTittle").trim().isEmpty()) return fail(1, "请填写发票抬头");
            if ("1".equals(call.get("ownerType")) && call.get("taxNumber").trim().isEmpty()) return fail(1, "请填写纳税人识别号");
            if (call.get("consigneeName").trim().isEmpty() || !MallState.isPhone(call.get("consigneePhone"))
                    || call.get("receiveAddress").trim().isEmpty()) return fail(1, "请填写收票人信息");
            Invoice invoice = new Invoice();
            invoice.id = st.nextId("FP");
            invoice.userId = user.id;
            invoice.time = st.now();
            invoice.orderIds.addAll(ids);
            invoice.fields.putAll(call.params);
            st.invoices.add(invoice);
            for (String id : ids) st.orders.get(id).invoiced = true;
            return ok(null);
        });
    }

    /** An order as the invoice screens show it: its lines and what was paid. */
    static JsonObject invoiceOrder(MallState st, Order order) {
        JsonArray details = new JsonArray();
        for (Line line : order.quote.lines) {
            JsonArray attrs = new JsonArray();
            for (int i = 0; i < line.sku.values.size(); i++) {
                attrs.add(o("name", line.sku.goods.specs.get(i), "type", 0, "unit", "", "value", line.sku.values.get(i)));
            }
            details.add(o("id", String.valueOf(line.id), "orderCode", order.id, "showName", line.sku.showName(),
                    "skuId", Long.parseLong(line.sku.id), "skuNumber", line.num, "currentPrice", line.price.doubleValue(),
                    "pic2", line.sku.pics.isEmpty() ? "" : st.pic(line.sku.pics.get(0)), "attrs", attrs,
                    "createTime", time(order.created), "installFlag", line.install ? "1" : "0"));
        }
        return o("id", order.id, "goodsActuallyValue", order.quote.pay.doubleValue(), "orderDetails", details, "select", false);
    }

    static JsonArray goodsInfos(MallServer.Call call) {
        JsonElement infos = call.json().get("goodsInfos");
        if (infos == null && !call.get("goodsInfos").isEmpty()) infos = new JsonParser().parse(call.get("goodsInfos"));
        return infos != null && infos.isJsonArray() ? infos.getAsJsonArray() : new JsonArray();
    }

    static void checkMark(MallState st, User user, String markCode) {
        if (!markCode.isEmpty() && !user.id.equals(st.marks.get(markCode))) throw refuse("订单信息已过期，请重新下单");
    }

    /** Makes an order to be paid: stock taken, coupon used. */
    static Order create(MallState st, User user, Quote q, String name, String tel, String address, String area,
                        String payMethod, String remarks) {
        if (!q.stock) throw refuse("商品库存不足");
        Order order = new Order();
        order.id = st.nextId("81");
        order.userId = user.id;
        order.quote = q;
        order.userName = name;
        order.userTel = tel;
        order.address = address;
        order.area = area;
        order.payMethod = payMethod == null ? "" : payMethod;
        order.remarks = remarks == null ? "" : remarks;
        order.created = st.now();
        order.status = 0;
        for (Line line : q.lines) line.sku.stock -= line.num;
        if (q.grant != null) {
            q.grant.used = true;
            q.grant.orderId = order.id;
        }
        order.track.add(new Object[]{order.created, "订单已提交，等待付款"});
        st.orders.put(order.id, order);
        return order;
    }

    /** Closes an order: unpaid -> stock and coupon back; paid -> a money refund of what was paid. */
    static void close(MallState st, Order order, String reason) {
        boolean paid = order.status == 100;
        order.status = 2;
        order.closed = st.now();
        order.cancelReason = reason;
        order.track.add(new Object[]{order.closed, "订单已取消：" + reason});
        if (!paid) {
            st.release(order);
            return;
        }
        for (Line line : order.quote.lines) line.sku.stock += line.num;
        Refund r = st.newRefund(1, order.userId, order.quote.pay, reason);
        r.orderId = order.id;
        r.payType = order.payMethod;
        r.lines.addAll(order.quote.lines);
    }

    /** A cancel reason by its code, or by its text as the older order screens send it. */
    static String reason(MallState st, String code) {
        for (JsonElement r : arr(st.seed, "cancelReasons")) if (s(r, "code").equals(code) || s(r, "reason").equals(code)) return s(r, "reason");
        return null;
    }

    /** GoodsInfoBean: showName, pics, goodsSimpleAttributes, earnestPrice. */
    static JsonObject goodsInfo(MallState st, Sku sku) {
        return o("showName", sku.showName(), "pics", st.pics(sku.pics, false), "goodsSimpleAttributes", attributes(sku),
                "earnestPrice", m(sku.goods.earnestPrice));
    }

    static JsonArray attributes(Sku sku) {
        JsonArray out = new JsonArray();
        for (String v : sku.values) out.add(o("value", v, "unit", ""));
        return out;
    }

    /**
     * PrepareOrderBean: the prices three ways (top-level for changing a measured booking into an
     * order, preparePrice for goods, preMeasurePrice for bookings), the goods, flags and a markCode.
     */
    static JsonObject prepared(MallState st, User user, Quote q, String area, int orderType) {
        String mark = Long.toHexString(Double.doubleToLongBits(Math.random()));
        st.marks.put(mark, user.id);
        boolean sale = orderType == 2 ? st.serves(area) : st.sells(area);
        JsonArray goods = new JsonArray();
        for (Line line : q.lines) {
            Sku sku = line.sku;
            long cycle = num(sku.goods.supplyCycle, 7);
            StringBuilder values = new StringBuilder();
            for (String v : sku.values) values.append(values.length() == 0 ? "" : " ").append(v);
            goods.add(o("orderType", orderType, "hintInfo", sku.sellable() ? "" : "库存不足", "install", line.install ? "1" : "0",
                    "serviceTime", line.installTime, "goodsInstallCost", m(sku.goods.installPrice),
                    "goodsInstallCostAll", m(line.installCost()),
                    "goodsSimpleAttributes", attributes(sku), "attributesValueName", values.toString(),
                    "earnestPrice", m(sku.goods.earnestPrice),
                    "goodsSimpleSupplyPeriod", o("startDate", cycle / 2, "endDate", cycle),
                    "id", sku.id, "installName", "安装服务", "measureName", "测量服务", "num", line.num, "number", sku.id,
                    "price", m(line.price), "showName", sku.showName(), "type", String.valueOf(sku.goods.type()), "pics", st.pics(sku.pics, false),
                    "stock", sku.sellable() && sku.stock >= line.num));
        }
        BigDecimal earnest = q.lines.get(0).sku.goods.earnestPrice, measure = q.lines.get(0).sku.goods.measurePrice;
        JsonObject data = o("actualPrice", m(q.pay), "couponPrice", m(q.coupon), "earnestPrice", m(orderType == 2 ? earnest : q.earnest),
                "measurePrice", m(orderType == 2 ? measure : BigDecimal.ZERO), "freightPrice", m(q.freight), "installPrice", m(q.install),
                "orderTotalPrice", m(q.order), "supplyGoodsPrice", m(q.goods), "goodsTotalPrice", m(q.goods), "designPrice", "0.00",
                "markCode", mark, "isSale", sale, "area", sale, "canSale", sale, "stock", q.stock, "isStock", q.stock,
                "goodsDetails", goods,
                "preparePrice", o("orderPrice", m(q.order), "deductionFreightPrice", "0.00", "deductionInstallPrice", "0.00",
                        "deductionPrice", m(q.coupon), "payPrice", m(q.pay), "totalFreightPrice", m(q.freight),
                        "totalInstallPrice", m(q.install), "totalPrice", m(q.goods)),
                "preMeasurePrice", o("actualPrice", m(earnest.add(measure)), "earnestPrice", m(earnest),
                        "measurePrice", m(measure), "orderTotalPrice", m(earnest.add(measure))));
        return data;
    }

    /** MyOrderDetailsResp.data. */
    static JsonObject details(MallState st, Order order) {
        Quote q = order.quote;
        JsonArray details = new JsonArray();
        JsonArray services = new JsonArray();
        for (Line line : q.lines) {
            BigDecimal install = line.installCost();
            details.add(o("goodsInfo", goodsInfo(st, line.sku), "goodsOrderDetails", o("goodsNum", String.valueOf(line.num),
                    "goodsPrice", m(line.price), "haveInstall", line.install, "haveMeasure", false, "installPrice", m(install),
                    "measurePrice", "0.00", "measureNum", "0")));
            if (line.install) {
                services.add(o("serviceTime", line.installTime, "serviceType", "33", "serviceName", "安装服务",
                        "serviceNumber", String.valueOf(line.installs), "servicePrice", m(install), "serviceTimeFormat", line.installTime));
            }
        }
        Object[] last = order.track.get(order.track.size() - 1);
        long left = order.status == 0 ? Math.max(0, st.payDeadline(order.created) - st.now()) : 0;
        return o("logisticsInfo", o("distributionMethod", "1", "express", order.express, "courierNumber", order.courierNumber,
                        "currentTime", time((Long) last[0]), "currentTimeFormat", time((Long) last[0]), "currentMessage", last[1]),
                "particulars", o("closeTime", time(order.closed), "countDownTime", left, "finishTime", time(order.finished),
                        "flow", order.flow, "id", order.id, "orderTime", time(order.created),
                        "payMethod", order.paid > 0 ? order.payMethod : "", "payTime", time(order.paid), "sendTime", time(order.sent)),
                "priceInfo", o("deductionFreightPrice", "0.00", "deductionInstallPrice", "0.00", "deductionPrice", m(q.coupon),
                        "orderPrice", m(q.order), "paymentPrice", m(q.pay), "totalFreightPrice", m(q.freight),
                        "totalInstallPrice", m(q.install), "totalPrice", m(q.goods), "deductionEarnestPrice", m(q.earnest),
                        "totalDesignPrice", "0.00"),
                "receivingInfo", o("remarks", order.remarks, "userAddress", order.address, "userName", order.userName,
                        "userTel", order.userTel),
                "id", order.id, "status", order.status, "cancelReason", order.cancelReason, "details", details,
                "serviceInfos", services);
    }

    private static JsonObject wxPayData(JsonObject pay) {
        if (!pay.has("wxRes")) return null;
        JsonObject wx = pay.getAsJsonObject("wxRes");
        return o("appId", s(wx, "appid"), "partnerId", s(wx, "mch_id"), "prepayId", s(wx, "prepay_id"),
                "nonceStr", s(wx, "nonce_str"), "timeStamp", s(wx, "timestamp"), "packageValue", "Sign=WXPay",
                "sign", s(wx, "sign"), "extData", "");
    }
}
