/*
 * Drives the account screens from first tap to saved result: binding a mobile number to a WeChat
 * login, changing the password and logging in with it, binding and unbinding WeChat, clearing the
 * cache and logging out, editing the profile and the avatar, a stale session, and the order of
 * password checks. Every test calls Phone.backend and then reads the app's SpUtils preferences
 * through mSp to see login state, token, uid and mobile. Screens reached by a tap are taken with
 * Phone.next, and results that arrive later are awaited with Phone.waitFor before asserting. The
 * two helpers make toasts and dialog buttons deterministic.
 */
package com.dallazo.baoxianwang.account;

import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.server.StandInServer;
import com.dallazo.baoxianwang.ui.BindRegisterActivity;
import com.dallazo.baoxianwang.ui.CardActivity;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.MyInformationActivity;
import com.dallazo.baoxianwang.ui.MySystemSettingActivity;
import com.dallazo.baoxianwang.ui.PwdActivity;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.pickerview.lib.WheelView;
import com.dallazo.baoxianwang.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * The app's own preference store; assertions read islogin, key, uid and mobile from it after
     * each flow.
     */
    private SpUtils mSp;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        mSp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void clickAndWaitForToast(View v, String toast) throws InterruptedException {
        // The toast record is cleared first so a toast with the same text left from an earlier
        // step cannot satisfy the wait.
        ShadowToast.reset();
        v.performClick();
        Phone.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idling the main looper runs the work the button's handler posted, so its effects are
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWechatAccountBindsAMobileNumberFromSettings() throws Exception {
        // Prepares a WeChat authorisation for code wx-code-8 carrying this openid, unionid and
        // nickname, which the entry screen below then exchanges.
        StandInServer.wechatAuthorize("wx-code-8", "oWx-openid-8", "uWx-union-8", "微信小林", "2", "");
        // The entry screen is opened with the intent LoginTest.fromWechat builds for that code.
        Phone.open(WXEntryActivity.class, LoginTest.fromWechat("wx-code-8"));
        // Login finishes asynchronously; the flag in preferences is the sign that it did.
        Phone.waitFor(() -> mSp.getBoolean(SpUtils.islogin, false));

        MySystemSettingActivity settings = Phone.open(MySystemSettingActivity.class);
        Phone.waitForText(settings, "绑定手机号");            // regist_status 2007
        settings.findViewById(R.id.tv_open).performClick();
        BindRegisterActivity bind = Phone.next(settings);
        type(bind, R.id.et_tel, "13900000008");
        bind.findViewById(R.id.tv_get_code).performClick();
        // The countdown text only shows once the SMS request went through, so lastSmsCode below
        // has a code to return.
        Phone.waitForText(bind, "s后重新获取");
        type(bind, R.id.et_pwd, "abc12345");
        type(bind, R.id.et_pwd_sure, "abc12345");
        type(bind, R.id.et_code, StandInServer.lastSmsCode("13900000008"));
        clickAndWaitForToast(bind.findViewById(R.id.tv_register), "绑定成功");
        assertTrue(bind.isFinishing());
        // After binding, the new number is stored locally as the account's mobile.
        assertEquals("13900000008", mSp.getString(SpUtils.mobile, ""));
    }

    @Test
    public void changeThePasswordFromSettingsThenLogInWithIt() throws Exception {
        Phone.signIn("13800000001");
        MySystemSettingActivity settings = Phone.open(MySystemSettingActivity.class);
        settings.findViewById(R.id.ll_screat).performClick();
        PwdActivity pwd = Phone.next(settings);
        type(pwd, R.id.et_pwd1, "999999");
        type(pwd, R.id.et_pwd2, "newpass88");
        type(pwd, R.id.et_pwd3, "newpass88");
        // The wrong old password is tried first; the new-password fields keep their text, so only
        // et_pwd1 is retyped before the second try.
        clickAndWaitForToast(pwd.findViewById(R.id.tv_top_right), "原密码错误");
        type(pwd, R.id.et_pwd1, "123456");
        clickAndWaitForToast(pwd.findViewById(R.id.tv_top_right), "操作成功");
        assertTrue(pwd.isFinishing());

        LoginActivity login = Phone.open(LoginActivity.class);
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_code, "123456");
        // The old password is now refused, which proves the change reached the server and not only
        // the screen.
        clickAndWaitForToast(login.findViewById(R.id.tv_login), "账号或密码错误");
        type(login, R.id.et_code, "newpass88");
        clickAndWaitForToast(login.findViewById(R.id.tv_login), "操作成功");
    }

    @Test
    public void settingsBindsAndUnbindsWechat() throws Exception {
        Phone.signIn("13800000001");
        MySystemSettingActivity settings = Phone.open(MySystemSettingActivity.class);
        View toggle = settings.findViewById(R.id.tv_open);
        Phone.waitFor(toggle::hasOnClickListeners);           // 2006: not bound, a tap asks WeChat
        toggle.performClick();
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", "oWx-openid-9");
        res.put("unionid", "uWx-union-9");
        ShadowToast.reset();
        // The test hands ShareSDK's user-info result (openid and unionid in the map) to the
        // platform, as WeChat authorisation would, and expects it to be delivered.
        assertTrue(Platform.deliverUserInfor(new PlatformDb("oWx-openid-9", "李明", "m", "", "wx-token-9"), res));
        Phone.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // bound now: the same tap offers to unbind
        Phone.waitFor(() -> {
            // The tap is repeated inside the wait because the bound state arrives asynchronously;
            // only once it has does the tap open the unbind confirmation.
            toggle.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && "确定要解除微信绑定？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        });
        ShadowToast.reset();
        // In this dialog the negative button is the one that confirms the unbind.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Phone.waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsClearsTheCacheAndLogsOut() throws Exception {
        Phone.signIn("13800000001");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "page.tmp"))) {
            // 2048 zero bytes make a 2 KB cache, which the screen shows as 2.00KB; clearing brings
            // it to 0.00KB.
            out.write(new byte[2048]);
        }
        MySystemSettingActivity settings = Phone.open(MySystemSettingActivity.class);
        TextView size = settings.findViewById(R.id.system_clear_cache_tv);
        assertEquals("2.00KB", size.getText().toString());
        settings.findViewById(R.id.system_clear_cache_ll).performClick();
        // The negative button confirms the clearing here too.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0.00KB", size.getText().toString());

        settings.findViewById(R.id.ll_account_infor).performClick();
        assertEquals(MyInformationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.setting_exit_tv).performClick();
        // The negative button confirms logout, which clears islogin and the token and restarts
        // MainActivity.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(mSp.getBoolean(SpUtils.islogin, false));
        assertEquals("", mSp.getString(SpUtils.key, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myInformationShowsTheProfileAndSavesEditsThenTheCard() throws Exception {
        Phone.signIn("13800000001");
        Intent edit = new Intent().putExtra("title", "编辑名片").putExtra("flag", "to");   // as the plan page opens it
        MyInformationActivity info = Phone.open(MyInformationActivity.class, edit);
        // The company name comes from the server, so its appearance means the profile has loaded.
        Phone.waitForText(info, "示例人寿保险股份有限公司");
        String screen = Phone.text(info);
        assertTrue(screen, screen.contains("李明") && screen.contains("上海市-上海市-浦东新区") && screen.contains("男"));

        type(info, R.id.et_name, "李明远");
        type(info, R.id.et_content, "专注养老规划。");
        info.findViewById(R.id.ll_sex).performClick();
        // The sex picker is a plain dialog; tapping the woman row makes the card below show 女.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.my_info_alert_woman_ll).performClick();
        info.findViewById(R.id.ll_area).performClick();
        // The area picker is a popup window; its three wheels are set by index and the submit
        // writes province-city-district into tv_area.
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wv_option1)).setCurrentItem(2);     // 广东省
        ((WheelView) wheel.findViewById(R.id.wv_option2)).setCurrentItem(1);     // 深圳市
        ((WheelView) wheel.findViewById(R.id.wv_option3)).setCurrentItem(2);     // 南山区
        wheel.findViewById(R.id.tv_options_submit).performClick();
        assertEquals("广东省-深圳市-南山区", ((TextView) info.findViewById(R.id.tv_area)).getText().toString());

        // Saving sends the edits and finishes the screen after the success toast.
        clickAndWaitForToast(info.findViewById(R.id.tv_save), "修改成功");
        assertTrue(info.isFinishing());
        // Because the intent carried flag "to", saving goes on to the card screen.
        CardActivity card = Phone.next(info);
        Phone.waitForText(card, "李明远");
        screen = Phone.text(card);
        // The card line joins sex, city and company with two spaces between them.
        assertTrue(screen, screen.contains("女  深圳市  示例人寿保险股份有限公司") && screen.contains("专注养老规划。"));

        // Reopened without extras, so the edits shown come back from the server and not from the
        // finished screen.
        MyInformationActivity again = Phone.open(MyInformationActivity.class);
        Phone.waitForText(again, "广东省-深圳市-南山区");
        assertTrue(Phone.text(again).contains("李明远"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAndCroppedPhotoBecomesTheAvatar() throws Exception {
        Phone.signIn("13800000001");
        MyInformationActivity info = Phone.open(MyInformationActivity.class);
        Phone.waitForText(info, "示例人寿保险股份有限公司");
        info.findViewById(R.id.ll_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_selected_photo).performClick();
        // Choosing a photo starts a GET_CONTENT picker; its intent is needed to send the result
        // back.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 200 by 200 PNG written to the cache stands as the picked image.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Returning the picked file makes the screen start a crop, whose intent is taken here for
        // the next result.
        Intent crop = shadowOf(info).getNextStartedActivity();
        Bitmap cropped = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // The crop comes back as a solid red 120 by 120 bitmap in the data extra, so its colour
        // can be recognised after the round trip.
        cropped.eraseColor(Color.RED);
        ImageView head = info.findViewById(R.id.iv_head_small);
        // The old drawable is kept so the wait below can see when the avatar is replaced.
        Drawable before = head.getDrawable();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Phone.waitFor(() -> head.getDrawable() != before);
        clickAndWaitForToast(info.findViewById(R.id.tv_save), "修改成功");

        // reopened, the screen loads the avatar the stand-in kept: the red crop
        ImageView again = Phone.open(MyInformationActivity.class).findViewById(R.id.iv_head_small);
        Phone.waitFor(() -> shown(again) != null);
        // The centre pixel is sampled with loose bounds so scaling and compression still pass;
        // pure red 0xffff0000 gives 255, 0, 0.
        int pixel = shown(again).getPixel(shown(again).getWidth() / 2, shown(again).getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }

    /** The bitmap Glide put into the view (unwrapped from its cross-fade and squaring), else null. */
    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof TransitionDrawable) {
            // Layer 1 of a cross-fade is the incoming image, the one Glide loaded.
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        // getCurrent unwraps drawables that show one of several states; a plain drawable returns
        // itself.
        d = d == null ? null : d.getCurrent();
        // Null for anything else, so the wait at the call site keeps polling until Glide's bitmap
        // arrives.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void aStaleSessionAsksToLogInAgain() throws Exception {
        Phone.signIn("13800000001");
        // The saved token is replaced by one the server does not accept, so the next request
        // reports an expired session.
        mSp.save(SpUtils.key, "stale-token");
        MyInformationActivity info = Phone.open(MyInformationActivity.class);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The toast text has an ASCII comma and the dialog text a full-width one; each is asserted
        // exactly as shown.
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming clears the uid and opens the login screen.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", mSp.getString(SpUtils.uid, ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChecksComeInOrder() throws Exception {
        Phone.signIn("13800000001");
        PwdActivity pwd = Phone.open(PwdActivity.class);
        // Each row gives old, new and repeated password and the toast expected; the checks run in
        // order and the first failing one speaks. Row four fails length with "abc" of 3
        // characters, row five passes length with 8 and fails on new equal to old.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {"123456", "", "", "请输入新密码"},
                {"123456", "abc", "", "请再次输入新密码"}, {"123456", "abc", "abc", "密码至少8位"},
                {"12345678", "12345678", "12345678", "新密码请不要与旧密码一致"},
                {"123456", "abcdefgh", "abcdefgx", "请确认新密码一致"}};
        for (String[] c : cases) {
            type(pwd, R.id.et_pwd1, c[0]);
            type(pwd, R.id.et_pwd2, c[1]);
            type(pwd, R.id.et_pwd3, c[2]);
            pwd.findViewById(R.id.tv_top_right).performClick();
            // The toast is read right after the click without waiting, so these checks are
            // expected to toast synchronously.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
