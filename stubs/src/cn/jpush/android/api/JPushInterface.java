/*
 * Stand-in for the JPush SDK. There is no push service here: init and setTags are taken and kept,
 * the registration id is made once per install and kept in SharedPreferences, and a push arrives
 * only when a test hands one in with JPushInterface.deliverPush(context, action, extras), which
 * shows a notification push and broadcasts it to the app's receivers the way the push service
 * would (action e.g. "cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras e.g.
 * "cn.jpush.android.ALERT").
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final Map<Integer, CustomPushNotificationBuilder> sBuilders = new HashMap<>();
    private static Set<String> sTags = new HashSet<>();
    private static int sNotificationId;
    private static final String NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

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

    /**
     * For tests: a push from the push service. A notification push is first shown as the service
     * shows it (title NOTIFICATION_CONTENT_TITLE or the app's name, text ALERT); tapping it
     * broadcasts NOTIFICATION_OPENED with the same extras. Then the action is broadcast to this
     * app's receivers.
     */
    public static void deliverPush(Context context, String action, Bundle extras) {
        if (NOTIFICATION_RECEIVED.equals(action)) {
            int id = ++sNotificationId;
            extras = new Bundle(extras);
            extras.putInt("cn.jpush.android.NOTIFICATION_ID", id);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("jpush", "推送", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "jpush");
            } else {
                builder = new Notification.Builder(context);
            }
            String title = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            builder.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(extras.getString("cn.jpush.android.ALERT"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getBroadcast(context, id, broadcast(context, NOTIFICATION_OPENED, extras),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.notify(id, builder.build());
        }
        context.sendBroadcast(broadcast(context, action, extras));
    }

    private static Intent broadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        return intent;
    }
}
