/*
 * Keeps login and profile values as strings and booleans behind a singleton whose only state is
 * the static SharedPreferences handle. Writes use apply, so the next get sees the new value at
 * once while the disk write runs in the background.
 */
package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file named "baoxianwang". Each key constant's
 * value is its own name. getInstance binds the file to the given context's application, and the
 * static remove works on the file bound last, so getInstance must have been called once before.
 */
public class SpUtils {

    private static final String FILE_NAME = "baoxianwang";

    /**
     * These are the key arguments callers pass to save, get and remove. Each one is spelled
     * exactly as it is stored in the file.
     */
    public static final String islogin = "islogin";
    public static final String uid = "uid";
    public static final String key = "key";
    public static final String mobile = "mobile";
    public static final String avatar = "avatar";
    public static final String name = "name";
    public static final String type = "type";
    public static final String rec_uid = "rec_uid";
    public static final String rec_name = "rec_name";
    public static final String rec_mobile = "rec_mobile";
    public static final String city = "city";
    public static final String status = "status";
    public static final String status_name = "status_name";
    public static final String company = "company";
    public static final String company_name = "company_name";
    public static final String yun_org_mid = "yun_org_mid";
    public static final String eid = "eid";
    public static final String service_type = "service_type";
    public static final String longitude = "longitude";
    public static final String latitude = "latitude";
    public static final String registrationID = "registrationID";
    public static final String openid = "openid";
    public static final String district = "district";
    public static final String accessToken = "accessToken";

    /**
     * The instance holds no data of its own; every method goes through sSp.
     */
    private static SpUtils sInstance;
    private static SharedPreferences sSp;

    private SpUtils() {
    }

    public static SpUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SpUtils();
        }
        // Reassigned on every call, always from the application context, so the static field never
        // keeps an Activity alive.
        sSp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sInstance;
    }

    /**
     * Each save opens its own editor, so saving several keys makes several separate writes.
     */
    public void save(String key, String value) {
        sSp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sSp.edit().putBoolean(key, value).apply();
    }

    /**
     * The same as getString.
     */
    public String get(String key, String defValue) {
        return sSp.getString(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sSp.getString(key, defValue);
    }

    /**
     * Returns defValue only when the key is absent. A key saved as a String makes
     * SharedPreferences throw ClassCastException here.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sSp.getBoolean(key, defValue);
    }

    public static void remove(String key) {
        sSp.edit().remove(key).apply();
    }
}
