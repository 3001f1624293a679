/*
 * Rebuilds each incoming JPush notification as a local notification and counts it onto the
 * launcher badge through ShortcutBadger; opening a notification parses its extra JSON into a
 * FlagBean and starts MessageDetailActivity with that id. Both paths share the counter
 * notificationId: receiving raises it and uses it as badge count and notification id, and opening
 * lowers it and clears the badge at zero or below. Registration and custom-message broadcasts are
 * only logged.
 */
package com.dallazo.baoxianwang.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.ui.MessageDetailActivity;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.Logger;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String NOTIFICATION_CHANNEL = "baoxianwang";
	/**
	 * Starts at 0, so the first received notification is posted with id 1 and badge count 1.
	 */
	private int notificationId = 0;

	private static final String TAG = "MyReceiver";
	/**
	 * Fetched on the first broadcast this instance handles and reused by setupNotificationChannel,
	 * so onReceive must run before that method.
	 */
	private  NotificationManager mNotificationManager;
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onReceive(Context context, Intent intent) {
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		
		// The constant is on the left, so a null action falls through to the final branch instead
		// of throwing.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Logger.d(TAG, "JPush用户注册成功");
			
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Logger.d(TAG, "接受到推送下来的自定义消息");
			
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Logger.d(TAG, "接受到推送下来的通知");
			receivingNotification(context, bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Logger.d(TAG, "用户点击打开了通知");
			openNotification(context, bundle);
		} else {
			Logger.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 接到通知
	 * @param context
	 * @param bundle
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void receivingNotification(Context context, Bundle bundle){
		bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		String EXTRA_TITLE= bundle.getString("cn.jpush.android.TITLE");
		String message = bundle.getString("cn.jpush.android.ALERT");
		bundle.getString("cn.jpush.android.EXTRA");

		Log.e("TAG","EXTRA_TITLE-"+EXTRA_TITLE);
		Notification.Builder builder=new Notification.Builder(context);
		// The title is a fixed string rather than the pushed TITLE; the pushed ALERT text becomes
		// both the body and the ticker.
		builder.setContentTitle("优保");
		builder.setContentText(message);
		builder.setTicker(message);
		Notification notification=builder.build();
		// Assigning replaces whatever flags build() set, leaving only auto-cancel, so the
		// notification is dismissed when tapped.
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		notificationId++;

		Log.e("TAG","notificationId="+notificationId);

		// The badge is only updated when the count is positive; for example a counter at -1
		// becomes 0 here and the badge is left as it was.
		if(notificationId>0){
			ShortcutBadger.applyCount(context,notificationId);
		}
		// On API 26 and later a notification needs an existing channel, and creating a channel
		// again with the same id does not add a second one.
		if( android.os.Build.VERSION.SDK_INT >= 26) {
			setupNotificationChannel();
			builder.setChannelId(NOTIFICATION_CHANNEL);
		}

		// The same counter serves as the count, so after three receipts the third notification is
		// posted with 3.
		ShortcutBadger.applyNotification(context, notification, notificationId);
	}

	/**
	 *打开通知
	 * @param context
	 * @param bundle
	 */
	private void openNotification(Context context, Bundle bundle){

		// After three receipts and one open, the counter is 2 and that value is passed on to the
		// detail screen.
		notificationId--;
		Log.e("TAG","notificationId="+notificationId);
		// The EXTRA field carries the JSON that JSONUtil maps onto FlagBean.
		String newsDetails = bundle.getString("cn.jpush.android.EXTRA");
		FlagBean flagBean = JSONUtil.fromJson(newsDetails, FlagBean.class,context);
		Intent intent=new Intent(context,MessageDetailActivity.class);
		// Appending an empty string turns the id into a String whatever its type.
		intent.putExtra("id", flagBean.getId()+"");
		intent.putExtra("notificationId",notificationId);
		// The whole JPush bundle is copied as well, so the detail screen can read the same keys
		// the receiver reads.
		intent.putExtras(bundle);
		// Starting an activity from a receiver's Context needs a new task, or startActivity
		// throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// The badge is cleared only once the counter is zero or below, that is when every counted
		// notification has been opened.
		if(notificationId<=0){
			ShortcutBadger.removeCount(context);
		}
	}
	@TargetApi(26)
	private void setupNotificationChannel() {
		// The channel uses the fixed NOTIFICATION_CHANNEL id with default importance, and the
		// second argument is the name users see in system settings.
		NotificationChannel notificationChannel = new NotificationChannel(
				NOTIFICATION_CHANNEL, "ShortcutBadger Sample", NotificationManager.IMPORTANCE_DEFAULT);
		mNotificationManager.createNotificationChannel(notificationChannel);
	}

}
