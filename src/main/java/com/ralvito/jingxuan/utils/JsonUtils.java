package com.ralvito.jingxuan.utils;

import com.google.gson.Gson;

/**
 * Gson helper used by the models to parse their mock JSON.
 */
public class JsonUtils {

    /**
     * Gson is thread-safe, so one shared instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
