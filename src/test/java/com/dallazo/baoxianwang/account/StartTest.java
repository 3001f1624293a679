/*
 * Opens MainActivity and its tabs and checks home content, the market web page, the team list and
 * the user centre. The web tabs are driven through Pages, which finds the WebView inside the tab's
 * fragment and fires a bridge call made of a method-and-data JSON and a callback name. The app
 * answers by loading a javascript: URL into the same WebView, so getLastLoadedUrl shows both the
 * page first loaded and the latest answer. Location permission is granted in setUp so the start-up
 * request does not stop the flows.
 */
package com.dallazo.baoxianwang.account;

import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.fragment.ManageFragment;
import com.dallazo.baoxianwang.fragment.MarketFragment1;
import com.dallazo.baoxianwang.fragment.MyFragment1;
import com.dallazo.baoxianwang.ui.AboutMeActivity;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.MySystemSettingActivity;
import com.dallazo.baoxianwang.ui.VersionActivity;
import com.dallazo.baoxianwang.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        // the permission MainActivity asks for at start, granted before (its request is not a screen)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void homeShowsBannersNewsProductsAndTiles() throws Exception {
        MainActivity main = Phone.open(MainActivity.class);
        // Two texts from different sections are awaited so both asynchronous loads are done before
        // the screen is read.
        Phone.waitForText(main, "重疾首选");
        Phone.waitForText(main, "综合意外险");
        String screen = Phone.text(main);
        assertTrue(screen.contains("2018年健康险新规解读"));     // the news ticker
        assertTrue(screen.contains("百万医疗险\n一年最高600万\n不限社保用药"));   // a home tile
        ViewPager banners = main.findViewById(R.id.loopswitch);
        // The banner pager is expected to hold the three banners the backend returns.
        assertEquals(3, banners.getAdapter().getCount());
    }

    @Test
    public void marketLoadsTheShopAndAnswersItsLoginCall() throws Exception {
        MainActivity main = Phone.open(MainActivity.class);
        main.findViewById(R.id.rb_baoku).performClick();
        MarketFragment1 market = Phone.fragment(main, MarketFragment1.class);
        WebView page = Pages.webView(market);
        // The tab sets its URL asynchronously, so any loaded URL is awaited before comparing.
        Phone.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The uid parameter is empty because no one is signed in.
        assertEquals("https://shop.market.example/mobile/index.php?uid=", shadowOf(page).getLastLoadedUrl());

        String shop = "https://shop.market.example/mobile/index.php?uid=";
        // A shoplogin call from a signed-out page brings up a please-log-in dialog instead of
        // answering at once.
        Pages.js(market, "{\"method\":\"shoplogin\",\"data\":{\"urls\":\"" + shop + "\"}}", "onLogin");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先登录", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the start of LoginActivity that the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = Phone.next(main);
        // The flag tells the login screen it was opened from the market.
        assertEquals("market", login.getIntent().getStringExtra("flag"));

        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_code, "123456");
        login.findViewById(R.id.tv_login).performClick();
        Phone.waitFor(login::isFinishing);
        // the shop page gets the login answer through its callback
        assertEquals("javascript:onLogin(null," + JSONObject.quote("{\"uid\":\"10001\",\"urls\":\"" + shop.replace("/", "\\/") + "\"}") + ")",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void teamTabListsTheInvitedAgentsWithTheirCount() throws Exception {
        Phone.signIn("13800000001");
        MainActivity main = Phone.open(MainActivity.class);
        main.findViewById(R.id.rb_youpei).performClick();
        Phone.fragment(main, ManageFragment.class);
        // The count in the heading matches the two invited agents listed below it.
        Phone.waitForText(main, "推荐(2)");
        String screen = Phone.text(main);
        assertTrue(screen, screen.contains("王芳\n手机号 : 13800000002"));
        assertTrue(screen.contains("赵强\n手机号 : 13800000003"));
    }

    @Test
    public void myTabLoadsTheUserCentreAndItsLinksOpenTheirScreens() throws Exception {
        Phone.signIn("13800000001");
        MainActivity main = Phone.open(MainActivity.class);
        main.findViewById(R.id.rb_main_main).performClick();
        MyFragment1 my = Phone.fragment(main, MyFragment1.class);
        WebView page = Pages.webView(my);
        Phone.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // Once signed in, the user centre URL carries uid 10001.
        assertEquals("https://shop.insurer.example/mobile/index.php?m=user&uid=10001", shadowOf(page).getLastLoadedUrl());

        Class<?>[] screens = {AboutMeActivity.class, VersionActivity.class, MySystemSettingActivity.class};
        String[] index = {"one", "two", "three"};
        // aboutMe with index one, two and three opens the about, version and settings screens in
        // that order.
        for (int i = 0; i < 3; i++) {
            Pages.js(my, "{\"method\":\"aboutMe\",\"data\":{\"index\":\"" + index[i] + "\"}}", "cb");
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Pages.js(my, "{\"method\":\"shoplogin\",\"data\":{}}", "cb");
        // shoplogin from the My page also asks to log in; its positive button opens LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // shopexit logs out: a toast, a restart of MainActivity, cleared login flag and uid, and
        // the callback answered with an empty uid in single quotes.
        Pages.js(my, "{\"method\":\"shopexit\",\"data\":{}}", "cb");
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(sp.getBoolean(SpUtils.islogin, false));
        assertEquals("", sp.getString(SpUtils.uid, ""));
        assertEquals("javascript:cb(null,'{\"uid\":\"\"}')", shadowOf(page).getLastLoadedUrl());
    }
}
