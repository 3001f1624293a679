/*
 * Tests the product detail screen under Robolectric. Each test opens ProductDetailActivity either
 * directly, through detail with a pid extra, or by tapping a row or banner on another screen and
 * taking the started screen with Phone.next. It then waits for the loaded text before asserting.
 * The collect state is read only through the glyph that star returns (☆ empty, ★ filled).
 * Reopening the same pid in a new activity shows whether the server kept a change. Tests that skip
 * Phone.signIn run signed out, and SpUtils is used to make the saved session invalid.
 */
package com.dallazo.baoxianwang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.CompanyActivity;
import com.dallazo.baoxianwang.ui.HotProductActivity;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.ProPlanActivity;
import com.dallazo.baoxianwang.ui.ProductDescriptActivity;
import com.dallazo.baoxianwang.ui.ProductDetailActivity;
import com.dallazo.baoxianwang.ui.TouBaoActivity;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.ExpandableListViewHeight;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the product's page, its collect star, its share and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * The rule from Phone.settles wraps every test in this class.
     */
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the same Phone.backend setup.
        Phone.backend();
    }

    /**
     * Returns once the name field has text or any toast has appeared. That lets the same helper
     * serve a found product and an unknown pid, where the server's message comes as a toast and
     * the name stays empty.
     */
    static ProductDetailActivity detail(String pid) throws Exception {
        // Without this reset, a toast left by an earlier screen in the same test would satisfy the
        // wait below at once, and the helper could return before the page loaded.
        ShadowToast.reset();
        ProductDetailActivity a = Phone.open(ProductDetailActivity.class, new Intent().putExtra("pid", pid));
        Phone.waitFor(() -> !((TextView) a.findViewById(R.id.tv_name)).getText().toString().isEmpty()
                || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    /**
     * ftv_top_right1 is the collect star; ftv_top_right, without the 1, is the share button the
     * tests tap instead.
     */
    static TextView star(ProductDetailActivity a) {
        return (TextView) a.findViewById(R.id.ftv_top_right1);
    }

    @Test
    public void aHotProductOpensWithItsTermsDutiesAndClauses() throws Exception {
        // The "hot" flag makes HotProductActivity show the hot list, whose first row is the
        // product checked below.
        HotProductActivity list = Phone.open(HotProductActivity.class, new Intent().putExtra("flag", "hot"));
        Phone.waitForText(list, "百万医疗险");
        ListView lv = (ListView) list.findViewById(R.id.lv);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ProductDetailActivity a = Phone.next(list);
        Phone.waitForText(a, "一般医疗保险金");
        ExpandableListViewHeight duty = (ExpandableListViewHeight) a.findViewById(R.id.lv_duty);
        // The duty list starts collapsed; expanding group 0 and idling the main looper lays out
        // its children, so their amounts appear in the screen text.
        duty.expandGroup(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        String screen = Phone.text(a);
        for (String s : new String[]{"百万医疗险", "阅读量 :5210", "投保年龄", "0-60周岁", "保费", "238元/年起",
                "不限社保用药", "社保外的合理医疗费用同样报销。", "一般医疗保险金", "300万", "免赔额1万元，100%报销。",
                "重疾医疗保险金", "百万医疗险条款", "☆"}) {
            assertTrue(s + " in\n" + screen, screen.contains(s));
        }
        assertFalse(screen, screen.contains("附加险"));     // it has no additional clause
    }

    @Test
    public void theHomeBannerOfAProductOpensIt() throws Exception {
        Phone.signIn("13800000001");
        MainActivity main = Phone.open(MainActivity.class);
        ViewGroup banners = (ViewGroup) main.findViewById(R.id.loopswitch);
        // Banners fill in asynchronously, so clicking child 0 is only possible once at least one
        // is attached.
        Phone.waitFor(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ProductDetailActivity a = Phone.next(main);
        // The first banner carries pid 201, the same product the later tests open directly.
        assertEquals("201", a.getIntent().getStringExtra("pid"));
        Phone.waitForText(a, "重大疾病保险金");
    }

    @Test
    public void theStarCollectsAndUncollectsAndTheServerKeepsIt() throws Exception {
        Phone.signIn("13800000001");
        ProductDetailActivity a = detail("201");
        assertEquals("☆", star(a).getText().toString());

        star(a).performClick();
        Phone.waitFor(() -> "★".equals(star(a).getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // A fresh activity fetches the detail again, so a filled star here proves the server
        // stored the collection, not the first screen's own state.
        ProductDetailActivity again = detail("201");
        assertEquals("★", star(again).getText().toString());
        star(again).performClick();
        Phone.waitFor(() -> "☆".equals(star(again).getText().toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // A third screen for the same pid confirms that the uncollect also reached the server.
        assertEquals("☆", star(detail("201")).getText().toString());
    }

    @Test
    public void collectingAsksForLoginWithoutOneAndAfterTheSessionEnded() throws Exception {
        ProductDetailActivity a = detail("201");
        // Signed out, the tap shows a dialog at once with no request, so no wait is needed before
        // reading it.
        star(a).performClick();
        // The dialog's text is split on newlines and only the first line, the message, is
        // compared, leaving out any button labels below it.
        assertEquals("您还未登录,请登录后收藏~", Phone.text(ShadowAlertDialog.getLatestAlertDialog().getWindow()
                .getDecorView()).split("\n")[0]);

        Phone.signIn("13800000001");
        // Overwriting the saved key keeps the user signed in locally while the server no longer
        // accepts the session. The star must stay empty, and the dialog's positive button must
        // lead to LoginActivity.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.key, "stale");
        ProductDetailActivity b = detail("201");
        star(b).performClick();
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("☆", star(b).getText().toString());
        AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
        relogin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownProductShowsTheServersWord() throws Exception {
        ProductDetailActivity a = detail("999");
        // Pid 999 has no product, so the server's message is shown as a toast and the name field
        // stays empty.
        assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void sharingAnUnknownProductOffersNothingAndTheScreenStays() throws Exception {
        ProductDetailActivity a = detail("999");
        // With no product loaded, sharing must neither start a chooser nor close the screen.
        a.findViewById(R.id.ftv_top_right).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void shareOffersTheProductsLinkToThePhonesShareSheet() throws Exception {
        ProductDetailActivity a = detail("201");
        a.findViewById(R.id.ftv_top_right).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, which carries the subject
        // and the link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("安心重疾险产品详情", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.endsWith("policy_share?yun_id=47&pro_mid=201"));
        assertTrue(ProductPages.get(link.substring(link.indexOf("https://"))).contains("<h3>安心重疾险</h3>"));
    }

    @Test
    public void itOpensTheCompanyThePlanTheClauseAndTheApplication() throws Exception {
        Phone.signIn("13800000001");
        String toubao = "https://www.insurer.example/toubao?pid=201";
        // The url extra is only carried along; the application button must hand exactly this
        // string to TouBaoActivity.
        ProductDetailActivity a = Phone.open(ProductDetailActivity.class,
                new Intent().putExtra("pid", "201").putExtra("url", toubao));
        Phone.waitForText(a, "安心重疾险条款");

        a.findViewById(R.id.iv_icon).performClick();
        CompanyActivity company = Phone.next(a);
        android.webkit.WebView profile = (android.webkit.WebView) company.findViewById(R.id.wv_policy);
        // CompanyActivity shows the company profile through loadDataWithBaseURL, so the shadow's
        // last loaded data holds the profile text.
        assertTrue(shadowOf(profile).getLastLoadDataWithBaseURL().data.contains("示例人寿保险股份有限公司成立于2002年"));

        a.findViewById(R.id.tv_plan).performClick();
        ProPlanActivity plan = Phone.next(a);
        assertEquals("201", plan.getIntent().getStringExtra("pid"));

        ListView clauses = (ListView) a.findViewById(R.id.lv_clause);
        // The first clause row of product 201 carries id 2011, which ProductDescriptActivity
        // receives as "id".
        clauses.performItemClick(clauses.getChildAt(0), 0, 0);
        ProductDescriptActivity descript = Phone.next(a);
        assertEquals("2011", descript.getIntent().getStringExtra("id"));

        a.findViewById(R.id.tv_toubao).performClick();
        TouBaoActivity tb = Phone.next(a);
        assertEquals(toubao, tb.getIntent().getStringExtra("url"));
        // No activity start may be left over once the four screens above have been taken.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
