/*
 * Tests two web-backed flows. The application page sends payment and phone links out as
 * ACTION_VIEW intents and loads other links in place. The plan maker picks a client, builds the
 * book, and opens its card, profile edit and clause links. The WebView runs no script, so
 * ProductPages fetches the HTML at the loaded URL and tap acts on a labelled link of that page.
 * Where the page's script would change the page, the test edits the fetched HTML itself.
 */
package com.dallazo.baoxianwang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.CardActivity;
import com.dallazo.baoxianwang.ui.ClientListActivity1;
import com.dallazo.baoxianwang.ui.MyInformationActivity;
import com.dallazo.baoxianwang.ui.ProClauseActivity;
import com.dallazo.baoxianwang.ui.ProPlanActivity;
import com.dallazo.baoxianwang.ui.ProPlanSkipActivity;
import com.dallazo.baoxianwang.ui.TouBaoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 2 (TouBaoActivity) and 3: applying on the insurer's page, making a plan book for a client. */
@RunWith(RobolectricTestRunner.class)
public class PlanAndApplyTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    @Test
    public void theApplicationPageHandsPaymentLinksToThePhoneAndKeepsOthers() throws Exception {
        // The URL arrives as an extra and must be loaded unchanged.
        String url = "https://www.insurer.example/toubao?pid=201";
        TouBaoActivity a = Phone.open(TouBaoActivity.class, new Intent().putExtra("title", "投保").putExtra("url", url));
        WebView wv = (WebView) a.findViewById(R.id.wv_policy);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        String page = ProductPages.get(url);
        assertTrue(page.contains("安心重疾险"));

        // Each of the three links must be taken over, with shouldOverrideUrlLoading returning
        // true, and sent out as ACTION_VIEW with the same URI.
        for (String label : new String[]{"微信支付", "支付宝支付", "客服电话"}) {
            String href = ProductPages.href(page, label);
            assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, href));
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(href), view.getData());
        }
        // A share link on the insurer's site is not sent out. It becomes the WebView's last loaded
        // URL instead.
        String other = "https://www.insurer.example/share/policy_share?pro_mid=201";
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, other);
        assertEquals(other, shadowOf(wv).getLastLoadedUrl());

        // Share wraps a send intent in a chooser. Its text ends with a line holding the page URL.
        a.findViewById(R.id.ftv_top_right).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + url));
    }

    @Test
    public void aPlanBookIsMadeForAPickedClientAndOpensCardAndClause() throws Exception {
        // The sign-in supplies uid 10001, which the plan URL carries along with pro_id and yun_id.
        Phone.signIn("13800000001");
        ProPlanActivity plan = Phone.open(ProPlanActivity.class, new Intent().putExtra("pid", "201"));
        WebView wv = (WebView) plan.findViewById(R.id.wv_policy);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertEquals("https://www.insure.example/yunplan/plan?pro_id=201&uid=10001&yun_id=47", url);
        String page = ProductPages.get(url);
        assertTrue(page.contains("<h3>安心重疾险</h3>"));

        // 选择客户: the client list, a tap on a client hands it back to the page's callback
        ProductPages.tap(wv, page, "选择客户");
        // The client list is started for result with request code 114 and flag plan. The result is
        // then handed back by hand from the client screen's own result code and intent.
        ShadowActivity.IntentForResult pick = shadowOf(plan).getNextStartedActivityForResult();
        assertEquals(114, pick.requestCode);
        assertEquals("plan", pick.intent.getStringExtra("flag"));
        ClientListActivity1 clients = Phone.next(plan);
        Phone.waitForText(clients, "张伟");
        ListView lv = (ListView) clients.findViewById(R.id.list_view);
        int row = ProductPages.position(lv, "张伟");
        lv.performItemClick(lv.getChildAt(row), row, row);
        assertTrue(clients.isFinishing());
        shadowOf(plan).receiveResult(pick.intent, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        // The picked client's id reaches the page's onClient callback as a single-quoted JSON
        // string.
        assertEquals("javascript:onClient(null,'{\"id\":\"1\"}')", shadowOf(wv).getLastLoadedUrl());
        // the page's script puts the client on its 生成计划书 link (the WebView here runs none)
        page = page.replace("&uid=10001\"", "&uid=10001&client_id=1\"");

        // 生成计划书: the plan book, shared, and its links
        ProductPages.tap(wv, page, "生成计划书");
        // 生成计划书 opens ProPlanSkipActivity at a URL ending in yun_id 47 and is_share=0. The shared
        // text below uses yun_id 65 and is_share=1 instead, and that page leaves out the 编辑名片
        // link.
        ProPlanSkipActivity book = Phone.next(plan);
        WebView bookView = (WebView) book.findViewById(R.id.wv_policy);
        String bookUrl = shadowOf(bookView).getLastLoadedUrl();
        assertTrue(bookUrl, bookUrl.endsWith("&is_app=1&yun_id=47&is_share=0"));
        String bookPage = ProductPages.get(bookUrl);
        assertTrue(bookPage, bookPage.contains("客户 张伟") && bookPage.contains("重大疾病保险金 50万")
                && bookPage.contains("保险顾问 李明"));

        book.findViewById(R.id.ftv_top_right).performClick();
        Intent send = shadowOf(book).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith("&is_app=1&yun_id=65&is_share=1"));
        String sharedPage = ProductPages.get(shared.substring(shared.indexOf("https://")));
        assertTrue(sharedPage.contains("客户 张伟") && sharedPage.contains("保险顾问 李明"));
        assertFalse(sharedPage.contains("编辑名片"));

        // Inside the book, 查看名片 starts CardActivity, 编辑名片 starts MyInformationActivity with flag
        // to, and 产品条款 opens the clause screen.
        ProductPages.tap(bookView, bookPage, "查看名片");
        assertEquals(CardActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        ProductPages.tap(bookView, bookPage, "编辑名片");
        Intent edit = shadowOf(book).getNextStartedActivity();
        assertEquals(MyInformationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("to", edit.getStringExtra("flag"));
        ProductPages.tap(bookView, bookPage, "产品条款");
        ProClauseActivity clause = Phone.next(book);
        Phone.waitForText(clause, "安心重疾险条款");
    }
}
