// Part of the stand-in of the mall's server: measurement and installation bookings, and the older appointment paths.
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvito.mallserver.MallState.Booking;
import com.ralvito.mallserver.MallState.Line;
import com.ralvito.mallserver.MallState.Order;
import com.ralvito.mallserver.MallState.Quote;
import com.ralvito.mallserver.MallState.Refund;
import com.ralvito.mallserver.MallState.ServiceInfo;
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
import static com.ralvito.mallserver.MallState.time;

/**
 * Measurement bookings ("32", booked and paid by the user) and installation services ("33", made when an order line
 * with installation is paid), plus the older appointment screens' order/orderserviceinfo/* paths.
 */
final class ServiceRoutes {

    private static final String MEASURE = "orderc/order/client/measure/user/";
    private static final String INSTALL = "orderc/order/client/install/user/";

    private ServiceRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // ---- measurement bookings: "0" to pay ... "6" measured, "7" quotation given, "8" closed

        // Prices a measurement visit for the first goods: deposit + measuring fee (preMeasurePrice).
        server.on(MEASURE + "prepare/v120", call -> {
            User user = st.user(call);
            List<Line> lines = st.lines(OrderRoutes.goodsInfos(call)).subList(0, 1);
            if (lines.get(0).sku.goods.measureService != 0) return fail(1, "该商品不支持测量服务");
            Quote q = st.quote(user, lines, "", null);
            q.stock = lines.get(0).sku.onSale;
            return ok(OrderRoutes.prepared(st, user, q, call.field("area"), 2));
        });

        // Books the visit: status "0" until paid; answers the payment parameters.
        server.on(MEASURE + "create/v120", call -> {
            User user = st.user(call);
            JsonObject b = call.json();
            OrderRoutes.checkMark(st, user, s(b, "markCode"));
            Sku sku = st.sku(s(b, "goodsSkuId"));
            if (sku.goods.measureService != 0) return fail(1, "该商品不支持测量服务");
            if (s(b, "appointmentTime").isEmpty()) return fail(1, "请选择服务时间");
            if (s(b, "userName").isEmpty() || s(b, "userTel").isEmpty() || s(b, "address").isEmpty()) return fail(1, "请填写服务地址");
            if (!st.serves(s(b, "areaCode"))) return fail(1, "当前区域暂不支持上门服务");
            Booking booking = st.newBooking("32", user.id, sku);
            booking.status = "0";
            booking.appointmentTime = s(b, "appointmentTime");
            booking.userName = s(b, "userName");
            booking.userTel = s(b, "userTel");
            booking.address = s(b, "address");
            booking.areaCode = s(b, "areaCode");
            booking.remarks = s(b, "remarks");
            booking.payMethod = s(b, "paymentMethod");
            booking.count = Math.max(1, num(s(b, "serviceNum"), 1));
            booking.earnest = sku.goods.earnestPrice;
            booking.price = sku.goods.measurePrice;
            booking.total = booking.earnest.add(booking.price);
            booking.records.add(new Object[]{st.now(), "预约单已提交，等待付款", "0", new ArrayList<String>()});
            return ok(st.payParams(booking.id, booking.total, booking.payMethod));
        });

        // Pays again for a booking still to be paid.
        server.on(MEASURE + "reCreate/v120", call -> {
            Booking booking = st.booking(st.user(call), call.get("moid"));
            if (!"0".equals(booking.status)) return fail(1, "预约单状态已变更，无需支付");
            booking.payMethod = call.get("paymentMethod");
            return ok(st.payParams(booking.id, booking.total, booking.payMethod));
        });

        server.on(MEASURE + "checkRemaindTime/v120", call -> {
            Booking booking = st.booking(st.user(call), call.get("moid"));
            long left = "0".equals(booking.status) ? Math.max(0, st.payDeadline(booking.created) - st.now()) : 0;
            return ok(o("countDown", left, "payPrice", m(booking.total)));
        });

