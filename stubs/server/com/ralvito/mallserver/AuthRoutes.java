// Part of the stand-in of the mall's server: sign-in (picture captcha, SMS code, WeChat identity, binding a phone).
package com.ralvito.mallserver;

import com.google.gson.JsonObject;
import com.ralvito.mallserver.MallState.User;

import static com.ralvito.mallserver.MallServer.fail;
import static com.ralvito.mallserver.MallServer.ok;
import static com.ralvito.mallserver.MallState.o;
import static com.ralvito.mallserver.MallState.refuse;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(MallServer server) {
        final MallState st = server.state;

        // GET imageCode/getImageCode/{tag}: the captcha picture; its digits are kept for the tag.
        server.onPrefix("imageCode/getImageCode/", call -> {
            if (call.rest.isEmpty()) return fail(1, "缺少验证码标识");
            return MallServer.raw("image/png", Pictures.digits(st.captchaFor(call.rest)));
        });

        // The captcha must match the picture for the tag (used up either way); then a code goes to the phone.
        server.on("auth/auth/sendsms", call -> {
            String phone = call.get("phoneNum");
            if (!MallState.isPhone(phone)) return fail(1, "请输入正确的手机号");
            if (call.get("verifyCode").trim().isEmpty()) return fail(1, "请输入图片验证码");
            String expected = st.captchas.remove(call.get("verifyCodeKey"));
            if (expected == null || !expected.equals(call.get("verifyCode").trim())) return fail(1, "图片验证码错误");
            st.issueSms(phone);
            return ok(null);
        });

        // Signs in (or up) with the SMS code: answers the token and the user LoginActivity stores.
        server.on("auth/auth/mobile", call -> {
            String phone = call.get("phoneNum");
            if (!MallState.isPhone(phone)) return fail(1, "请输入正确的手机号");
            st.useSms(phone, call.get("verifyCode"));
            User user = st.byPhone(phone);
            if (user == null) user = st.newUser(phone);
            return ok(session(st, user, st.login(user)));
        });

        // The WeChat code stands for a WeChat identity ("o" + code). Known identity: signed in;
        // unknown: no token, and the identity for BindPhoneActivity.
        server.on("auth/auth/getWechatLogin", call -> {
            String code = call.get("code").trim();
            if (code.isEmpty()) return fail(1, "微信授权失败");
            String openId = "o" + code;
            for (User u : st.users.values()) if (openId.equals(u.openIdApp)) return ok(session(st, u, st.login(u)));
            User stranger = new User();
            stranger.id = "";
            stranger.phone = "";
            stranger.nickName = "微信用户" + code.substring(0, Math.min(4, code.length()));
            stranger.sex = "0";
            stranger.openIdApp = openId;
            stranger.unionId = "u" + code;
            return ok(session(st, stranger, ""));
        });

        // Binds a phone (checked by SMS code) to the WeChat identity, creating the user if needed.
        server.on("auth/auth/bindingPhoneNumber", call -> {
            String phone = call.get("phoneNumber");
            String openId = call.get("openIdApp");
            if (openId.isEmpty()) return fail(1, "微信信息缺失，请重新授权");
            if (!MallState.isPhone(phone)) return fail(1, "请输入正确的手机号");
            st.useSms(phone, call.get("verifyCode"));
            User user = st.byPhone(phone);
            if (user == null) user = st.newUser(phone);
            if (!user.openIdApp.isEmpty() && !user.openIdApp.equals(openId)) throw refuse("该手机号已绑定其他微信");
            for (User other : st.users.values()) {
                if (other != user && openId.equals(other.openIdApp)) throw refuse("该微信已绑定其他手机号");
            }
            user.openIdApp = openId;
            user.unionId = call.get("unionId");
            if (user.nickName.isEmpty()) user.nickName = call.get("nickName");
            if (user.headPic.isEmpty()) user.headPic = call.get("headPic");
            if (user.sex.isEmpty()) user.sex = call.get("sex");
            return ok(session(st, user, st.login(user)));
        });
    }

    /** WXLoginModel.data: {token, user{id, nickName, phoneNumber, headPic, sex, openIdApp, unionId}}. */
    static JsonObject session(MallState st, User u, String token) {
        return o("token", token, "user", o("id", u.id, "nickName", u.nickName, "phoneNumber", u.phone,
                "headPic", st.pic(u.headPic), "sex", u.sex, "openIdApp", u.openIdApp, "unionId", u.unionId));
    }
}
