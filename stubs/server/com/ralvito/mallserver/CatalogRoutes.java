// Part of the stand-in of the mall's server: the catalogue (regions, categories, brands, banners, goods, stores, agreements).
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvito.mallserver.MallState.Brand;
import com.ralvito.mallserver.MallState.Category;
import com.ralvito.mallserver.MallState.City;
import com.ralvito.mallserver.MallState.District;
import com.ralvito.mallserver.MallState.Goods;
import com.ralvito.mallserver.MallState.Province;
import com.ralvito.mallserver.MallState.Sku;
import com.ralvito.mallserver.MallState.Store;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ralvito.mallserver.MallServer.fail;
import static com.ralvito.mallserver.MallServer.ok;
import static com.ralvito.mallserver.MallState.arr;
import static com.ralvito.mallserver.MallState.m;
import static com.ralvito.mallserver.MallState.num;
import static com.ralvito.mallserver.MallState.o;
import static com.ralvito.mallserver.MallState.s;

final class CatalogRoutes {

    private CatalogRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // ---- regions

        // Province > city > district (district ids are what addresses keep as cityCode).
        server.on("area/region/findAllRegionInfo", call -> {
            JsonArray list = new JsonArray();
            for (Province p : st.provinces.values()) {
                JsonArray cities = new JsonArray();
                for (City c : p.cities) {
                    JsonArray ds = new JsonArray();
                    for (District d : c.districts) ds.add(o("id", Integer.parseInt(d.id), "name", d.name));
                    cities.add(o("name", c.name, "regionInfoList", ds));
                }
                list.add(o("name", p.name, "regionInfoList", cities));
            }
            return ok(list);
        });

        // The city (and province) of a located district or city; only cities the mall sells in.
        server.on("area/region/getCityIdByAreaId", call -> {
            City city = st.city(call.get("areaId"));
            if (city == null || !st.sells(city.id)) return fail(1, "当前城市暂未开通");
            return ok(o("cityId", city.id, "provinceId", city.province.id));
        });

        // The cities the mall sells in, grouped by initial letter.
        server.on("area/region/listAllSellCity", call -> {
            Map<String, JsonArray> byLetter = new TreeMap<>();
            for (String id : st.sellCities) {
                City c = st.cities.get(id);
                if (!byLetter.containsKey(c.letter)) byLetter.put(c.letter, new JsonArray());
                byLetter.get(c.letter).add(o("cityId", c.id, "cityCode", c.id, "cityName", c.name, "parentId", c.province.id,
                        "longitude", c.longitude, "latitude", c.latitude, "level", "2"));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) list.add(o("letter", e.getKey(), "codes", e.getValue()));
            return ok(list);
        });

        // The provinces (with their cities) where measuring and installing are offered.
        server.on("area/region/findSelectServerReg", call -> {
            JsonArray list = new JsonArray();
            for (Province p : st.provinces.values()) {
                JsonArray cs = new JsonArray();
                for (City c : p.cities) if (st.serviceCities.contains(c.id)) cs.add(o("id", c.id, "name", c.name));
                if (cs.size() > 0) list.add(o("id", p.id, "name", p.name, "regionInfoList", cs));
            }
            return ok(list);
        });

        // ---- categories and brands

        server.on("goods/goods/GoodsClassificationFront/user/findSecondClass", call -> {
            JsonArray list = new JsonArray();
            for (Category c : st.topCategories) list.add(category(st, c, true));
            return ok(list);
        });

        // One element: the first-level category with its sons (TypeFragment reads data[0].son).
        server.on("goods/goods/GoodsClassificationFront/user/findSonByFirstClass", call -> {
            Category c = st.categories.get(num(call.get("classId"), -1));
            if (c == null) return fail(1, "分类不存在");
            JsonArray list = new JsonArray();
            list.add(category(st, c, true));
            return ok(list);
        });

        server.on("goods/goods/GoodsClassificationFront/showSon", call -> {
            Category c = st.categories.get(num(call.get("id"), -1));
            if (c == null) return fail(1, "分类不存在");
            JsonArray list = new JsonArray();
            for (Category son : c.sons) list.add(category(st, son, false));
            return ok(list);
        });