        // The user's bookings (both kinds), newest first; status = a tab (GoodsServiceStatusClassification), absent = all.
        server.on(MEASURE + "subscribeList/v120", call -> {
            User user = st.user(call);
            String tab = call.get("status");
            JsonArray list = new JsonArray();
            for (Booking b : MallState.newestFirst(st.bookings.values())) {
                if (!b.userId.equals(user.id) || (!tab.isEmpty() && !"-1".equals(tab) && !tab.equals(tab(b)))) continue;
                list.add(o("moid", b.id, "status", b.status, "appointmentTime", b.appointmentTime, "goodsType", b.type,
                        "goodsTypeName", b.measure() ? "测量服务" : "安装服务", "serviceNum", String.valueOf(b.count),
                        "actualPrice", m(b.total), "skuId", b.sku.id));
            }
            return ok(list);
        });

        server.on(MEASURE + "subscribeDetail/v120", call -> {
            Booking b = st.booking(st.user(call), call.get("moid"));
            boolean designed = "6".equals(b.status) || "7".equals(b.status);
            return ok(o("moid", b.id, "status", b.status, "goodsType", b.type, "goodsTypeName", "测量服务",
                    "serviceNum", String.valueOf(b.count), "appointmentTime", b.appointmentTime, "userName", b.userName,
                    "userTel", b.userTel, "address", b.address, "remarks", b.remarks, "measurePrice", m(b.price),
                    "measureFinishTime", time(b.finished), "userWorkerName", b.workerName, "userWorkerTel", b.workerTel,
                    "workerFinishRemarks", b.workerRemarks, "orderTotalPrice", m(b.total), "actualPrice", m(b.total),
                    "paymentMethod", b.payMethod, "orderTime", time(b.created), "outTradeNo", b.flow, "payTime", time(b.paid),
                    "goodsDetails", OrderRoutes.goodsInfo(st, b.sku), "isHaveDesign", designed, "isHaveQuotation", designed,
                    "returnOrder", b.converted, "earnestPrice", m(b.earnest), "closedReason", b.closedReason,
                    "closedTime", time(b.closed)));
        });

        server.on(MEASURE + "measureRecode/v120", call -> {
            Booking b = st.booking(st.user(call), call.get("moid"));
            JsonArray records = new JsonArray();
            for (Object[] r : b.records) {
                records.add(o("progressTime", time((Long) r[0]), "progressInfo", r[1], "status", r[2],
                        "pics", st.pics(cast(r[3]), false)));
            }
            return ok(o("appointmentTime", b.appointmentTime, "goodsType", b.type, "goodsTypeName", "测量服务",
                    "measurePrice", m(b.price), "moid", b.id, "serviceNum", String.valueOf(b.count),
                    "userWorkerName", b.workerName, "userWorkerTel", b.workerTel, "measureRecordDetails", records));
        });

        // The design pictures, once the visit is measured.
        server.on(MEASURE + "checkDesign/v120", call -> {
            Booking b = measured(st, st.user(call), call.get("moid"));
            List<String> pics = new ArrayList<>(Arrays.asList("img/design-" + b.id + "-1.png", "img/design-" + b.id + "-2.png"));
            pics.addAll(b.sku.pics);
            return ok(st.pics(pics, false));
        });

        // The quotation: the booked SKU at catalogue prices, less the deposit.
        server.on(MEASURE + "checkQuotation/v120", call -> {
            User user = st.user(call);
            Booking b = measured(st, user, call.get("moid"));
            Quote q = st.quote(user, booked(st, b), "", b.earnest);
            JsonArray goods = new JsonArray();
            for (Line line : q.lines) {
                goods.add(o("id", line.sku.id, "num", String.valueOf(line.num), "showName", line.sku.showName(), "type", "1",
                        "price", m(line.price), "shopImageUrl", line.sku.pics.isEmpty() ? "" : st.pic(line.sku.pics.get(0)),
                        "priceAll", m(line.price.multiply(BigDecimal.valueOf(line.num))), "goodsInstallCost", m(line.sku.goods.installPrice),
                        "goodsInstallCostAll", m(line.installCost()), "goodsType", "1", "attrFormat", String.join(" ", line.sku.values),
                        "goodsSimpleAttributes", OrderRoutes.attributes(line.sku), "pics", st.pics(line.sku.pics, false)));
            }
            return ok(o("actualPrice", m(q.pay), "couponPrice", m(q.coupon), "earnestPrice", m(q.earnest), "measurePrice", m(b.price),
                    "freightPrice", m(q.freight), "installPrice", m(q.install), "orderTotalPrice", m(q.order),
                    "supplyGoodsPrice", m(q.goods), "goodsTotalPrice", m(q.goods), "designPrice", "0.00",
                    "measureAddress", o("address", b.address, "areaCode", b.areaCode, "userName", b.userName, "userTel", b.userTel),
                    "markCode", b.id, "goodsDetails", goods));
        });

