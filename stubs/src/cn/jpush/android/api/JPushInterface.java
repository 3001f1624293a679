/*
 * Stand-in for the JPush SDK. There is no push service here: init and setTags are taken and kept,
 * the registration id is made once per install and kept in SharedPreferences, and a push arrives
 * only when a test hands one in with JPushInterface.deliverPush(context, action, extras), which
 * broadcasts it to the app's receivers the way the push service would (action e.g.
 * "cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras e.g. "cn.jpush.android.ALERT").
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final Map<Integer, CustomPushNotificationBuilder> sBuilders = new HashMap<>();
    private static Set<String> sTags = new HashSet<>();

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setPushNotificationBuilder(Integer builderId, CustomPushNotificationBuilder builder) {
        sBuilders.put(builderId, builder);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags = new HashSet<>(tags);
    }

    /** For tests: a push from the push service, broadcast to this app's receivers. */
    public static void deliverPush(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
