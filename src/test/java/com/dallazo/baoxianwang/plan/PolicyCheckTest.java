/*
 * Follows the policy check flow: the check page's bridge calls that pick products and an insured
 * client, a report built from posted policies, its analysis and recommendations, and the list of
 * reports. The WebView runs no script here, so the page's calls go through Phone.bridge and its
 * form posts through Web.post. The app answers the page by loading javascript: URLs, which the
 * tests read back as the WebView's last loaded URL.
 */
package com.dallazo.baoxianwang.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.AnnualReportActivity;
import com.dallazo.baoxianwang.ui.ChooseProsActivity;
import com.dallazo.baoxianwang.ui.ClientListActivity1;
import com.dallazo.baoxianwang.ui.PolicyActivity;
import com.dallazo.baoxianwang.ui.PolicyDetailActivity;
import com.dallazo.baoxianwang.ui.ProAnalyzeActivity;
import com.dallazo.baoxianwang.ui.RecommondActivity;
import com.dallazo.baoxianwang.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 保单年检: the check page's calls, the report (/api/kuai/report), its analysis and the report list. */
@RunWith(RobolectricTestRunner.class)
public class PolicyCheckTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void theCheckPageMakesAReportThatRatesAndRecommends() throws Exception {
        PolicyActivity check = Phone.open(PolicyActivity.class);
        WebView page = check.findViewById(R.id.wv_policy);
        String key = SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString(SpUtils.key, "");
        // The check page is loaded with the session's uid and key as query parameters.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/check/info?uid=10001&key=" + key));
        // Selectpro opens the product chooser. ImportInsured opens the client list, whose pick
        // comes back to the page.
        Phone.bridge(page, "{\"method\":\"Selectpro\",\"data\":{\"id\":\"\"}}", "onPros");
        assertEquals(ChooseProsActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        Phone.bridge(page, "{\"method\":\"ImportInsured\",\"data\":{\"id\":\"\"}}", "onInsured");
        Intent pick = shadowOf(check).getNextStartedActivity();
        assertEquals(ClientListActivity1.class.getName(), pick.getComponent().getClassName());
        // Answers request 104 with pid 31. The app hands it to onInsured as a JSON string keyed
        // kehuid, hence the escaped quotes in the expected URL.
        shadowOf(check).receiveResult(pick, 104, new Intent().putExtra("pid", "31"));
        assertEquals("javascript:onInsured(null,\"{\\\"kehuid\\\":\\\"31\\\"}\")", shadowOf(page).getLastLoadedUrl());

        // Posts the check form as the page would: one client with two products. Web.post returns
        // data[0], whose policy_ids are then sent through SendId to open the report.
        String ids = Web.post("/check/add", "uid", "10001", "key", key, "name", "周敏", "sex", "2", "age", "45",
                "kehuid", "31", "pids", "201,205,").get("policy_ids").getAsString();
        Phone.bridge(page, "{\"method\":\"SendId\",\"data\":{\"id\":\"" + ids + "\"}}", "");
        PolicyDetailActivity report = Phone.next(check);
        Phone.waitForText(report, "医疗\n查看推荐 >\n寿险\n");   // what it recommends: the kinds of cover missing
        String screen = Phone.text(report);
        // Report text: the name, a summary of cover kinds, a rating per kind, then the owned
        // product with its premium and the 收起 control.
        assertTrue(screen, screen.contains("周敏\n意外保障:一般,医疗保障:缺失\n一般\n缺失\n一般\n缺失\n安心重疾险\n8600元\n收起\n"));

        report.findViewById(R.id.ll_top).performClick();
        ProAnalyzeActivity analysis = Phone.next(report);
        assertTrue(Phone.text(analysis), Phone.text(analysis).contains("保障分析\n意外保障：已有1份\n医疗保障：暂无，建议补充\n"));

        ListView recs = report.findViewById(R.id.lv_bottom);
        // The first recommendation passes type_code 2 and the client's sex 2 to RecommondActivity.
        recs.performItemClick(recs.getChildAt(0), 0, 0);
        RecommondActivity recommend = Phone.next(report);
        assertEquals("2", recommend.getIntent().getStringExtra("type_code"));
        assertEquals("2", recommend.getIntent().getStringExtra("gender"));
        assertTrue(Phone.text(recommend).contains("推荐医疗险种"));

        // Back from this report leads to the report list, AnnualReportActivity.
        report.findViewById(R.id.top_ll_back).performClick();
        AnnualReportActivity reports = Phone.next(report);
        Phone.waitForText(reports, "陈静、赵磊");
        screen = Phone.text(reports);
        // The new report shows 1 person and a score of 30. The third child is the seeded report
        // that names two people.
        assertTrue(screen, screen.contains("周敏\n人数\n1人\n综合评分\n30分\n"));
        ((RecyclerView) reports.findViewById(R.id.xrv_news)).getChildAt(2).performClick();   // the seeded one
        PolicyDetailActivity again = Phone.next(reports);
        Phone.waitForText(again, "赵磊");
        assertTrue(Phone.text(again).contains("陈静\n"));
    }

    @Test
    public void aPolicysDutiesFoldAndAnUnknownReportSaysSo() throws Exception {
        // Opened directly with pid 9001, the first policy group starts expanded. Clicking its
        // header folds it, and its control then reads 展开.
        PolicyDetailActivity report = Phone.open(PolicyDetailActivity.class, new Intent().putExtra("pid", "9001"));
        Phone.waitForText(report, "陈静");
        ExpandableListView pros = report.findViewById(R.id.elv_policy);
        assertTrue(pros.isGroupExpanded(0));
        ((ViewGroup) pros.getChildAt(0)).performClick();
        Phone.waitFor(() -> !pros.isGroupExpanded(0));
        assertTrue(Phone.text(report).contains("安心重疾险\n8600元\n展开\n"));

        // Report pid 404 ends in the 报告不存在 toast.
        Phone.open(PolicyDetailActivity.class, new Intent().putExtra("pid", "404"));
        Phone.waitFor(() -> "报告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