        // The reasons a booking can be cancelled with (their codes are what cancelMeasureOrder takes).
        server.on("orderc/order/client/public/user/serverCloseReasons/v120", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : arr(st.seed, "cancelReasons")) list.add(o("code", s(r, "code"), "reason", s(r, "reason"), "selected", false));
            return ok(list);
        });

        // Cancel with a reason code before the visit is measured; a paid booking gets its money back.
        server.on(MEASURE + "cancelMeasureOrder/v120", call -> {
            User user = st.user(call);
            Booking b = st.booking(user, call.get("moid"));
            String reason = OrderRoutes.reason(st, call.get("code"));
            if (reason == null) return fail(1, "请选择取消原因");
            if (!b.measure() || num(b.status, 9) > 5) return fail(1, "当前预约不能取消");
            boolean paid = !"0".equals(b.status);
            b.status = "8";
            b.closed = st.now();
            b.closedReason = reason;
            b.records.add(new Object[]{b.closed, "预约已取消：" + reason, "8", new ArrayList<String>()});
            if (paid) {
                Refund r = st.newRefund(3, user.id, b.total, reason);
                r.moid = b.id;
                r.payType = b.payMethod;
            }
            return ok(null);
        });

        // Prices the order the measured booking turns into: the booked SKU, less the deposit and a coupon.
        server.on(MEASURE + "preMeasureToOrder/v120", call -> {
            User user = st.user(call);
            Booking b = measured(st, user, call.field("moid"));
            if (b.converted) return fail(1, "该预约已下单");
            Quote q = st.quote(user, booked(st, b), call.field("coupon"), b.earnest);
            JsonObject data = OrderRoutes.prepared(st, user, q, b.areaCode, 3);
            data.add("measureAddress", o("userName", b.userName, "userTel", b.userTel, "address", b.address));
            return ok(data);
        });

        // Makes that order (to pay), delivered to the booking's address; the booking is complete.
        server.on("orderc/order/client/order/user/measureCreateOrder/v120", call -> {
            User user = st.user(call);
            JsonObject body = call.json();
            OrderRoutes.checkMark(st, user, s(body, "markCode"));
            Booking b = measured(st, user, s(body, "moid"));
            if (b.converted) return fail(1, "该预约已下单");
            List<Line> lines = arr(body, "mcoGoods").size() > 0 ? st.lines(arr(body, "mcoGoods")) : booked(st, b);
            Quote q = st.quote(user, lines, s(body, "coupon"), b.earnest);
            Order order = OrderRoutes.create(st, user, q, b.userName, b.userTel, b.address, b.areaCode, s(body, "payMethod"), s(body, "remarks"));
            order.fromMoid = b.id;
            b.converted = true;
            b.orderId = order.id;
            if (!"7".equals(b.status)) st.advanceBooking(b.id, "7");
            return ok(st.payParams(order.id, q.pay, order.payMethod));
        });

        // ---- installation services ("serviceNum" is the service's id here)

        server.on(INSTALL + "userInstallOrderDetail/120", call -> {
            Booking b = install(st, st.user(call), call.get("serviceNum"));
            return ok(o("serviceNum", b.id, "status", b.status, "userName", b.userName, "userTel", b.userTel,
                    "userAddress", b.address, "remark", b.remarks, "appoStringmentTime", b.appointmentTime,
                    "serviceContent", "安装服务", "serviceCount", String.valueOf(b.count), "servicePrice", m(b.price),
                    "serviceRemark", b.workerRemarks, "finishTime", time(b.finished), "workerName", b.workerName,
                    "workerTel", b.workerTel, "orderPrice", m(b.total), "actrulPrice", m(b.total),
                    "payMethod", "1".equals(b.payMethod) ? "支付宝" : "微信", "createTime", time(b.created),
                    "transactionNum", b.flow, "payTime", time(b.paid),
                    "goodsVo", o("showName", b.sku.showName(), "pic", b.sku.pics.isEmpty() ? "" : st.pic(b.sku.pics.get(0)),
                            "price", m(b.sku.price), "mainAttr", b.sku.values.isEmpty() ? "" : b.sku.values.get(0),
                            "secondAttr", b.sku.values.size() < 2 ? "" : b.sku.values.get(1))));
        });

        server.on(INSTALL + "userInstallOrderProcess/120", call -> {
            Booking b = install(st, st.user(call), call.get("serviceNum"));
            JsonArray infos = new JsonArray();
            int n = 0;
            for (Object[] r : b.records) {
                infos.add(o("processName", r[1], "processNo", ++n, "processTime", time((Long) r[0]), "pics", st.pics(cast(r[3]), false)));
            }
            return ok(o("appointmentTime", b.appointmentTime, "orderNum", b.id, "serviceContent", "安装服务",
                    "serviceCount", String.valueOf(b.count), "servicePrice", m(b.price), "serviceType", "33",
                    "workerName", b.workerName, "workerTel", b.workerTel, "infos", infos));
        });

        // The user confirms the worker's finished installation.
        server.on(INSTALL + "userCompleteInstallOrder/120", call -> {
            Booking b = install(st, st.user(call), call.get("serviceNum"));
            if (!"5".equals(b.status)) return fail(1, "工人尚未完成安装");
            st.advanceBooking(b.id, "6");
            return ok(null);
        });

        // ---- the older appointment screens: status "1" to pay, "5" paid, others set by the screens (95 cancelled)

        MallServer.Route save = call -> {
            User user = st.user(call);
            if (call.get("appointmentTime").trim().isEmpty()) return fail(1, "请选择预约时间");
            if (call.get("consigneeName").trim().isEmpty() || call.get("address").trim().isEmpty()) return fail(1, "请填写服务地址");
            ServiceInfo info = new ServiceInfo();
            info.code = st.nextId("FW");
            info.userId = user.id;
            info.type = call.get("type").isEmpty() ? "0" : call.get("type");
            info.status = "1";
            info.goodsInfo = call.get("goodsInfo");
            info.payType = call.get("payType");
            info.consigneeName = call.get("consigneeName");
            info.consigneePhone = call.get("consigneePhone");
            info.area = call.get("area");
            info.address = call.get("address");
            info.appointmentTime = call.get("appointmentTime");
            info.remark = call.get("remark");
            info.money = MallState.dec(call.get("totalMoney"));
            info.created = info.updated = st.now();
            st.serviceInfos.put(info.code, info);
            return ok(servicePay(st, info, call.params.containsKey("wechat"), true));
        };
        server.on("order/orderserviceinfo/save", save);

        server.on("order/orderserviceinfo/pay", call -> {
            ServiceInfo info = serviceInfo(st, st.user(call), call.get("id"));
            if (!"1".equals(info.status)) return fail(1, "预约状态已变更，无需支付");
            info.payType = call.get("payType");
            return ok(servicePay(st, info, call.params.containsKey("wechat"), false));
        });

        server.on("order/orderserviceinfo/select", call -> {
            User user = st.user(call);
            List<ServiceInfo> mine = new ArrayList<>();
            for (ServiceInfo i : MallState.newestFirst(st.serviceInfos.values())) if (i.userId.equals(user.id)) mine.add(i);
            int pageNum = Math.max(1, num(call.get("pageNum"), 1));
            int pageSize = Math.max(1, num(call.get("pageSize"), 10));
            JsonArray items = new JsonArray();
            for (ServiceInfo i : MallState.page(mine, pageNum, pageSize)) {
                items.add(o("code", i.code, "type", i.type, "status", i.status, "createTime", time(i.created),
                        "goodsServiceInfo", serviceName(i), "payMoney", m(i.money)));
            }
            return ok(o("isMore", pageNum * pageSize < mine.size() ? 1 : 0, "items", items));
        });

        server.on("order/orderserviceinfo/selectbycode", call -> {
            ServiceInfo i = serviceInfo(st, st.user(call), call.get("code"));
            return ok(o("id", i.code, "code", i.code, "status", i.status, "goodsServiceInfo", serviceName(i), "serviceNum", "1",
                    "consigneeName", i.consigneeName, "consigneePhone", i.consigneePhone, "area", i.area, "address", i.address,
                    "appointmentTime", i.appointmentTime, "createTime", time(i.created), "updateTime", time(i.updated),
                    "payTime", time(i.paid), "payType", i.payType, "payMoney", i.money.doubleValue(), "remark", i.remark,
                    "cancelReason", i.cancelReason, "workerName", worker(st, i, "name"), "workerPhone", worker(st, i, "tel"),
                    "scheduleInfo", schedule(i), "goodsInfo", serviceGoods(i)));
        });

        // The measurement result of an appointment the worker has measured (status 30 or 90): the booked goods
        // and the measuring fee; before that an empty quotation.
        server.on("order/orderserviceinfo/selectwithquotationbycode", call -> {
            ServiceInfo i = serviceInfo(st, st.user(call), call.get("code"));
            JsonArray items = new JsonArray();
            JsonArray fees = new JsonArray();
            if ("30".equals(i.status) || "90".equals(i.status)) {
                for (JsonElement g : serviceGoods(i)) {
                    items.add(o("name", s(g, "showName"), "valueOne", s(g, "num"), "valueTwo", s(g, "initMoney")));
                }
                fees.add(o("name", "测量费", "valueTwo", m(i.money)));
            }
            return ok(o("quotation", o("data", items, "designPrice", fees)));
        });

        // Sets the status the screen chose (e.g. cancelling with a reason) and tells the user, linking to the appointments.
        server.on("order/orderserviceinfo/updatebyid", call -> {
            ServiceInfo i = serviceInfo(st, st.user(call), call.get("id"));
            if (call.get("status").isEmpty()) return fail(1, "缺少状态");
            i.status = call.get("status");
            i.cancelReason = call.get("cancelReason");
            i.updated = st.now();
            JsonArray steps = schedule(i);
            String step = steps.get(steps.size() - 1).getAsString();
            st.notify(i.userId, "3", "预约进度更新", "您的预约" + i.code + "：" + step.substring(step.indexOf('|') + 1),
                    MallState.APPOINTMENTS + i.code);
            return ok(null);
        });

        server.on("order/orderserviceinfo/deletebyid", call -> {
            ServiceInfo i = serviceInfo(st, st.user(call), call.get("id"));
            if ("1".equals(i.status) || "5".equals(i.status) || "10".equals(i.status)) return fail(1, "进行中的预约不能删除");
            st.serviceInfos.remove(i.code);
            return ok(null);
        });

        server.on("order/orderserviceinfo/gettime", call -> ok(st.now()));
    }

    /** The goods the older appointment screen sent (GoodsInfoModel list), each with the appointment's money. */
    private static JsonArray serviceGoods(ServiceInfo i) {
        JsonArray goods = new JsonArray();
        try {
            for (JsonElement g : new com.google.gson.JsonParser().parse(i.goodsInfo).getAsJsonArray()) {
                JsonObject copy = g.getAsJsonObject().deepCopy();
                copy.addProperty("serviceMoney", i.money.doubleValue());
                goods.add(copy);
            }
        } catch (RuntimeException notAList) {
            // no goods list sent
        }
        return goods;
    }

    /** The worker sent once the appointment is taken (10) or done (15..90): a seeded worker. */
    private static String worker(MallState st, ServiceInfo i, String field) {
        if (!Arrays.asList("10", "15", "20", "25", "30", "90").contains(i.status)) return "";
        JsonArray workers = arr(st.seed, "workers");
        return s(workers.get(Math.abs(i.code.hashCode()) % workers.size()), field);
    }

    /** The progress as "time|text", oldest first: submitted, paid, then the latest status. */
    private static JsonArray schedule(ServiceInfo i) {
        JsonArray out = new JsonArray();
        out.add(time(i.created) + "|预约已提交");
        if (i.paid > 0) out.add(time(i.paid) + "|支付成功，待平台派单");
        String text = "10".equals(i.status) ? "师傅已接单，待上门服务"
                : Arrays.asList("15", "20", "25", "30", "90").contains(i.status) ? "服务已完成"
                : Arrays.asList("94", "95", "96", "97", "98").contains(i.status) ? "预约已关闭" : null;
        if (text != null) out.add(time(i.updated) + "|" + text);
        return out;
    }

    /** The appointment's title: its goods' names and service, e.g. "北欧布艺沙发 浅灰 三人位 测量服务". */
    private static String serviceName(ServiceInfo i) {
        StringBuilder name = new StringBuilder();
        for (JsonElement g : serviceGoods(i)) {
            name.append(name.length() == 0 ? "" : "、").append(s(g, "showName"));
            if (!s(g, "serviceDetailsName").isEmpty()) name.append(' ').append(s(g, "serviceDetailsName"));
        }
        return name.toString();
    }

    /** GoodsServiceStatusClassification of a booking's status: 0 to pay, 1 to confirm, 2 taken, 3 done, 4 closed. */
    static String tab(Booking b) {
        if (b.measure()) return new String[]{"0", "1", "1", "1", "2", "1", "2", "3", "4"}[Math.min(8, num(b.status, 0))];
        return new String[]{"1", "1", "1", "2", "1", "3", "3"}[Math.min(6, num(b.status, 0))];
    }

    private static Booking measured(MallState st, User user, String moid) {
        Booking b = st.booking(user, moid);
        if (!b.measure() || (!"6".equals(b.status) && !"7".equals(b.status))) throw MallState.refuse("测量方案尚未提交");
        return b;
    }

    private static Booking install(MallState st, User user, String id) {
        Booking b = st.booking(user, id);
        if (b.measure()) throw MallState.refuse("安装单不存在");
        return b;
    }

    /** The booked SKU as one order line (with installation when the goods offers it). */
    private static List<Line> booked(MallState st, Booking b) {
        JsonArray goods = new JsonArray();
        goods.add(o("goodsSkuId", b.sku.id, "num", String.valueOf(b.count), "install", b.sku.goods.installService == 0 ? "1" : "0",
                "installTime", b.appointmentTime));
        return st.lines(goods);
    }

    private static ServiceInfo serviceInfo(MallState st, User user, String code) {
        ServiceInfo i = st.serviceInfos.get(code);
        if (i == null || !i.userId.equals(user.id)) throw MallState.refuse("预约不存在");
        return i;
    }

    /** payType "0" Alipay, "1" WeChat. Saved: {id, createTime, payData}; paying: the pay data itself. */
    private static JsonElement servicePay(MallState st, ServiceInfo info, boolean wechat, boolean saved) {
        JsonObject pay = st.payParams(info.code, info.money, wechat || "1".equals(info.payType) ? "0" : "1");
        JsonElement payData;
        if (pay.has("wxRes")) {
            JsonObject wx = pay.getAsJsonObject("wxRes");
            payData = o("appId", s(wx, "appid"), "partnerId", s(wx, "mch_id"), "prepayId", s(wx, "prepay_id"),
                    "nonceStr", s(wx, "nonce_str"), "timeStamp", s(wx, "timestamp"), "packageValue", "Sign=WXPay",
                    "sign", s(wx, "sign"), "extData", "");
        } else {
            payData = pay.get("aliRes");
        }
        return saved ? o("id", info.code, "createTime", time(info.created), "payData", payData) : payData;
    }

    @SuppressWarnings("unchecked")
    private static List<String> cast(Object o) {
        return (List<String>) o;
    }
}
