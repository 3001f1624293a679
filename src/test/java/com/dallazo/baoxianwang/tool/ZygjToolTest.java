/*
 * Reaches the tools screen the way a user does, through MainActivity's ll_zygj tile, then checks
 * what each row starts. The hospital and organisation rows are checked only by the class of the
 * activity they start. Each rule row opens a web page whose share link passes that page's address
 * to the share sheet. The children's row shows a served table in a WebView.
 */
package com.dallazo.baoxianwang.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.ChildActivity;
import com.dallazo.baoxianwang.ui.HospitalListActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.OrganizationListActivity;
import com.dallazo.baoxianwang.ui.ZygjToolActivity;
import com.dallazo.baoxianwang.ui.ZygjWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 展业工具 from the home page: its rows, the three rule pages with share, the children's table. */
@RunWith(RobolectricTestRunner.class)
public class ZygjToolTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    /**
     * Opens a new MainActivity on each call, so each test starts from its own home screen.
     */
    private static ZygjToolActivity tools() throws Exception {
        MainActivity main = Phone.open(MainActivity.class);
        main.findViewById(R.id.ll_zygj).performClick();
        return Phone.next(main);
    }

    @Test
    public void theHomeTileOpensTheToolsWhoseRowsOpenHospitalsAndOrganisations() throws Exception {
        ZygjToolActivity tools = tools();
        assertTrue(Phone.text(tools).contains("展业工具\n定点医院"));
        tools.findViewById(R.id.ll_ddyy).performClick();
        // Only the target class of the started intent is compared; the hospital list itself is
        // never created here.
        assertEquals(HospitalListActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        tools.findViewById(R.id.ll_fzjg).performClick();
        assertEquals(OrganizationListActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRulePageLoadsAndItsShareLinkSharesThatPage() throws Exception {
        ZygjToolActivity tools = tools();
        // rows[i] and pages[i] pair up by index: each row's page address ends with its own name
        // from pages.
        int[] rows = {R.id.ll_tbgz, R.id.ll_hkyh, R.id.ll_bqgz};
        String[] pages = {"underwrite_rule", "pay_bank", "preserve_rule"};
        for (int i = 0; i < rows.length; i++) {
            tools.findViewById(rows[i]).performClick();
            ZygjWebActivity web = Phone.next(tools);
            WebView view = web.findViewById(R.id.wb);
            String url = "https://www.insurance-app.example/exhibition/" + pages[i];
            assertEquals(url, shadowOf(view).getLastLoadedUrl());

            // the page's 分享 link: demo.clickOnAndroid(JSON.stringify({method: 'Share'}), '')
            Phone.bridge(view, "{\"method\":\"Share\"}", "");
            // Places.shared reads EXTRA_TEXT from the intent wrapped in the chooser; that text
            // ends with the page address after a line break.
            assertTrue(Places.shared(web).endsWith("\n" + url));
        }
    }

    @Test
    public void theChildrensTableShowsTheServersTable() throws Exception {
        ZygjToolActivity tools = tools();
        tools.findViewById(R.id.ll_child).performClick();
        ChildActivity child = Phone.next(tools);
        WebView view = child.findViewById(R.id.wv);
        // Phone.shownHtml gives the markup shown in the WebView, which is searched for the 3岁 row
        // of heights and weights.
        String html = Phone.shownHtml(view);

        assertTrue(Phone.text(child).contains("儿童年龄身高体重对照表"));
        assertTrue(html, html.contains("<td>3岁</td><td>89.7-103.1</td><td>11.4-16.6</td>"));
    }
}