        // The brands that have goods in the category (or below it).
        server.on("goods/goods/brand/v120/findByFrontLeafClassId", call -> {
            Category c = st.categories.get(num(call.get("classId"), -1));
            if (c == null) return fail(1, "分类不存在");
            Map<String, Brand> found = new LinkedHashMap<>();
            for (Goods g : st.goods.values()) if (c.contains(g.category) && g.brand != null) found.put(g.brand.id, g.brand);
            JsonArray list = new JsonArray();
            for (Brand b : found.values()) list.add(o("id", b.id, "nameCh", b.name));
            return ok(list);
        });

        // ---- banners, topics, home page

        server.on("marketing/findBannerList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : arr(st.seed, "banners")) {
                if (!call.get("bannerPlat").isEmpty() && !call.get("bannerPlat").equals(s(b, "plat"))) continue;
                list.add(o("bannerImage", st.pic(s(b, "image")), "bannerName", s(b, "name"), "bannerPageUrl", st.pic(s(b, "page"))));
            }
            return ok(list);
        });

        server.on("marketing/findClassBannerForApp/v120", call -> {
            Category c = st.categories.get(num(call.get("classId"), -1));
            JsonArray list = new JsonArray();
            for (JsonElement b : arr(st.seed, "classBanners")) {
                Category owner = st.categories.get(num(s(b, "classId"), -1));
                if (c == null || owner == null || !owner.contains(c)) continue;
                list.add(o("id", s(b, "id"), "bannerImgUrl", st.pic(s(b, "image")), "bannerName", s(b, "name"),
                        "bannerSkipUrl", st.pic(s(b, "page"))));
            }
            return ok(list);
        });

        server.on("marketing/findSpecialTopicToShow", call -> {
            JsonObject topic = st.seed.getAsJsonObject("specialTopic");
            JsonArray list = new JsonArray();
            for (JsonElement t : arr(topic, "topics")) {
                list.add(o("specialTopicStyleImage", st.pic(s(t, "image")), "specialTopicStylePageurl", st.pic(s(t, "page")),
                        "title", s(t, "title")));
            }
            return ok(o("specialTopicName", s(topic, "name"), "topicParamVo", list));
        });

        server.on("goods/goods/sku/user/v120/homePageInitData", call -> {
            JsonArray classes = new JsonArray();
            for (Category c : st.topCategories) classes.add(o("id", String.valueOf(c.id), "name", c.name, "picUrl", st.pic(c.pic)));
            JsonArray skus = new JsonArray();
            for (Goods g : st.goods.values()) {
                if (!g.recommended) continue;
                Sku sku = g.main();
                skus.add(o("id", sku.id, "showName", sku.showName(), "price", m(sku.price),
                        "skuImageUrl", sku.pics.isEmpty() ? "" : st.pic(sku.pics.get(0)), "pics", st.pics(sku.pics, true)));
            }
            return ok(o("oneClassificationList", classes, "skuDataList", skus));
        });

        // GET page/{name}: the pages banners and topics open, from the seed's texts.
        server.onPrefix("page/", call -> {
            JsonObject pages = st.seed.getAsJsonObject("pages");
            String name = call.rest.replace(".html", "");
            if (!pages.has(name)) return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + pages.get(name).getAsString() + "</body></html>";
            return MallServer.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // ---- goods

        // Search and category lists: one entry per goods (its first buyable SKU); currentScroll is
        // the offset of the next entry ("" or absent = from the start).
        MallServer.Route search = call -> {
            Category c = call.field("lcid").isEmpty() ? null : st.categories.get(num(call.field("lcid"), -1));
            if (!call.field("lcid").isEmpty() && c == null) return fail(1, "分类不存在");
            String brandId = call.field("brandId");
            String keyWord = call.field("keyWord").trim();
            List<Goods> found = new ArrayList<>();
            for (Goods g : st.goods.values()) {
                if (c != null && !c.contains(g.category)) continue;
                if (!brandId.isEmpty() && (g.brand == null || !g.brand.id.equals(brandId))) continue;
                if (!keyWord.isEmpty() && !(g.name + (g.brand == null ? "" : g.brand.name) + g.category.name).contains(keyWord)) continue;
                found.add(g);
            }
            String sorts = call.field("sorts").toLowerCase();
            if (sorts.equals("1") || sorts.contains("sale")) found.sort(Comparator.comparingInt((Goods g) -> -g.sales));
            else if (sorts.equals("2") || sorts.contains("asc")) found.sort(Comparator.comparing((Goods g) -> g.main().price));
            else if (sorts.equals("3") || sorts.contains("desc")) found.sort(Comparator.comparing((Goods g) -> g.main().price).reversed());
            int size = Math.max(1, num(call.field("scrollSize"), 20));
            int from = Math.max(0, num(call.field("currentScroll"), 0));
            JsonArray list = new JsonArray();
            for (Goods g : found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size))) {
                Sku sku = g.main();
                list.add(o("id", sku.id, "leafClassId", String.valueOf(g.category.id), "showName", sku.showName(),
                        "pics", st.pics(sku.pics, true), "price", sku.price.doubleValue(), "size", g.skus.size(),
                        "skuImageUrl", sku.pics.isEmpty() ? "" : st.pic(sku.pics.get(0)),
                        "goodsService", o("goodsType", g.goodsType, "id", g.id, "installService", String.valueOf(g.installService),
                                "isDelete", 0, "measureService", String.valueOf(g.measureService), "selfLiftingService", "0",
                                "sendService", String.valueOf(g.sendService), "updateTime", 0L)));
            }
            return ok(o("currentScroll", String.valueOf(Math.min(found.size(), from + size)), "scrollSize", size, "data", list));
        };
        server.on("goods/goods/sku/user/scrollSearch", search);
        server.on("goods/goods/sku/user/home", search);

        server.on("goods/goods/sku/user/details", call -> ok(details(st, st.sku(call.get("id")))));

        // A scanned code names a SKU: "skuId=..." or the last number in it.
        server.on("goods/goods/sku/user/scan", call -> {
            String url = call.get("url");
            Matcher named = Pattern.compile("(?:skuId|goodsId|id)=(\\d+)").matcher(url);
            String id = named.find() ? named.group(1) : "";
            if (id.isEmpty()) {
                Matcher any = Pattern.compile("(\\d+)").matcher(url);
                while (any.find()) id = any.group(1);
            }
            Sku sku = st.skus.get(id);
            if (sku == null) return fail(1, "未识别的商品二维码");
            return ok(details(st, sku));
        });

        // The goods' specs and, per SKU, the key of its spec values ("1:2,2:1": spec 1 value 2, spec 2 value 1).
        server.on("goods/goods/sku/user/findSpecifications", call -> {
            Goods g = st.sku(call.get("id")).goods;
            List<List<String>> values = specValues(g);
            JsonArray attributes = new JsonArray();
            for (int i = 0; i < g.specs.size(); i++) {
                JsonArray vs = new JsonArray();
                for (int j = 0; j < values.get(i).size(); j++) vs.add(o("index", j + 1, "value", values.get(i).get(j)));
                attributes.add(o("index", i + 1, "name", g.specs.get(i), "attributes", vs));
            }
            JsonArray mapping = new JsonArray();
            for (Sku sku : g.skus) {
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < sku.values.size(); i++) {
                    if (i > 0) key.append(',');
                    key.append(i + 1).append(':').append(values.get(i).indexOf(sku.values.get(i)) + 1);
                }
                mapping.add(o("id", sku.id, "key", key.toString(), "sysName", sku.showName(),
                        "pic", sku.pics.isEmpty() ? "" : st.pic(sku.pics.get(0)), "price", m(sku.price),
                        "sell", sku.sellable(), "stock", sku.stock));
            }
            return ok(o("attributes", attributes, "mapping", mapping));
        });

        server.on("goods/goods/sku/user/beSold", call -> {
            Sku sku = st.sku(call.get("id"));
            if (!sku.sellable()) return fail(1, "该商品已售罄或已下架");
            if (!st.sells(call.get("cityCode"))) return fail(1, "该商品在当前城市不可售");
            return ok(null);
        });

        // The SKU's stock for a city (as text; "0" where the mall does not sell).
        server.on("store/store/defaultRepository/findSkuCountByCityIdAndSkuId", call -> {
            Sku sku = st.sku(call.get("skuId"));
            return ok(st.sells(call.get("cityId")) && sku.onSale ? String.valueOf(sku.stock) : "0");
        });

        // The warehouses in the city that keep the goods of this SKU.
        server.on("store/store/supplierGoods/listStoreInfoByGoodIdAndCityId", call -> {
            Sku sku = st.sku(call.get("goodId"));
            City city = st.city(call.get("cityId"));
            JsonArray list = new JsonArray();
            for (Store s : st.stores) {
                if (city == null || !s.cityId.equals(city.id) || !s.goods.contains(sku.goods.id)) continue;
                list.add(o("id", s.id, "storeCoordinate", s.coordinate, "storeName", s.name, "storeAreaId", s.districtId,
                        "storePosition", s.position, "supplierId", s.supplierId));
            }
            return ok(list);
        });

        // The stores of the area's city (the older appointment screens pick one).
        server.on("area/area/shop/listShopDistanceInfo", call -> {
            City city = st.city(call.get("areaId"));
            if (city == null) return fail(1, "请选择所在地区");
            JsonArray list = new JsonArray();
            for (Store s : st.stores) {
                if (!s.cityId.equals(city.id)) continue;
                District d = st.districts.get(s.districtId);
                list.add(o("shopId", s.id, "shopName", s.name, "shopCity", city.name, "shopArea", d == null ? "" : d.name,
                        "shopAddress", s.position, "shopTelephone", s.phone));
            }
            return ok(list);
        });

        // ---- the newest app version, for the version check
        server.on("message/message/messageserver/queryTerminal", call -> ok(st.seed.getAsJsonObject("appVersion")));

        // ---- agreements

        for (final String[] kind : new String[][]{{"register", "user/agreement/register/info"}, {"offer", "user/agreement/offer/info"},
                {"earnest", "user/agreement/earnest/info"}, {"refund", "user/agreement/refund/info"}}) {
            server.on(kind[1], call -> {
                JsonObject agreement = st.seed.getAsJsonObject("agreements").getAsJsonObject(kind[0]);
                return ok(o("name", s(agreement, "name"), "comment", s(agreement, "comment")));
            });
        }
    }

    static JsonObject category(MallState st, Category c, boolean withSons) {
        JsonArray sons = new JsonArray();
        if (withSons) for (Category son : c.sons) sons.add(category(st, son, false));
        return o("id", c.id, "name", c.name, "descr", c.descr, "picUrl", st.pic(c.pic), "son", sons);
    }

    /** Each spec's values in the order they first appear among the SKUs. */
    static List<List<String>> specValues(Goods g) {
        List<List<String>> values = new ArrayList<>();
        for (int i = 0; i < g.specs.size(); i++) {
            List<String> vs = new ArrayList<>();
            for (Sku sku : g.skus) if (i < sku.values.size() && !vs.contains(sku.values.get(i))) vs.add(sku.values.get(i));
            values.add(vs);
        }
        return values;
    }

    /** GoodDetailsBean.data: the goods with every SKU in "spu" and the asked one in "current". */
    static JsonObject details(MallState st, Sku current) {
        Goods g = current.goods;
        JsonArray spu = new JsonArray();
        for (Sku sku : g.skus) {
            JsonArray attributes = new JsonArray();
            for (int i = 0; i < g.specs.size() && i < sku.values.size(); i++) {
                attributes.add(o("type", 0, "name", g.specs.get(i), "value", sku.values.get(i), "unit", ""));
            }
            for (JsonElement a : g.attributes) attributes.add(a);
            spu.add(o("id", sku.id, "type", g.type(), "showName", sku.showName(), "price", m(sku.price), "unit", g.unit,
                    "marketPrice", m(sku.marketPrice), "eCommercePrice", m(sku.price), "earnestPrice", m(g.earnestPrice),
                    "goodsDetails", st.pic(g.detailPic), "buyInstructions", g.buyInstructions,
                    "pics", st.pics(sku.pics, true), "attributes", attributes, "packings", g.packings, "parts", g.parts,
                    "service", g.services));
        }
        JsonArray service = new JsonArray();
        // the goods' own types: 0 measuring, 1 installation (the SKUs' 32 and 33)
        for (JsonElement sv : g.services) service.add(o("serviceDetailsName", s(sv, "serviceInfo"), "type", num(s(sv, "type"), 0) - 32));
        JsonObject data = o("measure", o("measureName", "上门测量", "measurePirce", m(g.measurePrice)),
                "stock", current.onSale ? current.stock : 0, "service", service,
                "server", o("goodsType", g.goodsType, "id", String.valueOf(g.id), "installService", g.installService, "isDelete", 0,
                        "measureService", g.measureService, "selfLiftingService", 0, "sendService", g.sendService),
                "current", current.id, "supplyCycle", g.supplyCycle, "spu", spu);
        if (g.installService == 0) data.add("install", o("price", m(g.installPrice), "unit", g.unit));
        return data;
    }
}
