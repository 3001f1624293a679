package com.dallazo.baoxianwang.utils;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Parses the backend's JSON answers into beans. A malformed answer throws, and the callers catch it
 * to show their data_error toast.
 */
public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Class<T> cls, Context context) {
        return fromJson(json, cls);
    }
}
