/*
 * Opens a plan book the way the app does, through PlanSkipActivity with a pid. It then checks what
 * MakePlanDetailActivity shows and starts: person tabs, the expanding top list, collect toggling,
 * share, call, card and the clause screens. Only the first test signs in. The collect test relies
 * on having no session to get the login prompt. The open helper serves the first two tests and
 * returns only once the first insured person's line is on screen.
 */
package com.dallazo.baoxianwang.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.CardActivity;
import com.dallazo.baoxianwang.ui.ClauseDetailActivity;
import com.dallazo.baoxianwang.ui.ClauseListActivity;
import com.dallazo.baoxianwang.ui.ClausePlanListActivity;
import com.dallazo.baoxianwang.ui.MakePlanDetailActivity;
import com.dallazo.baoxianwang.ui.PlanSkipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a plan book (/api/kuai/get_book): its tabs, collect, share, call, card and clauses. */
@RunWith(RobolectricTestRunner.class)
public class PlanBookTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        // There is no sign-in here. Each test decides for itself, because collecting without a
        // session must prompt for login.
        Phone.backend();
    }

    /**
     * Opens the skip page for book 5001, waits for its cover text, taps through, and waits for the
     * first person's line, so callers always get a loaded book.
     */
    private MakePlanDetailActivity open() throws Exception {
        PlanSkipActivity skip = Phone.open(PlanSkipActivity.class, new Intent().putExtra("pid", "5001"));
        Phone.waitForText(skip, "张先生");
        skip.findViewById(R.id.rl_skip).performClick();
        MakePlanDetailActivity book = Phone.next(skip);
        Phone.waitForText(book, "张伟  男  35岁");
        return book;
    }

    @Test
    public void aBookShowsOneTabAPersonAndTheAgentsContacts() throws Exception {
        Phone.signIn("13800000001");
        MakePlanDetailActivity book = open();
        // The title bar reads in order: back, book title, the hollow star for a book not yet
        // collected, then share.
        assertTrue(Phone.text(book).startsWith("返回\n张伟的家庭保障计划\n☆\n分享\n"));
        ListView top = book.findViewById(R.id.lv_top);
        // The top list shows 3 rows until ftv_click expands it to 4.
        assertEquals(3, top.getAdapter().getCount());
        book.findViewById(R.id.ftv_click).performClick();
        assertEquals(4, top.getAdapter().getCount());
        ((ViewGroup) book.findViewById(R.id.id_indicator)).getChildAt(1).performClick();
        // Tapping the second indicator tab moves the pager to page 1, which lists the second
        // insured person and her products.
        assertEquals(1, ((ViewPager) book.findViewById(R.id.vp_policy)).getCurrentItem());
        Phone.waitForText(book, "王芳  女  33岁");
        assertTrue(Phone.text(book).contains("防癌医疗险"));

        // ftv_top_right1 toggles collect. The first tap fills the star and toasts 收藏成功, and the
        // second empties it and toasts 已取消收藏.
        book.findViewById(R.id.ftv_top_right1).performClick();
        Phone.waitForText(book, "★");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        book.findViewById(R.id.ftv_top_right1).performClick();
        Phone.waitForText(book, "☆");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // Share goes through a chooser. The text sits in the wrapped EXTRA_INTENT and ends with
        // the public show link for plan 5001.
        book.findViewById(R.id.ftv_top_right).performClick();
        Intent share = shadowOf(book).getNextStartedActivity();
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("/plan/show?plan_id=5001"));
        // Call dials the signed-in agent's number, and the card screen receives the agent's uid
        // 10001.
        book.findViewById(R.id.tv_tel).performClick();
        assertEquals("tel:13800000001", shadowOf(book).getNextStartedActivity().getDataString());
        book.findViewById(R.id.tv_card).performClick();
        CardActivity card = Phone.next(book);
        assertEquals("10001", card.getIntent().getStringExtra("agent_uid"));
        Phone.waitForText(card, "李明");
    }

    @Test
    public void theClausesOpenByProductAndByGroup() throws Exception {
        MakePlanDetailActivity book = open();
        // The clause list flattens into item positions: the main header at 0, five products at 1
        // to 5, the 组合条款 header at 6 and the first combination at 7. That is why 2 and 7 are
        // clicked below.
        book.findViewById(R.id.rl_clause).performClick();
        ClausePlanListActivity clauses = Phone.next(book);
        String screen = Phone.text(clauses);
        assertTrue(screen, screen.contains("主险条款\n安心重疾险\n定期寿险\n畅行意外险\n百万医疗险\n防癌医疗险\n组合条款\n"));
        ExpandableListView list = clauses.findViewById(R.id.elv_clause);
        list.performItemClick(null, 2, 0);   // 定期寿险
        Intent one = shadowOf(clauses).getNextStartedActivity();
        assertEquals(ClauseDetailActivity.class.getName(), one.getComponent().getClassName());
        // A product entry starts ClauseDetailActivity directly with its pid. A combination entry
        // instead opens ClauseListActivity listing its products.
        assertEquals("203", one.getStringExtra("pid"));

        list.performItemClick(null, 7, 0);   // 安心家庭保障组合
        ClauseListActivity group = Phone.next(clauses);
        Phone.waitForText(group, "安心家庭保障组合");
        assertTrue(Phone.text(group).contains("安心重疾险\n定期寿险\n畅行意外险"));
        ListView rows = group.findViewById(R.id.lv_clause);
        // Position 1 of the group's list is its second product, whose clause detail shows that
        // product's clause title.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        ClauseDetailActivity detail = Phone.next(group);
        Phone.waitForText(detail, "定期寿险条款");
    }

    @Test
    public void collectingAsksForALoginAndAnUnknownBookSaysSo() throws Exception {
        // Opened directly by mPlanId with no session, the collect action shows a login prompt
        // dialog.
        MakePlanDetailActivity book = Phone.open(MakePlanDetailActivity.class, new Intent().putExtra("mPlanId", "5001"));
        Phone.waitForText(book, "张伟");
        book.findViewById(R.id.ftv_top_right1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Phone.text(dialog.getWindow().getDecorView()).contains("您还未登录,请登录后收藏~"));

        // An unknown pid on the skip page ends in the 计划书不存在 toast.
        Phone.open(PlanSkipActivity.class, new Intent().putExtra("pid", "999"));
        Phone.waitFor(() -> "计划书不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
