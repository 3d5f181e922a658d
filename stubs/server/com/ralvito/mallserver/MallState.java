// Part of the stand-in of the mall's server: the catalogue read from mall-seed.json and everything the requests change.
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MallState {

    /** A request the server turns down: answered as {errorCode: code, message, success: false}. */
    public static class Refused extends RuntimeException {
        public final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refused refuse(String message) {
        return new Refused(1, message);
    }

    // ------------------------------------------------------------------ catalogue (from the seed)

    public static class Province { public String id, name; public final List<City> cities = new ArrayList<>(); }

    public static class City {
        public String id, name, letter, longitude, latitude;
        public Province province;
        public final List<District> districts = new ArrayList<>();
    }

    public static class District { public String id, name; public City city; }

    public static class Category {
        public int id;
        public String name, descr, pic;
        public Category parent;
        public final List<Category> sons = new ArrayList<>();

        boolean contains(Category other) {
            for (Category c = other; c != null; c = c.parent) if (c == this) return true;
            return false;
        }
    }

    public static class Brand { public String id, name; }

    public static class Goods {
        public int id, sales, measureService, installService, sendService;
        public String name, unit, supplyCycle, buyInstructions, detailPic, goodsType;
        public boolean recommended;
        public Category category;
        public Brand brand;
        public BigDecimal installPrice, measurePrice, earnestPrice;
        public JsonArray attributes, packings, parts, services;
        public final List<String> specs = new ArrayList<>();
        public final List<Sku> skus = new ArrayList<>();

        /** The SKU a list shows for this goods: the first one that can be bought. */
        Sku main() {
            for (Sku s : skus) if (s.sellable()) return s;
            return skus.get(0);
        }

        /** The SKUs' type: 34 (custom made) for goods that offer both measuring and installation, else 1. */
        int type() {
            return measureService == 0 && installService == 0 ? 34 : 1;
        }
    }

    public static class Sku {
        public String id;
        public Goods goods;
        public BigDecimal price, marketPrice;
        public int stock;
        public boolean onSale;
        public final List<String> values = new ArrayList<>();
        public final List<String> pics = new ArrayList<>();

        public String showName() {
            StringBuilder name = new StringBuilder(goods.name);
            for (String v : values) name.append(' ').append(v);
            return name.toString();
        }

        boolean sellable() {
            return onSale && stock > 0;
        }
    }

    public static class Coupon {
        public String id, name, type, scope, useDesc;
        public BigDecimal denomination, minAmount;
        public int days;
        public final List<Integer> classIds = new ArrayList<>();
    }

    public static class Store {
        public String id, name, cityId, districtId, position, coordinate, supplierId, phone;
        public final List<Integer> goods = new ArrayList<>();
    }

    public final JsonObject seed;
    public final Map<String, Province> provinces = new LinkedHashMap<>();
    public final Map<String, City> cities = new LinkedHashMap<>();
    public final Map<String, District> districts = new LinkedHashMap<>();
    public final List<String> sellCities = new ArrayList<>();
    public final List<String> serviceCities = new ArrayList<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final List<Category> topCategories = new ArrayList<>();
    public final Map<String, Brand> brands = new LinkedHashMap<>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Sku> skus = new LinkedHashMap<>();
    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    public final List<Store> stores = new ArrayList<>();

    // ------------------------------------------------------------------ what requests change

    public static class User {
        public String id, phone, nickName = "", headPic = "", sex = "", openIdApp = "", unionId = "";
        public final List<String> claimedActivities = new ArrayList<>();
        public final List<String> favourites = new ArrayList<>();
    }

    public static class Sms { public String code; public long time; }

    public static class Address {
        public String id, userId, consigneeName, consigneePhone, area, address, cityCode;
        public boolean isDefault;
    }

    public static class CartLine {
        public int id;
        public String userId, cityId;
        public Sku sku;
        public int num;
        public BigDecimal initPrice;
        public boolean needService;
    }

    /** A coupon a user holds. */
    public static class Grant {
        public String couponNo, userId, orderId = "", activityId;
        public Coupon coupon;
        public long from, to;
        public boolean used;
    }

    public static class Line {
        public int id;
        public Sku sku;
        public int num, installs; // installs: how many of the num are installed (0 without installation)
        public BigDecimal price;
        public boolean install;
        public String installTime = "";

        /** The installation charged on this line: the goods' installation price for each installed piece. */
        public BigDecimal installCost() {
            return sku.goods.installPrice.multiply(BigDecimal.valueOf(installs));
        }
    }

    /** Prices worked out from the catalogue for some lines, a coupon and a deposit already paid. */
    public static class Quote {
        public List<Line> lines;
        public BigDecimal goods = BigDecimal.ZERO, install = BigDecimal.ZERO, freight = BigDecimal.ZERO,
                coupon = BigDecimal.ZERO, earnest = BigDecimal.ZERO, order = BigDecimal.ZERO, pay = BigDecimal.ZERO;
        public Grant grant;
        public boolean stock = true;
    }

    public static class Order {
        public String id, userId, userName = "", userTel = "", address = "", area = "", remarks = "", payMethod = "",
                flow = "", cancelReason = "", fromMoid = "", express = "", expressCode = "", courierNumber = "";
        public int status;
        public long created, paid, sent, finished, closed;
        public Quote quote;
        public boolean deleted, invoiced;
        /** Logistics and order events, oldest first: {time, message}. */
        public final List<Object[]> track = new ArrayList<>();
    }

    /** A measurement booking (type "32") or an installation service (type "33"). */
    public static class Booking {
        public String id, type, userId, status, appointmentTime = "", userName = "", userTel = "", address = "",
                areaCode = "", remarks = "", payMethod = "", flow = "", closedReason = "", workerName = "",
                workerTel = "", workerRemarks = "", orderId = "";
        public Sku sku;
        public int count = 1;
        public BigDecimal price = BigDecimal.ZERO, earnest = BigDecimal.ZERO, total = BigDecimal.ZERO;
        public long created, paid, closed, finished;
        public boolean converted;
        /** Progress entries, oldest first: {time, text, status, pictures}. */
        public final List<Object[]> records = new ArrayList<>();

        boolean measure() {
            return "32".equals(type);
        }
    }

    /** A refund of money (type 1), a return of goods (type 2) or a refund of a booking (type 3). */
    public static class Refund {
        public String id, code, userId, orderId = "", moid = "", cause = "", appStatus = "1", payType = "",
                logisticsNo = "", deliveryName = "", deliveryCode = "", pics = "", desc = "";
        public int type;
        public BigDecimal money = BigDecimal.ZERO, realMoney = BigDecimal.ZERO;
        public long created, closed;
        public boolean canDelivery;
        public final List<Line> lines = new ArrayList<>();
        /** {time, text}, oldest first. */
        public final List<Object[]> logs = new ArrayList<>();
    }

    public static class Message {
        public int id;
        public String userId, type, title, remarks, url;
        public long time;
    }

    public static class Invoice {
        public String id, userId;
        public long time;
        public final List<String> orderIds = new ArrayList<>();
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    /** An appointment made through the older appointment screens (order/orderserviceinfo/*). */
    public static class ServiceInfo {
        public String code, userId, type, status, goodsInfo, payType, consigneeName, consigneePhone, area, address,
                appointmentTime, remark = "", cancelReason = "";
        public BigDecimal money = BigDecimal.ZERO;
        public long created, paid, updated;
    }

    public String baseUrl = "http://127.0.0.1/";
    public long clockOffset;
    public final Map<String, String> captchas = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<CartLine> carts = new ArrayList<>();
    public final List<Grant> grants = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Booking> bookings = new LinkedHashMap<>();
    public final Map<String, Refund> refunds = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Invoice> invoices = new ArrayList<>();
    public final Map<String, ServiceInfo> serviceInfos = new LinkedHashMap<>();
    /** A message's link to the older appointments' list (AppointmentNotesActivity), the one route the app has for them. */
    static final String APPOINTMENTS = "jx://ralvito.com/apponitmentManager/serviceApponitmentDetails?id=";
    public final Map<String, byte[]> files = new HashMap<>();
    /** markCode from a prepare -> the user it was issued to. */
    public final Map<String, String> marks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    MallState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement p : arr(seed, "regions")) {
            Province province = new Province();
            province.id = s(p, "id");
            province.name = s(p, "name");
            provinces.put(province.id, province);
            for (JsonElement c : arr(p.getAsJsonObject(), "cities")) {
                City city = new City();
                city.id = s(c, "id");
                city.name = s(c, "name");
                city.letter = s(c, "letter");
                city.longitude = s(c, "longitude");
                city.latitude = s(c, "latitude");
                city.province = province;
                province.cities.add(city);
                cities.put(city.id, city);
                for (JsonElement d : arr(c.getAsJsonObject(), "districts")) {
                    District district = new District();
                    district.id = s(d, "id");
                    district.name = s(d, "name");
                    district.city = city;
                    city.districts.add(district);
                    districts.put(district.id, district);
                }
            }
        }
        for (JsonElement e : arr(seed, "sellCities")) sellCities.add(e.getAsString());
        for (JsonElement e : arr(seed, "serviceCities")) serviceCities.add(e.getAsString());
        for (JsonElement e : arr(seed, "categories")) topCategories.add(category(e.getAsJsonObject(), null));
        for (JsonElement e : arr(seed, "brands")) {
            Brand brand = new Brand();
            brand.id = s(e, "id");
            brand.name = s(e, "name");
            brands.put(brand.id, brand);
        }
        for (JsonElement e : arr(seed, "goods")) {
            JsonObject g = e.getAsJsonObject();
            Goods goods = new Goods();
            goods.id = g.get("id").getAsInt();
            goods.name = s(g, "name");
            goods.unit = s(g, "unit");
            goods.supplyCycle = s(g, "supplyCycle");
            goods.buyInstructions = s(g, "buyInstructions");
            goods.detailPic = s(g, "detailPic");
            goods.goodsType = s(g, "goodsType");
            goods.sales = g.has("sales") ? g.get("sales").getAsInt() : 0;
            goods.recommended = g.has("recommended") && g.get("recommended").getAsBoolean();
            goods.category = categories.get(g.get("classId").getAsInt());
            goods.brand = brands.get(s(g, "brandId"));
            goods.measureService = g.get("measureService").getAsInt();
            goods.installService = g.get("installService").getAsInt();
            goods.sendService = g.get("sendService").getAsInt();
            goods.installPrice = dec(s(g, "installPrice"));
            goods.measurePrice = dec(s(g, "measurePrice"));
            goods.earnestPrice = dec(s(g, "earnestPrice"));
            goods.attributes = arr(g, "attributes");
            goods.packings = arr(g, "packings");
            goods.parts = arr(g, "parts");
            goods.services = arr(g, "services");
            for (JsonElement spec : arr(g, "specs")) goods.specs.add(spec.getAsString());
            for (JsonElement k : arr(g, "skus")) {
                JsonObject o = k.getAsJsonObject();
                Sku sku = new Sku();
                sku.id = s(o, "id");
                sku.goods = goods;
                sku.price = dec(s(o, "price"));
                sku.marketPrice = dec(s(o, "marketPrice"));
                sku.stock = o.get("stock").getAsInt();
                sku.onSale = !o.has("onSale") || o.get("onSale").getAsBoolean();
                for (JsonElement v : arr(o, "values")) sku.values.add(v.getAsString());
                for (JsonElement v : arr(o, "pics")) sku.pics.add(v.getAsString());
                goods.skus.add(sku);
                skus.put(sku.id, sku);
            }
            this.goods.put(goods.id, goods);
        }
        for (JsonElement e : arr(seed, "coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon coupon = new Coupon();
            coupon.id = s(o, "id");
            coupon.name = s(o, "name");
            coupon.type = s(o, "type");
            coupon.scope = s(o, "scope");
            coupon.useDesc = s(o, "useDesc");
            coupon.denomination = dec(s(o, "denomination"));
            coupon.minAmount = dec(s(o, "minAmount"));
            coupon.days = o.get("days").getAsInt();
            for (JsonElement c : arr(o, "classIds")) coupon.classIds.add(c.getAsInt());
            coupons.put(coupon.id, coupon);
        }
        for (JsonElement e : arr(seed, "stores")) {
            Store store = new Store();
            store.id = s(e, "id");
            store.name = s(e, "name");
            store.cityId = s(e, "cityId");
            store.districtId = s(e, "districtId");
            store.position = s(e, "position");
            store.coordinate = s(e, "coordinate");
            store.supplierId = s(e, "supplierId");
            store.phone = s(e, "phone");
            for (JsonElement g : arr(e.getAsJsonObject(), "goods")) store.goods.add(g.getAsInt());
            stores.add(store);
        }
    }

    private Category category(JsonObject o, Category parent) {
        Category category = new Category();
        category.id = o.get("id").getAsInt();
        category.name = s(o, "name");
        category.descr = s(o, "descr");
        category.pic = s(o, "pic");
        category.parent = parent;
        categories.put(category.id, category);
        for (JsonElement e : arr(o, "son")) category.sons.add(category(e.getAsJsonObject(), category));
        return category;
    }

    // ------------------------------------------------------------------ lookups

    /** The city of a city or district code, or null. */
    public City city(String code) {
        if (code == null) return null;
        City city = cities.get(code);
        if (city != null) return city;
        District district = districts.get(code);
        if (district != null) return district.city;
        for (City c : cities.values()) if (c.name.equals(code)) return c;
        return null;
    }

    public boolean sells(String code) {
        City city = city(code);
        return city != null && sellCities.contains(city.id);
    }

    public boolean serves(String code) {
        City city = city(code);
        return city != null && serviceCities.contains(city.id);
    }

    public Sku sku(String id) {
        Sku sku = skus.get(id);
        if (sku == null) throw refuse("商品不存在或已下架");
        return sku;
    }

    /** The caller, from the token the app sends; refused with 9527 (the app's "log in again") otherwise. */
    public User user(MallServer.Call call) {
        String id = tokens.get(call.token);
        if (id == null) throw new Refused(9527, "登录已失效，请重新登录");
        return users.get(id);
    }

    /** The caller if logged in, else null. */
    public User userOrNull(MallServer.Call call) {
        String id = tokens.get(call.token);
        return id == null ? null : users.get(id);
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public Order order(User user, String id) {
        Order order = orders.get(id);
        if (order == null || order.deleted || !order.userId.equals(user.id)) throw refuse("订单不存在");
        return order;
    }

    public Booking booking(User user, String id) {
        Booking booking = bookings.get(id);
        if (booking == null || !booking.userId.equals(user.id)) throw refuse("预约单不存在");
        return booking;
    }

    public Refund refund(User user, String codeOrId) {
        for (Refund r : refunds.values()) {
            if (r.userId.equals(user.id) && (r.code.equals(codeOrId) || r.id.equals(codeOrId)
                    || r.orderId.equals(codeOrId) || r.moid.equals(codeOrId))) return r;
        }
        throw refuse("售后单不存在");
    }

    public Address defaultAddress(User user) {
        Address any = null;
        for (Address a : addresses) {
            if (!a.userId.equals(user.id)) continue;
            if (a.isDefault) return a;
            any = a;
        }
        return any;
    }

    // ------------------------------------------------------------------ sign-in codes

    public String captchaFor(String tag) {
        String code = captchas.get(tag);
        if (code == null) {
            code = digits(4);
            captchas.put(tag, code);
        }
        return code;
    }

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public String issueSms(String phone) {
        if (!isPhone(phone)) throw refuse("请输入正确的手机号");
        Sms last = sms.get(phone);
        if (last != null && now() - last.time < 60_000L) throw refuse("验证码已发送，请60秒后再试");
        Sms code = new Sms();
        code.code = digits(6);
        code.time = now();
        sms.put(phone, code);
        return code.code;
    }

    /** Checks and uses up the SMS code sent to the phone. */
    public void useSms(String phone, String code) {
        if (code == null || code.trim().isEmpty()) throw refuse("请输入短信验证码");
        Sms sent = sms.get(phone);
        if (sent == null || !sent.code.equals(code.trim())) throw refuse("验证码错误");
        if (now() - sent.time > 5 * 60_000L) throw refuse("验证码已过期，请重新获取");
        sms.remove(phone);
    }

    public User newUser(String phone) {
        User user = new User();
        user.id = String.valueOf(20000 + users.size() + 1);
        user.phone = phone;
        users.put(user.id, user);
        notify(user.id, "1", "欢迎来到精选家居", "注册成功，新人礼包已为您准备好，快去领取吧。", "");
        return user;
    }

    public String login(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.id);
        return token;
    }

    private String digits(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(random.nextInt(10));
        return out.toString();
    }

    // ------------------------------------------------------------------ prices

    /**
     * Order lines from the app's goods list: {goodsSkuId, num, install, installTime} (the current screens)
     * or {skuId, skuNumber, installNumber} (the older fill-order screen).
     */
    public List<Line> lines(JsonArray goodsInfos) {
        List<Line> lines = new ArrayList<>();
        if (goodsInfos == null || goodsInfos.size() == 0) throw refuse("请选择商品");
        for (JsonElement e : goodsInfos) {
            JsonObject o = e.getAsJsonObject();
            Line line = new Line();
            line.id = ++seq;
            line.sku = sku(o.has("goodsSkuId") ? s(o, "goodsSkuId") : s(o, "skuId"));
            line.num = num(o.has("num") ? s(o, "num") : s(o, "skuNumber"), 0);
            if (line.num < 1) throw refuse("商品数量不正确");
            line.install = o.has("install") ? "1".equals(s(o, "install")) : num(s(o, "installNumber"), 0) > 0;
            if (line.install && line.sku.goods.installService != 0) line.install = false;
            line.installs = line.install ? Math.min(num(s(o, "installNumber"), line.num), line.num) : 0;
            line.installTime = s(o, "installTime");
            line.price = line.sku.price;
            lines.add(line);
        }
        return lines;
    }

    /** Sums the lines from the catalogue prices, then takes off a deposit already paid and a coupon. */
    public Quote quote(User user, List<Line> lines, String couponNo, BigDecimal earnest) {
        Quote q = new Quote();
        q.lines = lines;
        for (Line line : lines) {
            BigDecimal n = BigDecimal.valueOf(line.num);
            q.goods = q.goods.add(line.price.multiply(n));
            q.install = q.install.add(line.installCost());
            if (!line.sku.sellable() || line.sku.stock < line.num) q.stock = false;
        }
        JsonObject freight = seed.getAsJsonObject("freight");
        if (q.goods.compareTo(dec(s(freight, "freeOver"))) < 0) q.freight = dec(s(freight, "fee"));
        q.order = q.goods.add(q.install).add(q.freight);
        q.earnest = earnest == null ? BigDecimal.ZERO : earnest.min(q.order);
        if (couponNo != null && !couponNo.isEmpty() && !"0".equals(couponNo)) {
            Grant grant = null;
            for (Grant g : grants) if (g.couponNo.equals(couponNo) && g.userId.equals(user.id)) grant = g;
            if (grant == null || couponStatus(grant) != 0 || !applies(grant, lines, q.goods)) throw refuse("优惠券不可用");
            q.grant = grant;
            q.coupon = grant.coupon.denomination.min(q.order.subtract(q.earnest));
        }
        q.pay = q.order.subtract(q.earnest).subtract(q.coupon);
        return q;
    }

    /** 0 usable, 1 used, 2 expired. */
    public int couponStatus(Grant grant) {
        if (grant.used) return 1;
        return now() > grant.to ? 2 : 0;
    }

    public boolean applies(Grant grant, List<Line> lines, BigDecimal goodsTotal) {
        BigDecimal base = BigDecimal.ZERO;
        for (Line line : lines) {
            boolean inScope = grant.coupon.classIds.isEmpty();
            for (Integer classId : grant.coupon.classIds) {
                Category c = categories.get(classId);
                if (c != null && c.contains(line.sku.goods.category)) inScope = true;
            }
            if (inScope) base = base.add(line.price.multiply(BigDecimal.valueOf(line.num)));
        }
        return base.signum() > 0 && base.compareTo(grant.coupon.minAmount) >= 0 && goodsTotal.signum() > 0;
    }

    /** What the app hands to Alipay (aliRes) or WeChat (wxRes) for paying this amount. */
    public JsonObject payParams(String id, BigDecimal amount, String payMethod) {
        JsonObject data = o("id", id);
        String nonce = Long.toHexString(random.nextLong());
        if ("1".equals(payMethod)) {
            data.addProperty("aliRes", "app_id=stand-in&method=alipay.trade.app.pay&biz_content="
                    + "{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + m(amount) + "\"}&sign=" + nonce);
        } else {
            data.add("wxRes", o("appid", "stand-in", "mch_id", "stand-in", "prepay_id", "wx" + id + nonce,
                    "nonce_str", nonce, "timestamp", String.valueOf(now() / 1000), "sign", Long.toHexString(random.nextLong())));
        }
        return data;
    }

    // ------------------------------------------------------------------ changes made by the others (payment, warehouse, staff)

    public String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** The payment provider's notice for a goods order, a booking or an older appointment. */
    public boolean paid(String id, String payMethod) {
        Order order = orders.get(id);
        if (order != null && order.status == 0) {
            order.status = 100;
            order.paid = now();
            if (!payMethod.isEmpty()) order.payMethod = payMethod;
            order.flow = "PAY" + order.id + order.paid % 100000;
            order.track.add(new Object[]{order.paid, "订单已支付，等待仓库发货"});
            for (Line line : order.quote.lines) {
                if (!line.install) continue;
                Booking install = newBooking("33", order.userId, line.sku);
                install.orderId = order.id;
                install.count = line.installs;
                install.price = line.installCost();
                install.total = install.price;
                install.appointmentTime = line.installTime;
                install.userName = order.userName;
                install.userTel = order.userTel;
                install.address = order.address;
                install.areaCode = order.area;
                install.remarks = order.remarks;
                install.payMethod = order.payMethod;
                install.flow = order.flow;
                install.paid = order.paid;
                install.status = "0";
                install.records.add(new Object[]{now(), "生成安装单，待平台确认", "0", new ArrayList<String>()});
            }
            notify(order.userId, "2", "订单支付成功", "您的订单" + order.id + "已支付成功，我们将尽快为您发货。", "");
            return true;
        }
        Booking booking = bookings.get(id);
        if (booking != null && "0".equals(booking.status)) {
            booking.status = "1";
            booking.paid = now();
            if (!payMethod.isEmpty()) booking.payMethod = payMethod;
            booking.flow = "PAY" + booking.id + booking.paid % 100000;
            booking.records.add(new Object[]{now(), "支付成功，待平台确认", "1", new ArrayList<String>()});
            notify(booking.userId, "3", "预约成功", "您的测量预约" + booking.id + "已支付，平台将尽快为您确认。", "");
            return true;
        }
        ServiceInfo info = serviceInfos.get(id);
        if (info != null && "1".equals(info.status)) {
            info.status = "5";
            info.paid = now();
            notify(info.userId, "3", "预约成功", "您的预约" + info.code + "已支付，平台将尽快为您派单。", APPOINTMENTS + info.code);
            return true;
        }
        return false;
    }

    public boolean ship(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.status != 100) return false;
        JsonObject company = arr(seed, "logisticsCompanies").get(0).getAsJsonObject();
        order.status = 99;
        order.sent = now();
        order.express = s(company, "name");
        order.expressCode = s(company, "code");
        order.courierNumber = s(company, "code") + order.id + (order.sent % 1000);
        City city = city(order.area);
        order.track.add(new Object[]{order.sent, "仓库已发货，" + order.express + " 运单号 " + order.courierNumber});
        order.track.add(new Object[]{order.sent + 1, "快件已到达" + (city == null ? "" : city.name) + "转运中心"});
        notify(order.userId, "2", "订单已发货", "您的订单" + order.id + "已由" + order.express + "发出。", "");
        return true;
    }

    public Booking newBooking(String type, String userId, Sku sku) {
        Booking booking = new Booking();
        booking.id = nextId("32".equals(type) ? "52" : "53");
        booking.type = type;
        booking.userId = userId;
        booking.sku = sku;
        booking.created = now();
        bookings.put(booking.id, booking);
        return booking;
    }

    public boolean advanceBooking(String id, String status) {
        Booking b = bookings.get(id);
        if (b == null || status == null || status.equals(b.status)) return false;
        b.status = status;
        JsonArray workers = arr(seed, "workers");
        JsonObject worker = workers.get(Math.abs(b.id.hashCode()) % workers.size()).getAsJsonObject();
        List<String> pics = new ArrayList<>();
        String text;
        if (b.measure()) {
            String[] texts = {"待付款", "支付成功，待平台确认", "平台已确认，待派单", "已派单，待工人接单",
                    "工人已接单，待上门测量", "工人已取消，待平台重新派单", "测量完成，待平台提交方案", "方案与报价单已提交", "服务关闭"};
            text = texts[Math.max(0, Math.min(8, num(status, 0)))];
            if ("4".equals(status)) {
                b.workerName = s(worker, "name");
                b.workerTel = s(worker, "tel");
            }
            if ("6".equals(status) || "7".equals(status)) {
                b.finished = b.finished == 0 ? now() : b.finished;
                b.workerRemarks = "已完成测量，尺寸与现场照片已上传";
                pics.add("img/measure-" + b.id + ".png");
            }
            if ("8".equals(status)) b.closed = now();
        } else {
            String[] texts = {"生成安装单，待平台确认", "已确认，待派单", "已派单，待工人接单", "工人已接单，安装中",
                    "工人已取消，待重新派单", "工人安装完成，待用户确认", "服务完成"};
            text = texts[Math.max(0, Math.min(6, num(status, 0)))];
            if ("3".equals(status)) {
                b.workerName = s(worker, "name");
                b.workerTel = s(worker, "tel");
            }
            if ("5".equals(status)) {
                b.finished = now();
                b.workerRemarks = "安装完成，请验收";
                pics.add("img/install-" + b.id + ".png");
            }
        }
        b.records.add(new Object[]{now(), text, status, pics});
        notify(b.userId, "3", "服务进度更新", text, "");
        return true;
    }

    public Refund newRefund(int type, String userId, BigDecimal money, String cause) {
        Refund r = new Refund();
        r.id = nextId("");
        r.code = (type == 2 ? "TH" : "TK") + r.id;
        r.type = type;
        r.userId = userId;
        r.money = money;
        r.cause = cause;
        r.created = now();
        r.logs.add(new Object[]{r.created, type == 2 ? "退货申请已提交，等待平台审核" : "退款申请已提交，等待平台处理"});
        refunds.put(r.code, r);
        notify(userId, "2", type == 2 ? "退货申请已提交" : "退款申请已提交", "售后单" + r.code + "已提交。", "");
        return r;
    }

    public boolean approveRefund(String codeOrId) {
        Refund r = refunds.get(codeOrId);
        if (r == null) for (Refund each : refunds.values()) if (each.id.equals(codeOrId)) r = each;
        if (r == null || "3".equals(r.appStatus) || "4".equals(r.appStatus)) return false;
        if (r.type == 2 && "1".equals(r.appStatus)) {
            r.appStatus = "2";
            r.canDelivery = true;
            r.logs.add(new Object[]{now(), "平台已同意退货，请寄回商品并填写物流信息"});
        } else if (r.type == 2 && r.canDelivery) {
            return false;
        } else {
            r.appStatus = "3";
            r.realMoney = r.money;
            r.closed = now();
            r.logs.add(new Object[]{now(), "退款成功，¥" + m(r.money) + "已原路退回"});
        }
        notify(r.userId, "2", "售后进度更新", "售后单" + r.code + "：" + r.logs.get(r.logs.size() - 1)[1], "");
        return true;
    }

    public void notify(String userId, String type, String title, String remarks, String url) {
        Message message = new Message();
        message.id = messages.size() + 1;
        message.userId = userId;
        message.type = type;
        message.title = title;
        message.remarks = remarks;
        message.url = url;
        message.time = now();
        messages.add(message);
    }

    /** Runs before every request: unpaid orders and bookings close when their time to pay is up. */
    void tick() {
        long timeout = seed.get("payTimeoutMinutes").getAsLong() * 60_000L;
        for (Order order : orders.values()) {
            if (order.status == 0 && now() > order.created + timeout) {
                order.status = 3;
                order.closed = now();
                order.cancelReason = "超时未支付，订单自动关闭";
                release(order);
            }
        }
        for (Booking b : bookings.values()) {
            if ("0".equals(b.status) && b.measure() && now() > b.created + timeout) {
                b.status = "8";
                b.closed = now();
                b.closedReason = "超时未支付";
            }
        }
    }

    /** Puts back the stock and the coupon of an order that closed unpaid. */
    public void release(Order order) {
        for (Line line : order.quote.lines) line.sku.stock += line.num;
        if (order.quote.grant != null) {
            order.quote.grant.used = false;
            order.quote.grant.orderId = "";
        }
    }

    public long payDeadline(long created) {
        return created + seed.get("payTimeoutMinutes").getAsLong() * 60_000L;
    }

    // ------------------------------------------------------------------ helpers for the routes

    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public String pic(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return baseUrl + path;
    }

    public JsonArray pics(List<String> paths, boolean asObjects) {
        JsonArray out = new JsonArray();
        for (String p : paths) {
            if (asObjects) out.add(o("pic", pic(p)));
            else out.add(pic(p));
        }
        return out;
    }

    public static String time(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String m(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal dec(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw refuse("金额格式不正确");
        }
    }

    public static int num(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static <T> List<T> newestFirst(Collection<T> items) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    /** A JSON object from name/value pairs (values: strings, numbers, booleans, JSON, or other objects). */
    public static JsonObject o(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v == null) out.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) out.add(k, (JsonElement) v);
            else if (v instanceof String) out.addProperty(k, (String) v);
            else if (v instanceof Number) out.addProperty(k, (Number) v);
            else if (v instanceof Boolean) out.addProperty(k, (Boolean) v);
            else out.add(k, MallServer.GSON.toJsonTree(v));
        }
        return out;
    }

    public static JsonArray a(Collection<?> items) {
        JsonArray out = new JsonArray();
        for (Object item : items) {
            if (item instanceof JsonElement) out.add((JsonElement) item);
            else if (item instanceof String) out.add(new JsonPrimitive((String) item));
            else out.add(MallServer.GSON.toJsonTree(item));
        }
        return out;
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    public static String s(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Removes and returns how many entries matched. */
    static <T> int removeIf(List<T> list, java.util.function.Predicate<T> test) {
        int n = 0;
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (test.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }
}
