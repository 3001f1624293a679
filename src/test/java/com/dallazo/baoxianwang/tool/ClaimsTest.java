/*
 * Tests the three entries of YoupeiFragment: applying for claims (SqlpActivity), contacting
 * service points (LjypActivity) and claims knowledge (LpzsActivity). setUp adds the fragment to a
 * bare FragmentActivity, and each test clicks one entry on that host and takes the started screen.
 * Paging tests check the 没有更多数据了 toast at the end of a list and compare toast counts, so a second
 * scroll to the end is shown to send nothing. The paging test replaces the seeded insurers through
 * Phone.backendWith so one search spans more than one page.
 */
package com.dallazo.baoxianwang.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.fragment.YoupeiFragment;
import com.dallazo.baoxianwang.ui.LjypActivity;
import com.dallazo.baoxianwang.ui.LpzsActivity;
import com.dallazo.baoxianwang.ui.SqlpActivity;
import com.dallazo.baoxianwang.ui.TypeFirstDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 优赔: YoupeiFragment's three entries. No screen of the app hosts the fragment, so a bare
 * activity holds it, as a host screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimsTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * The host activity holding the fragment; the tests click its entries and take the screens it
     * starts.
     */
    private FragmentActivity mHost;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        // This Places call comes before the host is created, which matters because the menu
        // locates only once, when shown.
        Places.phoneFix();
        mHost = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment's views at once, so the clicks in the tests find
        // ll_sqlp, ll_ljyp and ll_lpzs without idling.
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YoupeiFragment()).commitNow();
    }

    @Test
    public void applyingFindsTheInsurersClaimsGuideWhichSharesItsLink() throws Exception {
        mHost.findViewById(R.id.ll_sqlp).performClick();
        SqlpActivity sqlp = Phone.next(mHost);
        Phone.waitForText(sqlp, "示例人寿保险股份有限公司");

        Phone.search(sqlp, R.id.et_search, "健康");
        Phone.waitFor(() -> !Phone.text(sqlp).contains("示例人寿保险股份有限公司"));
        assertTrue(Phone.text(sqlp).contains("示例健康保险股份有限公司"));

        // Row 0 is the only insurer left after the 健康 search, so its guide opens.
        Phone.tapRow(sqlp.findViewById(R.id.xrv_pro), 0);
        TypeFirstDetailActivity guide = Phone.next(sqlp);
        Phone.waitForText(guide, "示例健康理赔服务指南");
        // The date, the read label and the count are separate views and appear as consecutive
        // lines of the screen text.
        assertTrue(Phone.text(guide).contains("2024-06-01\n阅读\n65"));
        assertTrue(Phone.shownHtml(guide.findViewById(R.id.webview)).contains("示例健康客服电话 95500-0003"));

        guide.findViewById(R.id.ftv_top_right).performClick();
        // The share text ends with a newline and the knowledge_share link for compensate_mid 506.
        assertTrue(Places.shared(guide).endsWith("\nhttps://www.kuaibao365.com/share/knowledge_share?compensate_mid=506"));
    }

    @Test
    public void anUnknownInsurerFindsNothingAndTheListEndsAfterItsLastPage() throws Exception {
        mHost.findViewById(R.id.ll_sqlp).performClick();
        SqlpActivity sqlp = Phone.next(mHost);
        Phone.waitForText(sqlp, "示例健康保险股份有限公司");
        Places.scrollToEnd(sqlp.findViewById(R.id.xrv_pro));
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Phone.text(sqlp).contains("示例健康保险股份有限公司"));
        int toasts = ShadowToast.shownToastCount();
        Places.scrollToEnd(sqlp.findViewById(R.id.xrv_pro));     // the end is known: nothing more is asked
        // Only after Phone.answered is the toast count compared, so a late answer to the second
        // scroll could not slip past the check.
        Phone.answered();
        assertEquals(toasts, ShadowToast.shownToastCount());

        Phone.search(sqlp, R.id.et_search, "平安");
        // A search with no match shows 暂无数据 and clears the rows shown before it.
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Phone.text(sqlp).contains("示例健康保险股份有限公司"));
    }

    @Test
    public void aSearchAfterOneThatRanOutPagesOnPastFifty() throws Exception {
        // 62 insurers named 长城…: pages of 50
        Phone.backendWith("claim_tools", 62, (insurer, i) -> {
            insurer.addProperty("pid", String.valueOf(600 + i));
            insurer.addProperty("name", "长城示例保险第" + i + "分公司");
        });
        mHost.findViewById(R.id.ll_sqlp).performClick();
        SqlpActivity sqlp = Phone.next(mHost);
        RecyclerView rows = sqlp.findViewById(R.id.xrv_pro);
        Phone.waitFor(() -> rows.getAdapter().getItemCount() == 51);   // the header row and 50 insurers
        Phone.search(sqlp, R.id.et_search, "健康");
        // Two rows are the header and the single 健康 insurer; scrolling to its end marks that
        // search as finished.
        Phone.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Places.scrollToEnd(rows);
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // A new search must reset the ended state. Otherwise the scroll below would ask nothing,
        // and the list would stop at 50.
        Phone.search(sqlp, R.id.et_search, "长城");
        Phone.waitFor(() -> rows.getAdapter().getItemCount() == 51);
        rows.scrollToPosition(50);
        // After scrolling to row 50, the wait makes sure the list sits at its bottom before
        // scrolling to the end asks for page two.
        Phone.waitFor(() -> !rows.canScrollVertically(1));
        Places.scrollToEnd(rows);
        Phone.answered();
        // 63 is the header plus all 62 insurers, from a first page of 50 and a second of 12.
        assertEquals(63, rows.getAdapter().getItemCount());
    }

    @Test
    public void connectingListsTheServicePointsNearestToThePhoneFirst() throws Exception {
        // the menu locates once when shown; a tap before the fix arrives would pass 0.0, 0.0
        Intent[] started = new Intent[1];
        // Each try clicks again and pops the started intent, and stops once lat is no longer
        // "0.0", the value sent before the location arrives.
        Phone.waitFor(() -> {
            mHost.findViewById(R.id.ll_ljyp).performClick();
            started[0] = shadowOf(mHost).getNextStartedActivity();
            return !"0.0".equals(started[0].getStringExtra("lat"));
        });
        assertEquals("39.9087", started[0].getStringExtra("lat"));
        // The intent was popped by the loop, so the screen is built from it directly rather than
        // through Phone.next.
        LjypActivity ljyp = Robolectric.buildActivity(LjypActivity.class, started[0]).setup().get();

        Phone.waitForText(ljyp, "示例人寿北京理赔服务中心");
        String screen = Phone.text(ljyp);
        // The nearer point must be listed first, and both distances must appear on screen.
        assertTrue(screen, screen.indexOf("示例人寿北京理赔服务中心") < screen.indexOf("示例财险北京西城理赔服务点")
                && screen.contains("2.0") && screen.contains("3.4"));

        RecyclerView rows = ljyp.findViewById(R.id.xrv_pro);
        // Adapter position 1 is the first service point after XRecyclerView's header, the nearest
        // one; its phone button dials that point's number.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tel).performClick();
        assertEquals("tel:010-65570001", Places.dialled(ljyp));
    }

    @Test
    public void claimsKnowledgeHasATabPerCategoryWhoseArticlesOpen() throws Exception {
        mHost.findViewById(R.id.ll_lpzs).performClick();
        LpzsActivity lpzs = Phone.next(mHost);
        Phone.waitForText(lpzs, "重疾险理赔需要准备哪些材料");
        String screen = Phone.text(lpzs);
        // The three category tabs show as consecutive lines in this order, which puts 行业动态 at
        // index 2.
        assertTrue(screen, screen.contains("理赔知识") && screen.contains("保险知识\n理赔指南\n行业动态"));

        Phone.tapRow(lpzs.findViewById(R.id.xrv_pros), 0);
        TypeFirstDetailActivity article = Phone.next(lpzs);
        Phone.waitForText(article, "重疾险理赔需要准备哪些材料");
        assertTrue(Phone.shownHtml(article.findViewById(R.id.webview)).contains("病理报告"));
    }

    @Test
    public void aCategoryWithoutClaimsArticlesSaysSo() throws Exception {
        mHost.findViewById(R.id.ll_lpzs).performClick();
        LpzsActivity lpzs = Phone.next(mHost);
        Phone.waitForText(lpzs, "行业动态");
        ((ViewPager) lpzs.findViewById(R.id.vp_attention)).setCurrentItem(2);
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
