/*
 * Exercises the agent's plan-book screens through Robolectric: the book list (open, publish,
 * delete by long press), its paging and session checks, and the buyer list that leads to each
 * buyer's projects. Each test starts from setUp, which calls Phone.backend() and then signs in, so
 * every screen opened later runs under that session, and the settles rule wraps every test.
 * Screens fill in after Phone.open returns, so the tests wait on visible text or the latest toast
 * through Phone.waitFor and waitForText before asserting.
 */
package com.dallazo.baoxianwang.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.LibDetailActivity;
import com.dallazo.baoxianwang.ui.MakePlanDetailActivity;
import com.dallazo.baoxianwang.ui.MyPlanListActivity;
import com.dallazo.baoxianwang.ui.MyPlanListActivity1;
import com.dallazo.baoxianwang.ui.MyPlanListActivity2;
import com.dallazo.baoxianwang.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的计划书: the agent's books (/api/bao/my_books), and the ebao plan projects by buyer. */
@RunWith(RobolectricTestRunner.class)
public class MyPlansTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        // The order stays as written: the backend first, then the sign-in whose session key the
        // paging test later reads back from SpUtils.
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void aBookOpensIsPublishedAndDeleted() throws Exception {
        MyPlanListActivity list = Phone.open(MyPlanListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrv_news);
        // Wait for one fixture title before reading the list, then check a whole row: the title,
        // head count, premium, sum insured and the 公开 action, each on its own line.
        Phone.waitForText(list, "张伟的家庭保障计划");
        assertTrue(Phone.text(list).contains("刘洋的意外保障计划\n1人\n保费200元\n保额100万\n公开\n"));
        rows.getChildAt(1).performClick();   // newest first: 刘洋的意外保障计划
        // getNextStartedActivity hands back the intent the click recorded and removes it, so each
        // started intent can be checked only once.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MakePlanDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5002", open.getStringExtra("mPlanId"));
        assertEquals("刘洋的意外保障计划", open.getStringExtra("title"));

        // The publish action sits inside the same row, and its success shows only as a toast, so
        // the test waits for that text.
        rows.getChildAt(1).findViewById(R.id.tv_open).performClick();
        Phone.waitFor(() -> "已公开计划书".equals(ShadowToast.getTextOfLatestToast()));

        // A long press asks for confirmation. The test confirms with BUTTON_NEGATIVE, so in this
        // dialog that button deletes. Only the deleted book's title must leave the screen.
        rows.getChildAt(2).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> !Phone.text(list).contains("张伟的家庭保障计划"));
        assertTrue(Phone.text(list).contains("刘洋的意外保障计划"));
    }

    @Test
    public void aPagePastTheEndKeepsTheRowsAndAnAgentWithoutSessionIsRefused() throws Exception {
        // Posts eight books straight to the server with the signed-in uid and key, as the web page
        // would, so the list opens with eight more rows than the fixture.
        String key = SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString(SpUtils.key, "");
        for (int i = 0; i < 8; i++) {
            Web.post("/app/plan/make", "uid", "10001", "key", key, "name", "客户" + i, "age", "30", "pids", "202");
        }
        MyPlanListActivity list = Phone.open(MyPlanListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrv_news);
        Phone.waitForText(list, "客户7的保障计划");
        // Eleven adapter items. Scrolling to the last one and then reporting an idle scroll state
        // must show the 没有更多数据了 toast and leave the count at 11.
        assertEquals(11, rows.getAdapter().getItemCount());
        rows.scrollToPosition(10);
        Phone.waitFor(() -> !rows.canScrollVertically(1));
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows.getAdapter().getItemCount());

        // deleting the oldest book reloads the first page in place of the rows shown
        rows.getChildAt(rows.getChildCount() - 1).performLongClick();
        // Counts only after Phone.answered(): 11 items less the deleted oldest book leaves 10.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.answered();
        assertEquals(10, rows.getAdapter().getItemCount());

        // Clearing the stored uid makes the next screen open without a session. It must toast the
        // expiry message and keep its adapter count at 1.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.uid, "");
        MyPlanListActivity nobody = Phone.open(MyPlanListActivity.class);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((RecyclerView) nobody.findViewById(R.id.xrv_news)).getAdapter().getItemCount());
    }

    @Test
    public void buyersSortByPinyinAndTheirProjectsOpenSearchAndDelete() throws Exception {
        // Buyers are grouped under pinyin initials in the order L, W, Z. Searching 张 must drop the
        // other buyers before the first row is tapped.
        MyPlanListActivity1 buyers = Phone.open(MyPlanListActivity1.class);
        Phone.waitForText(buyers, "张伟");
        String screen = Phone.text(buyers);
        assertTrue(screen, screen.contains("L\n刘洋\nW\n王芳\nZ\n张伟\n"));
        Phone.search(buyers, R.id.et_search, "张");
        Phone.waitFor(() -> !Phone.text(buyers).contains("刘洋"));
        ListView list = buyers.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);

        // Phone.next returns the activity the buyer screen started. Its name extra must be the
        // buyer that was tapped.
        MyPlanListActivity2 projects = Phone.next(buyers);
        assertEquals("张伟", projects.getIntent().getStringExtra("name"));
        Phone.waitForText(projects, "百万医疗险");
        screen = Phone.text(projects);
        // One project card: product, delete action, applicant, then sex, age, payment term and
        // coverage on one line, then main sum insured and total premium.
        assertTrue(screen, screen.contains("安心重疾险\n删除\n投保人 : 张伟\n男  35岁  20年交  保终身\n主险保额 : 500000元\n总保费 : 8600\n"));
        RecyclerView rows = projects.findViewById(R.id.xrv);
        // The third child opens LibDetailActivity with flag plan and a URL ending in that
        // project's preview path.
        rows.getChildAt(2).performClick();
        LibDetailActivity preview = Phone.next(projects);
        assertEquals("plan", preview.getIntent().getStringExtra("flag"));
        assertTrue(preview.getIntent().getStringExtra("url").endsWith("/rest/ebao/plan/preview/7002"));
        assertTrue(Phone.text(preview).contains("计划书预览"));

        // Filtering by 重疾 leaves the critical illness project. Its ll_delete, confirmed with
        // BUTTON_NEGATIVE, removes it and toasts 操作成功.
        Phone.search(projects, R.id.et_search, "重疾");
        Phone.waitFor(() -> !Phone.text(projects).contains("百万医疗险"));
        rows.getChildAt(1).findViewById(R.id.ll_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> !Phone.text(projects).contains("安心重疾险"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
