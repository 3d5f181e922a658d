/*
 * Holds event ids and thin wrappers that report custom events through StatService from the
 * com.tencent.stat library. It sends key-value events with one property, and timed events marked
 * by a begin call and an end call. The KV ids are grouped by screen: home, category, goods detail,
 * cart and order. The ids labeled as timer ids are passed to trackBeginEvent and trackEndEvent.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

public class StatEventUtil {

    // KV事件id
    // 首页
    public static String clickLoginBtn = "clickLoginBtn";
    /**
     * Each id string equals its field name, and that string is what StatService receives as
     * eventId.
     */
    public static String clickWechatLoginBtn = "clickWechatLoginBtn";
    public static String searchGoodsByName = "searchGoodsByName";
    public static String clickBanner = "clickBanner";
    public static String clickTopic = "clickTopic";
    public static String clockSystemMsg = "clockSystemMsg";
    // 分类
    public static String clickLevel3 = "clickLevel3";
    public static String clickFilterBtn = "clickFilterBtn";
    // 商品详情
    public static String browseGoodsInfo = "browseGoodsInfo";
    public static String clickServiceBtnInGoodsInfo = "clickServiceBtnInGoodsInfo";
    public static String clickAddCartBtn = "clickAddCartBtn";
    public static String clickCartBtnInGoodsInfo = "clickCartBtnInGoodsInfo";
    public static String clickGotoBuyBtn = "clickGotoBuyBtn";
    // 购物车
    public static String clickEditInCart = "clickEditInCart";
    public static String clickGotoBuyBtnInCart = "clickGotoBuyBtnInCart";
    // 订单
    public static String clickPayBtn = "clickPayBtn";
    public static String clickInstallTimeBtn = "clickInstallTimeBtn";
    public static String clickCouponBtnInOrder = "clickCouponBtnInOrder";
    public static String clickServiceBtnInOrder = "clickServiceBtnInOrder";
    public static String clickConfirmReceiptBtn = "clickConfirmReceiptBtn";
    public static String clickCancleOrderBtn = "clickCancleOrderBtn";
    public static String clickRefundBtn = "clickRefundBtn";


    // Timer事件id
    public static String enterHomePageTime = "enterHomePageTime";
    /**
     * Timer ids, passed to trackBeginEvent and trackEndEvent.
     */
    public static String browseGoodsInfoTime = "browseGoodsInfoTime";
    public static String fillOrderTime = "fillOrderTime";
    public static String directlyToHomePage = "directlyToHomePage";


    /**
     * Sends one custom KV event carrying a single property. An empty key or value is replaced by
     * "key" / "value" so the property still has a name and content; null is replaced the same
     * way.
     */
    public static void trackKvEvent(String eventKey, String eventValue, String eventId, Context context) {

        // For example, trackKvEvent("", "goods42", clickBanner, ctx) sends clickBanner with the
        // property key=goods42.
        String key = (eventKey == null || "".equals(eventKey)) ? "key" : eventKey;
        String value = (eventValue == null || "".equals(eventValue)) ? "value" : eventValue;
        Properties prop = new Properties();// 自定义properties
        // Each call sends exactly one property.
        prop.setProperty(key, value);
        StatService.trackCustomKVEvent(context, eventId, prop);

    }

    /**
     * Marks the start of a timed event; pair it with trackEndEvent using the same eventId and
     * label.
     */
    public static void trackBeginEvent(String eventId, String label, Context context) {

        StatService.trackCustomBeginEvent(context, eventId, label);

    }
    public static void trackEndEvent(String eventId, String label, Context context) {

        StatService.trackCustomEndEvent(context, eventId, label);

    }

}
