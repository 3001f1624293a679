/*
 * Covers the agent's message list in MessageActivity, its detail screen, batch removal, what
 * happens with no session, and a push notification that sets the launcher badge and opens a
 * message. List tests build the activity through an ActivityController kept in mController, so a
 * test can pause and resume it to make the list reload, and they read rows through row(i). The
 * push test first registers a badge-capable launcher in the package manager, then reads the latest
 * badge count from the broadcasts the app sent.
 */
package com.dallazo.baoxianwang.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.GgActivity;
import com.dallazo.baoxianwang.ui.MessageActivity;
import com.dallazo.baoxianwang.ui.MessageDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The agent's messages: list, read, remove, detail, and a push that opens one. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * Kept so a test can step the list's lifecycle after setup.
     */
    private ActivityController<MessageActivity> mController;
    private MessageActivity mList;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    private void openList() throws Exception {
        Intent intent = new Intent().setClassName("com.dallazo.baoxianwang", MessageActivity.class.getName());
        mController = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        mList = mController.get();
        Phone.waitForText(mList, "【系统通知】");
    }

    /**
     * Text of the i-th visible row: title with body, time, then read state, each ending in a
     * newline, as the first test spells out.
     */
    private String row(int i) {
        return Phone.text(((ListView) mList.findViewById(R.id.lv)).getChildAt(i));
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() throws Exception {
        Phone.signIn("13800000001");
        openList();
        assertEquals("【系统通知】 您的保单托管资料已审核通过。\n2018-07-02 09:30\n未读\n", row(0));
        assertTrue(row(2).endsWith("已读\n"));

        ListView lv = mList.findViewById(R.id.lv);
        // Row 0 is unread before this click; opening it is what turns it to read.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        MessageDetailActivity detail = Phone.next(mList);
        assertTrue(Phone.text(detail).contains("消息详情"));
        assertTrue(Phone.shownHtml(detail.findViewById(R.id.wv)).contains("您的保单托管资料已审核通过。"));

        // Pausing and resuming makes the list load again, so row 0 now shows read while row 1
        // stays unread.
        mController.pause().resume(); // back on the list, which reloads
        Phone.waitFor(() -> row(0).endsWith("已读\n"));
        assertTrue(row(1).endsWith("未读\n"));
    }

    @Test
    public void removingSelectedMessagesLeavesTheOthers() throws Exception {
        Phone.signIn("13800000001");
        openList();
        // Enters edit mode; idling the main looper lets the rows redraw with their checkboxes
        // before row 1's checkbox is clicked.
        mList.findViewById(R.id.tv_top_right).performClick(); // 编辑
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) mList.findViewById(R.id.lv)).getChildAt(1).findViewById(R.id.cb_all).performClick();
        mList.findViewById(R.id.ll_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm action sits on the negative button, labeled 确定, so that is the one pressed.
        assertEquals("确定", confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Row 1 was the renewal reminder: success is the toast plus that row gone, while the other
        // two stay.
        Phone.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && !Phone.text(mList).contains("续期提醒"));
        assertTrue(Phone.text(mList).contains("【系统通知】") && Phone.text(mList).contains("【活动通知】"));

        // all the rest: the list is left empty
        mList.findViewById(R.id.ll_bottom).findViewById(R.id.cb_all).performClick();
        // With the bottom bar's select-all checked, delete and confirm remove every remaining
        // message, and the test ends when the adapter count reaches zero.
        mList.findViewById(R.id.ll_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> ((ListView) mList.findViewById(R.id.lv)).getCount() == 0);
    }

    @Test
    public void withoutASessionMessagesAndNoticesAskToLogInAgain() throws Exception {
        // No sign-in here, so both screens get the expired-session toast and dialog; the toast
        // text has an ASCII comma and the dialog a full-width one, so each is matched with its own
        // string.
        Phone.open(MessageActivity.class);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Phone.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("登录已失效，请重新登录"));

        ShadowToast.reset();
        GgActivity notices = Phone.open(GgActivity.class);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Phone.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        // No dates on the notices screen means no notice rows were shown.
        assertFalse(Phone.text(notices).contains("2018-"));
    }

    /** A launcher that shows badges (ShortcutBadger's default form): home activity and badge receiver. */
    private static void launcherWithBadges(Context app) {
        // Registers resolve entries so a home-category ACTION_MAIN query finds this launcher
        // activity and a BADGE_COUNT_UPDATE broadcast finds a receiver in the same package.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.android.launcher3";
        home.activityInfo.name = "com.android.launcher3.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ResolveInfo badges = new ResolveInfo();
        badges.activityInfo = new ActivityInfo();
        badges.activityInfo.packageName = "com.android.launcher3";
        badges.activityInfo.name = "com.android.launcher3.BadgeReceiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.BADGE_COUNT_UPDATE"), badges);
    }

    /**
     * Scans sent broadcasts from newest to oldest and returns badge_count of the latest badge
     * update; -1 means none was sent or the extra was missing. With updates of 1 then 0 sent, it
     * returns 0.
     */
    private static int badge(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void pushShowsANotificationWithTheBadgeAndOpensTheMessage() throws Exception {
        Phone.signIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        launcherWithBadges(app);
        Bundle push = new Bundle();
        push.putString("cn.jpush.android.ALERT", "客户张伟的保单即将到期续费");
        push.putString("cn.jpush.android.EXTRA", "{\"id\":\"502\"}");
        // Delivers a received-notification push whose extra JSON carries message id 502; idling
        // the main looper runs the posted work.
        JPushInterface.deliverPush(app, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", push);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("客户张伟的保单即将到期续费", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // One unread push sets the badge to 1; after the notification is opened it is back to 0.
        assertEquals(1, badge(app));

        // Firing the notification's PendingIntent starts MessageDetailActivity for id 502, read
        // back from the application's shadow.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("502", open.getStringExtra("id"));
        assertEquals(0, badge(app));
        MessageDetailActivity detail = Phone.open(MessageDetailActivity.class, open);
        assertTrue(Phone.shownHtml(detail.findViewById(R.id.wv)).contains("客户张伟的安心重疾险将于7月15日到期续费"));
    }
}
