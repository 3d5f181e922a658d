/*
 * Wraps one private SharedPreferences file behind static typed getters and setters, and builds a
 * logged-in user object from stored keys. Every accessor opens the file lazily with the first
 * context it gets and caches it in a static field shared by all callers. Writes use commit, so
 * each put blocks until the value is written.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvito.jingxuan.model.UserModel;
import com.ralvito.jingxuan.ui.application.App;

/**
 * UserInfo SharedPrefrenced
 */
public class PrefUtils {

    /**
     * Opened by whichever accessor runs first, then reused by every later call regardless of the
     * context passed.
     */
    private static SharedPreferences preferences;


    private static UserModel userModel;


    /**
     * Key names for stored values, kept as public mutable statics.
     */
    public static String keyNotFirst = "isornotfirst";
    public static String keySelectPosition = "selectPosition";
    public static String keySelectCity = "selectCity";
    public static String keySelectProvinceId = "selectProvinceId";
    public static String keySelectProvince = "selectProvince";

    public static String keyOpenServiceCity = "getOpenServiceCitySp";


    public static void putBoolean(Context context, String key, Boolean value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // commit writes synchronously and returns a success flag, which is not used here.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    /**
     * 获取xbxm-Authorization（xbxm-Authorization==bearer token）
     */
    public static String getAuthorization(Context context) {
        // Prefixes the stored token with the bearer scheme, e.g. token abc gives "bearer abc".
        return String.format("bearer %s", getString(context, "token", ""));
    }

    public static String getUserId(Context context) {
        return getString(context, "userId", "");
    }

    /**
     * 读取登录用户数据（若未登录，返回userModel = null）
     */
    public static UserModel getUserModel(Context context) {
        // Returns null when not logged in, so callers must check. Otherwise each call builds a
        // fresh model from the stored values.
        if (App.Companion.readIsLogin()) {
            // The lock covers building and assigning the shared static model, so two threads do
            // not interleave their setters on it.
            synchronized (PrefUtils.class) {
                userModel = new UserModel();
                userModel.setToken(getAuthorization(context));
                userModel.setUserId(getString(context, "userId", ""));
                userModel.setUserName(getString(context, "user_name", ""));
                userModel.setPhoneNum(getString(context, "userPhoneNumber", ""));
                userModel.setAvatar(getString(context, "userAvatar", ""));
                userModel.setHave_name(getBoolean(context, "have_name", false));
                return userModel;
            }
        } else return null;
    }
}
