package com.dallazo.baoxianwang.account;

import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.server.StandInServer;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.RegisterActivity;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Without this rule, answers to one test's calls could reach the next test's screens and
     * preferences.
     */
    @Rule
    public final TestRule settles = Phone.settles();

    private SpUtils mSp;

    @Before
    public void setUp() throws Exception {
        // A fresh backend each test keeps the account registered in one test from existing in
        // another.
        Phone.backend();
        // Granted before MainActivity opens, so its start finds coarse location already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        mSp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the app logged out and taps 确定 on its login prompt. */
    static LoginActivity loginFromThePrompt() throws Exception {
        MainActivity main = Phone.open(MainActivity.class);
        ((android.app.AlertDialog) Phone.dialog("请先登录")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the LoginActivity start is recorded before Phone.next
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return Phone.next(main);
    }

    private static String toastAfter(Runnable click, String expected) throws InterruptedException {
        // Resetting first stops a toast from an earlier step from satisfying the wait. If expected
        // never appears, waitFor fails after 10 s, so a normal return always yields expected.
        ShadowToast.reset();
        click.run();
        Phone.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        LoginActivity login = loginFromThePrompt();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity reg = Phone.next(login);
        type(reg, R.id.et_tel, "13900000009");
        reg.findViewById(R.id.tv_get_code).performClick();
        Phone.waitForText(reg, "s后重新获取");      // the button counts down
        // While the countdown runs the button stays unclickable, so a second code cannot be
        // requested.
        assertFalse(reg.findViewById(R.id.tv_get_code).isClickable());

        type(reg, R.id.et_name, "陈静");
        type(reg, R.id.et_pwd, "abc12345");
        type(reg, R.id.et_pwd_sure, "abc12345");
        type(reg, R.id.et_rec_mobile, "13800000001");
        String code = StandInServer.lastSmsCode("13900000009");
        // Picking between two fixed codes guarantees a mismatch even when the sent code is 000000.
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");     // not the code sent
        toastAfter(() -> reg.findViewById(R.id.tv_register).performClick(), "验证码错误");
        // A rejected code keeps the register screen open for another try.
        assertFalse(reg.isFinishing());

        type(reg, R.id.et_code, code);
        reg.findViewById(R.id.tv_register).performClick();
        Phone.waitFor(reg::isFinishing);

        // After registering, the test is back on the same LoginActivity it left.
        type(login, R.id.et_tel, "13900000009");
        // The login form's password goes into the field with id et_code.
        type(login, R.id.et_code, "abc12345");
        login.findViewById(R.id.tv_login).performClick();
        Phone.waitFor(() -> mSp.getBoolean(SpUtils.islogin, false));
        assertEquals("陈静", mSp.getString(SpUtils.name, ""));
        assertEquals("李明", mSp.getString(SpUtils.rec_name, ""));
    }

    @Test
    public void loginChecksItsFieldsInOrder() throws Exception {
        LoginActivity login = loginFromThePrompt();
        // Each case is tel, password and expected toast. Earlier checks win: an empty tel reports
        // the account even with an empty password, a 10-digit tel fails the phone check, and a
        // 5-character password fails the length check.
        String[][] cases = {{"", "", "请输入账号"}, {"1380000000", "", "请输入正确手机号"},
                {"13800000001", "", "请输入密码"}, {"13800000001", "12345", "请输入正确密码"}};
        for (String[] c : cases) {
            type(login, R.id.et_tel, c[0]);
            type(login, R.id.et_code, c[1]);
            login.findViewById(R.id.tv_login).performClick();
            // Read right after the click without waiting, which holds only because these checks
            // run before any request.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginSavesTheSessionAndRegistersThePushId() throws Exception {
        LoginActivity login = loginFromThePrompt();
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_code, "123456");
        // Waiting for this toast means both the login answer and the push-id registration it
        // triggers have returned.
        toastAfter(() -> login.findViewById(R.id.tv_login).performClick(), "操作成功");   // save_registration's answer
        assertTrue(login.isFinishing());
        assertTrue(mSp.getBoolean(SpUtils.islogin, false));
        assertEquals("10001", mSp.getString(SpUtils.uid, ""));
        assertEquals(StandInServer.session("13800000001").get("key").getAsString(), mSp.getString(SpUtils.key, ""));
        assertEquals("2001", mSp.getString(SpUtils.yun_org_mid, ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersText() throws Exception {
        LoginActivity login = loginFromThePrompt();
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_code, "654321");
        toastAfter(() -> login.findViewById(R.id.tv_login).performClick(), "账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(mSp.getBoolean(SpUtils.islogin, false));
    }

    @Test
    public void wechatButtonLogsInWithTheWechatUser() throws Exception {
        LoginActivity login = loginFromThePrompt();
        login.findViewById(R.id.tv_wechat).performClick();
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", "oWx-openid-1");
        res.put("unionid", "uWx-union-1");
        // WeChat answers ShareSDK with the user who allowed the login
        assertTrue(Platform.deliverUserInfor(new PlatformDb("oWx-openid-1", "微信小张", "m",
                "https://wx.qlogo.example/1.png", "wx-token-1"), res));
        Phone.waitFor(login::isFinishing);
        assertTrue(mSp.getBoolean(SpUtils.islogin, false));
        assertEquals("微信小张", mSp.getString(SpUtils.name, ""));
        assertEquals("oWx-openid-1", mSp.getString(SpUtils.openid, ""));
        // The default "x" separates a missing key from a mobile saved as empty, which is what a
        // WeChat-only account gets.
        assertEquals("", mSp.getString(SpUtils.mobile, "x"));      // a new WeChat-only account
    }

    @Test
    public void wxEntryActivityLogsInWithTheCodeFromWechat() throws Exception {
        StandInServer.wechatAuthorize("wx-code-7", "oWx-openid-7", "uWx-union-7", "微信老周", "1", "https://wx.qlogo.example/7.png");
        WXEntryActivity entry = Phone.open(WXEntryActivity.class, fromWechat("wx-code-7"));
        Phone.waitFor(() -> mSp.getBoolean(SpUtils.islogin, false));
        assertEquals("微信老周", mSp.getString(SpUtils.name, ""));
        assertEquals("oWx-openid-7", mSp.getString(SpUtils.openid, ""));
        // The entry screen does not finish itself after the login succeeds.
        assertFalse(entry.isFinishing());
    }

    /** The Intent WeChat starts .wxapi.WXEntryActivity with after the user allowed the login (SendAuth.Resp). */
    static Intent fromWechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // 0 is the SDK's success code, so the entry screen treats the login as allowed.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "baoxianwang";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        Intent intent = new Intent();
        intent.putExtras(extras);
        // These extras mimic a message arriving from WeChat's app. Content, sdkVersion and package
        // are also the checksum's inputs, so changing one without the others makes the checksum no
        // longer match.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // the SDK's own checksum of the message, as WeChat's copy of the SDK signs it
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }
}
