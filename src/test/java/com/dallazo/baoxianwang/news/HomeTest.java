/*
 * Drives the home tab of MainActivity under Robolectric, against the backend that Phone.backend()
 * prepares before every test. Each test starts with openHome, which waits until products, more
 * than one banner and at least one headline are on screen, and then drains activity starts left
 * over from launch. A tap is made either through tap or by a direct click, and the intent the
 * activity tried to start is read back from its shadow and checked for target class and extras.
 * The last test steps the lifecycle by hand to see the headline ticker move on after a return.
 */
package com.dallazo.baoxianwang.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.CarActivity;
import com.dallazo.baoxianwang.ui.HzActivity;
import com.dallazo.baoxianwang.ui.LibDetailActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.MarketActivity;
import com.dallazo.baoxianwang.ui.NewsDetailActivity;
import com.dallazo.baoxianwang.ui.NewsListActivity1;
import com.dallazo.baoxianwang.ui.ProductDetailActivity;
import com.dallazo.baoxianwang.ui.TgPeopleListActivity;
import com.dallazo.baoxianwang.ui.WkActivity;
import com.dallazo.baoxianwang.ui.ZygjToolActivity;
import com.dallazo.baoxianwang.weight.AutoSwitchView;
import com.dallazo.baoxianwang.weight.NoticeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The home tab (HomeFragment2 in MainActivity): banners, headlines, products, tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * Set by openHome or by the last test; tap and every assertion read it, so openHome must run
     * first.
     */
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    private void openHome() throws Exception {
        mMain = Phone.open(MainActivity.class);
        Phone.waitFor(() -> Phone.text(mMain).contains("综合意外险")
                && ((AutoSwitchView) mMain.findViewById(R.id.loopswitch)).getChildCount() > 1
                && ((NoticeView) mMain.findViewById(R.id.tv_notices)).getChildCount() > 0
                && Phone.text(mMain).contains("重疾首选"));
        // what the start asked for before (the permission request)
        while (shadowOf(mMain).getNextStartedActivity() != null) {
        }
    }

    /**
     * Returns null when the click starts nothing, as the custody tile does before sign-in;
     * getNextStartedActivity removes what it returns, so each call sees only the next start.
     */
    private Intent tap(int id) {
        mMain.findViewById(id).performClick();
        return shadowOf(mMain).getNextStartedActivity();
    }

    /**
     * Compares class names only; a null intent ends in a NullPointerException, not an assertion
     * failure.
     */
    private static void assertOpens(Intent intent, Class<? extends Activity> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void bannersOpenTheirProductOrNews() throws Exception {
        openHome();
        AutoSwitchView banners = mMain.findViewById(R.id.loopswitch);

        // Banner 0 is a product banner and banner 1 a news banner, so the two clicks target
        // different screens, with a pid extra and an id extra.
        banners.getChildAt(0).performClick();
        Intent product = shadowOf(mMain).getNextStartedActivity();
        assertOpens(product, ProductDetailActivity.class);
        assertEquals("201", product.getStringExtra("pid"));

        banners.getChildAt(1).performClick();
        Intent news = shadowOf(mMain).getNextStartedActivity();
        assertOpens(news, NewsDetailActivity.class);
        assertEquals("301", news.getStringExtra("id"));
        NewsDetailActivity detail = Phone.open(NewsDetailActivity.class, news);
        Phone.waitForText(detail, "2018年07月01日");
        assertTrue(Phone.text(detail).contains("2018年健康险新规解读"));
    }

    @Test
    public void headlineOpensItsNewsAndMoreOpensTheHeadlineList() throws Exception {
        openHome();
        NoticeView notices = mMain.findViewById(R.id.tv_notices);
        // Child 0 of the ticker holds the first headline; clicking child 1 opens headline 302 with
        // flag "top".
        assertEquals("2018年健康险新规解读", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        notices.getChildAt(1).performClick();
        Intent top = shadowOf(mMain).getNextStartedActivity();
        assertOpens(top, NewsDetailActivity.class);
        assertEquals("302", top.getStringExtra("id"));
        assertEquals("top", top.getStringExtra("flag"));

        assertOpens(tap(R.id.ll_news_more), NewsListActivity1.class);
    }

    @Test
    public void productRowOpensItsDetail() throws Exception {
        openHome();
        ListView products = mMain.findViewById(R.id.lv_pro);
        // Row index 2 is the third product; performItemClick gets the same view, position and id,
        // so the item listener sees position 2 and opens pid 203.
        View row = products.getChildAt(2);
        assertTrue(Phone.text(row).contains("定期寿险"));

        products.performItemClick(row, 2, 2);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertOpens(intent, ProductDetailActivity.class);
        assertEquals("203", intent.getStringExtra("pid"));
    }

    @Test
    public void tilesOpenThePartnerPagesAndTheirScreens() throws Exception {
        openHome();
        // Each entry is a resource id kept as text, the expected title and the expected URL, so
        // one String array holds all three; the id is parsed back with Integer.parseInt.
        String[][] partners = {
                {"" + R.id.ll_1, "合作平台一", "https://app.partner-one.example/h5/index.html"},
                {"" + R.id.ll_2, "合作平台二", "https://www.partner-two.example/wechat/index.html"},
                {"" + R.id.ll_3, "合作平台三", "http://partner-three.example/"},
                {"" + R.id.ll_rmtj, "合作平台四", "https://agent.partner-four.example/"},
                {"" + R.id.ll_m, "合作平台五", "https://partner-five.example/Miniwx/Index/?from=groupmessage"}};
        for (String[] p : partners) {
            MarketActivity market = Phone.open(MarketActivity.class, tap(Integer.parseInt(p[0])));
            // The screen text begins with the back label, a newline and then the partner title;
            // the title is the failure message.
            assertTrue(p[1], Phone.text(market).startsWith("返回\n" + p[1]));
            // The wv view is an SDK WebView whose getView returns the platform WebView, which the
            // shadow can read the last loaded URL from.
            assertEquals(p[2], shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) market.findViewById(R.id.wv)).getView()).getLastLoadedUrl());
        }

        assertTrue(Phone.text(Phone.open(WkActivity.class, tap(R.id.ll_xptj))).contains("悟空保险"));
        assertTrue(Phone.text(Phone.open(HzActivity.class, tap(R.id.ll_xzdb))).contains("行政代办"));
        assertOpens(tap(R.id.ll_zygj), ZygjToolActivity.class);
        Intent recommend = tap(R.id.rl_1);
        assertOpens(recommend, LibDetailActivity.class);
        assertEquals("https://api.insurance-platform.example/quote/201", recommend.getStringExtra("url"));

        // CarActivity: only the unhosted HomeFragment3 opens it
        assertTrue(Phone.text(Phone.open(CarActivity.class)).contains("车险"));
    }

    @Test
    public void custodyTileAsksForLoginUntilSignedIn() throws Exception {
        openHome();
        // Signed out, the tile starts nothing, so tap returns null and a login prompt dialog is
        // shown instead.
        assertNull(tap(R.id.ll_bdtg));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Phone.text(prompt.getWindow().getDecorView()).contains("您还未登录,是否去登录~~"));

        Phone.signIn("13800000001");
        // A new MainActivity is built after sign-in, and this time the same tile opens
        // TgPeopleListActivity.
        openHome();
        assertOpens(tap(R.id.ll_bdtg), TgPeopleListActivity.class);
    }

    @Test
    public void headlinesTurnAgainAfterComingBackFromAnotherScreen() throws Exception {
        // Built with a controller instead of Phone.open so the test can step the lifecycle itself;
        // the wait needs only headlines.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = home.get();
        Phone.waitFor(() -> ((NoticeView) mMain.findViewById(R.id.tv_notices)).getChildCount() > 0);
        TextView headline = mMain.findViewById(R.id.tv_notice);
        assertEquals("2018年健康险新规解读", headline.getText().toString());

        home.pause().stop().restart().resume(); // another screen opened and closed again
        // Three seconds of main-looper time after resuming moves the ticker from the first
        // headline to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重疾险如何选择保额", headline.getText().toString());
    }
}
