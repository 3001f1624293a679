/*
 * Checks what single screens show and start when opened alone: the about screen's bundled page,
 * the version screen's text with its dial and web intents, the invite screen's QR code, and the
 * WeChat login layout. Each test is wrapped by the shared settles rule and calls Phone.backend
 * first, and the invite test also signs a user in. Native graphics mode is on for the class so
 * that the QR bitmap the app draws holds real pixels for ZXing to decode.
 */
package com.dallazo.baoxianwang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.AboutMeActivity;
import com.dallazo.baoxianwang.ui.LoginWechatActivity;
import com.dallazo.baoxianwang.ui.MyInviteActivity;
import com.dallazo.baoxianwang.ui.VersionActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    @Test
    public void aboutMeShowsTheBundledPage() throws Exception {
        AboutMeActivity about = Phone.open(AboutMeActivity.class);
        WebView page = about.findViewById(R.id.wv_policy);
        // Only the URL handed to the WebView is checked here, so the asset itself is opened below
        // to prove it exists and carries the about-us heading.
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("index.html")) {
            // Decoded as UTF-8 because the heading is Chinese text; a wrong charset would make the
            // search fail.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("关于我们"));
        }
    }

    @Test
    public void versionShowsThePackageVersionAndItsLinks() throws Exception {
        VersionActivity version = Phone.open(VersionActivity.class);
        // The label and the version are expected as consecutive lines of the screen's collected
        // text.
        assertTrue(Phone.text(version).contains("版本信息\nv 1"));
        version.findViewById(R.id.tv_tel).performClick();
        Intent dial = shadowOf(version).getNextStartedActivity();
        // Action and data are joined into one string so that one assertion reports both when
        // either is wrong.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
        version.findViewById(R.id.tv_web).performClick();
        // getNextStartedActivity takes intents off a queue in order, so the dial intent had to be
        // read first; this one is the web link's.
        assertEquals("http://www.company-site.example", shadowOf(version).getNextStartedActivity().getData().toString());
    }

    @Test
    public void inviteShowsTheUsersLinkAsAQrCode() throws Exception {
        // Signing in matters because the invite payload carries the signed-in user's uid.
        Phone.signIn("13800000001");
        MyInviteActivity invite = Phone.open(MyInviteActivity.class);
        assertTrue(Phone.text(invite).contains("李明\n13800000001"));
        // The cast assumes the image view holds a BitmapDrawable; any other drawable type throws
        // here.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_xing)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The stride equals the width, so the array holds the rows back to back, as
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white modules before QRCodeReader
        // decodes the text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The uid is the one the signed-in number 13800000001 gets in the other tests too.
        assertEquals("https://insurance.example/share/bxw_reg?uid=10001&yun_id=YOUR_YUN_ID", text);
    }

    @Test
    public void loginWechatShowsItsLayout() throws Exception {
        assertTrue(Phone.text(Phone.open(LoginWechatActivity.class)).contains("微信登录"));
    }
}
