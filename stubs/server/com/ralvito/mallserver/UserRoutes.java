// Part of the stand-in of the mall's server: the user's own things (profile, phone, pictures, addresses, favourites, messages).
package com.ralvito.mallserver;

import com.google.gson.JsonArray;
import com.ralvito.mallserver.MallState.Address;
import com.ralvito.mallserver.MallState.Message;
import com.ralvito.mallserver.MallState.Sku;
import com.ralvito.mallserver.MallState.User;

import java.util.ArrayList;
import java.util.List;

import static com.ralvito.mallserver.MallServer.fail;
import static com.ralvito.mallserver.MallServer.ok;
import static com.ralvito.mallserver.MallState.num;
import static com.ralvito.mallserver.MallState.o;
import static com.ralvito.mallserver.MallState.refuse;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // ---- phone and profile

        // An SMS code for changing the phone (no captcha on these screens).
        server.on("user/app/sentMsg", call -> {
            st.issueSms(call.get("phoneNumber"));
            return ok(null);
        });

        // Step one of changing the phone: the code sent to the current phone.
        server.on("user/app/checkPhoneNum", call -> {
            User user = st.user(call);
            if (!user.phone.equals(call.get("phoneNumber"))) return fail(1, "手机号与当前账号不一致");
            st.useSms(user.phone, call.get("phoneCode"));
            return ok(null);
        });

        // Step two: the new phone, checked by the code sent to it.
        server.on("user/app/updatePhoneNum", call -> {
            User user = st.user(call);
            String phone = call.get("phoneNumber");
            if (!MallState.isPhone(phone)) return fail(1, "请输入正确的手机号");
            if (phone.equals(user.phone)) return fail(1, "新手机号不能与原手机号相同");
            if (st.byPhone(phone) != null) return fail(1, "该手机号已被注册");
            st.useSms(phone, call.get("phoneCode"));
            user.phone = phone;
            return ok(null);
        });

        // Binds the WeChat identity of the code ("o" + code) to the signed-in user.
        server.on("auth/auth/userBindingWechat", call -> {
            User user = st.user(call);
            String code = call.get("code").trim();
            if (code.isEmpty()) return fail(1, "微信授权失败");
            String openId = "o" + code;
            for (User other : st.users.values()) {
                if (other != user && openId.equals(other.openIdApp)) return fail(1, "该微信已绑定其他账号");
            }
            user.openIdApp = openId;
            user.unionId = "u" + code;
            String shown = user.nickName.isEmpty() ? user.phone.substring(0, 3) + "****" + user.phone.substring(7) : user.nickName;
            return ok(o("nickName", shown, "headPic", st.pic(user.headPic), "openAppId", user.openIdApp));
        });

        // Nickname and/or avatar; an empty field is left as it is.
        server.on("user/app/updateUserInfo", call -> {
            User user = st.user(call);
            String nickName = call.get("nickName").trim();
            String headPic = call.get("headPic").trim();
            if (nickName.isEmpty() && headPic.isEmpty()) return fail(1, "没有要修改的内容");
            if (nickName.length() > 20) return fail(1, "昵称不能超过20个字");
            if (!nickName.isEmpty()) user.nickName = nickName;
            if (!headPic.isEmpty()) user.headPic = headPic;
            return ok(null);
        });

        // Multipart upload (avatar, return pictures): kept and served under img/; answers {ip, url}.
        server.on("pic/upload", call -> {
            st.user(call);
            Object[] part = call.part();
            if (part == null || ((byte[]) part[1]).length == 0) return fail(1, "上传文件为空");
            String fileName = (String) part[0];
            String ext = fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg") ? ".jpg" : ".png";
            String name = "upload-" + (st.files.size() + 1) + ext;
            st.files.put(name, (byte[]) part[1]);
            return ok(o("ip", st.baseUrl, "url", "img/" + name));
        });

        // GET img/{name}: an uploaded file, else a generated picture for the name (seed pictures, QR codes).
        server.onPrefix("img/", call -> {
            byte[] uploaded = st.files.get(call.rest);
            if (uploaded != null) return MallServer.raw(call.rest.endsWith(".jpg") ? "image/jpeg" : "image/png", uploaded);
            return MallServer.raw("image/png", Pictures.swatch(call.rest));
        });

        // The goods' mini-program code for a share poster: a picture named after the shared value.
        server.on("user/qrCode/createMiniQRCode", call -> {
            String value = call.get("value").replaceAll("[^A-Za-z0-9_-]", "");
            if (value.isEmpty()) return fail(1, "缺少分享参数");
            return ok(o("ip", st.baseUrl, "url", "img/qr-" + call.get("sceneKey").replaceAll("[^A-Za-z0-9_-]", "") + "-" + value + ".png"));
        });

        // ---- addresses (one default per user; the first one becomes default)

        server.on("user/userAddress/getAddressList", call -> {
            User user = st.user(call);
            List<Address> mine = new ArrayList<>();
            for (Address a : MallState.newestFirst(st.addresses)) {
                if (!a.userId.equals(user.id)) continue;
                if (a.isDefault) mine.add(0, a);
                else mine.add(a);
            }
            JsonArray list = new JsonArray();
            for (Address a : mine) list.add(address(st, a));
            return ok(list);
        });

        server.on("user/userAddress/findDefaultAddress", call -> {
            Address a = st.defaultAddress(st.user(call));
            return ok(a == null ? null : address(st, a));
        });

        server.on("user/userAddress/addAddress", call -> {
            User user = st.user(call);
            Address a = new Address();
            a.id = st.nextId("");
            a.userId = user.id;
            fill(st, a, call);
            a.isDefault = st.defaultAddress(user) == null;
            st.addresses.add(a);
            return ok(a.id);
        });

        server.on("user/userAddress/updateAddress", call -> {
            Address a = address(st, st.user(call), call.get("id"));
            fill(st, a, call);
            return ok(null);
        });

        server.on("user/userAddress/deleteAddress", call -> {
            User user = st.user(call);
            Address a = address(st, user, call.get("id"));
            st.addresses.remove(a);
            Address next = st.defaultAddress(user);
            if (a.isDefault && next != null) next.isDefault = true;
            return ok(null);
        });

        server.on("user/userAddress/setDefaultAddress", call -> {
            User user = st.user(call);
            Address chosen = address(st, user, call.get("id"));
            for (Address a : st.addresses) if (a.userId.equals(user.id)) a.isDefault = a == chosen;
            return ok(null);
        });

        // ---- favourites (by SKU)

        server.on("user/collection/v120/save", call -> {
            User user = st.user(call);
            Sku sku = st.sku(call.get("skuId"));
            if (!user.favourites.contains(sku.id)) user.favourites.add(sku.id);
            return ok(null);
        });

        server.on("user/collection/v120/delete", call -> {
            User user = st.user(call);
            if (!user.favourites.remove(call.get("skuId"))) return fail(1, "该商品未收藏");
            return ok(null);
        });

        // data present = collected (HpGoodsDetailOneFragment only checks for null).
        server.on("user/collection/v120/getCollect", call -> {
            User user = st.user(call);
            String skuId = call.get("skuId");
            return ok(user.favourites.contains(skuId) ? o("id", skuId, "type", "1") : null);
        });

        // The favourites, newest first; state "1" marks goods no longer on sale or out of stock.
        server.on("goods/goods/sku/user/v120/myCollectionOfGoods", call -> {
            User user = st.user(call);
            JsonArray list = new JsonArray();
            for (String id : MallState.newestFirst(user.favourites)) {
                Sku sku = st.skus.get(id);
                if (sku == null) continue;
                list.add(o("id", sku.id, "showName", sku.showName(), "price", MallState.m(sku.price),
                        "state", sku.sellable() ? "0" : "1", "pics", st.pics(sku.pics, true)));
            }
            return ok(list);
        });

        // ---- messages (made by what happens to the user's orders, bookings and refunds)

        server.on("message/messageserver/queryPush", call -> {
            User user = st.user(call);
            int pageNum = Math.max(1, num(call.get("pageNum"), 1));
            int pageSize = Math.max(1, num(call.get("pageSize"), 10));
            List<Message> mine = new ArrayList<>();
            for (Message msg : MallState.newestFirst(st.messages)) if (msg.userId.equals(user.id)) mine.add(msg);
            JsonArray items = new JsonArray();
            for (Message msg : MallState.page(mine, pageNum, pageSize)) {
                items.add(o("propelId", msg.id, "propelType", msg.type, "propelRead", 0, "userId", Long.parseLong(user.id),
                        "propelNumber", "M" + msg.id, "propelTitle", msg.title, "propelRemarks", msg.remarks,
                        "propelStatus", "1", "propelUrl", msg.url, "createTime", MallState.time(msg.time), "isDelete", 0));
            }
            int totalPage = (mine.size() + pageSize - 1) / pageSize;
            return ok(o("pageNum", pageNum, "pageSize", pageSize, "totalCount", mine.size(),
                    "isMore", pageNum < totalPage ? 1 : 0, "totalPage", totalPage,
                    "startIndex", (pageNum - 1) * pageSize, "items", items));
        });
    }

    static com.google.gson.JsonObject address(MallState st, Address a) {
        return o("id", a.id, "consigneeName", a.consigneeName, "consigneePhone", a.consigneePhone, "area", a.area,
                "address", a.address, "cityCode", a.cityCode, "isDefault", a.isDefault, "canBuyInArea", st.sells(a.cityCode));
    }

    private static Address address(MallState st, User user, String id) {
        for (Address a : st.addresses) if (a.id.equals(id) && a.userId.equals(user.id)) return a;
        throw refuse("地址不存在");
    }

    private static void fill(MallState st, Address a, MallServer.Call call) {
        String name = call.get("consigneeName").trim();
        String phone = call.get("consigneePhone").trim();
        if (name.isEmpty()) throw refuse("请输入收货人姓名");
        if (!MallState.isPhone(phone)) throw refuse("请输入正确的手机号");
        if (st.city(call.get("cityCode")) == null || call.get("area").trim().isEmpty()) throw refuse("请选择所在地区");
        if (call.get("address").trim().isEmpty()) throw refuse("请输入详细地址");
        a.consigneeName = name;
        a.consigneePhone = phone;
        a.area = call.get("area").trim();
        a.address = call.get("address").trim();
        a.cityCode = call.get("cityCode");
    }
}
