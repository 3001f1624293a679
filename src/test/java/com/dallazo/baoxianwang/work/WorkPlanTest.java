/*
 * Drives WorkPlanActivity and the screens it opens as one or two agents, told apart only by the
 * number passed to Phone.signIn. Robolectric does not deliver results between activities by
 * itself, so the test passes the chooser's result intent back to WriteWorkActivity. lookTab()
 * opens a new WorkPlanActivity on a chosen tab. row() polls the window for the list row that
 * contains some text, and the tests click that row to open a plan's detail. check() ticks a person
 * in ChoosePeopleActivity.
 */
package com.dallazo.baoxianwang.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.ChoosePeopleActivity;
import com.dallazo.baoxianwang.ui.PlanDetailActivity;
import com.dallazo.baoxianwang.ui.WorkPlanActivity;
import com.dallazo.baoxianwang.ui.WriteWorkActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Work plans: writing one for chosen submitters, the 我的 and 下属 lists, the detail, comments, deleting. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlanTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    @Test
    public void aPlanWrittenForChosenSubmittersShowsInMyListAndInTheirs() throws Exception {
        Phone.signIn("13800000001");
        WorkPlanActivity plans = Phone.open(WorkPlanActivity.class);
        plans.findViewById(R.id.ll_day).performClick();
        WriteWorkActivity write = Phone.next(plans);
        ((EditText) write.findViewById(R.id.et_content)).setText("拜访客户周先生，讲解养老年金方案");
        write.findViewById(R.id.tv_add).performClick();
        ChoosePeopleActivity choose = Phone.next(write);
        // The chooser's names load after it opens, so wait for one before ticking anyone.
        Phone.waitForText(choose, "赵强");
        check(choose, "王芳");
        choose.findViewById(R.id.tv_top_right).performClick();
        assertTrue(choose.isFinishing());
        // The write screen gets request code 116 and the chooser's result intent, as Android would
        // pass them on return.
        shadowOf(write).receiveResult(choose.getIntent(), 116, shadowOf(choose).getResultIntent());
        Phone.waitForText(write, "王芳");

        write.findViewById(R.id.tv_add).performClick(); // an empty add, then back, keeps her
        ChoosePeopleActivity emptied = Phone.next(write);
        check(emptied, "王芳"); // she shows ticked from before: this unticks her
        emptied.findViewById(R.id.tv_top_right).performClick();
        assertEquals("还未添加", ShadowToast.getTextOfLatestToast());
        emptied.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(write).receiveResult(emptied.getIntent(), 116, shadowOf(emptied).getResultIntent());
        Phone.waitForText(write, "王芳");

        write.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(write::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        WorkPlanActivity again = Phone.open(WorkPlanActivity.class);
        again.findViewById(R.id.rb_baoku).performClick();
        Phone.waitForText(again, "拜访客户周先生");
        String screen = Phone.text(again);
        assertTrue(screen.contains("李明的日计划"));
        // The new plan has one submitter, 王芳, who has not opened it yet, hence 0 read and 1
        // unread.
        assertTrue(screen.contains("已读 0\n未读 1"));
        row(again, "李明的周计划").performClick(); // the second row of 我的
        // The row starts a detail whose id extra names the plan: 1 for the weekly plan.
        assertEquals("1", Phone.next(again).getIntent().getStringExtra("id"));

        Phone.signIn("13800000002");
        // Signed in as the second agent, the plan shows on her 下属 tab, still unread.
        WorkPlanActivity hers = lookTab(1);
        assertTrue(Phone.text(row(hers, "拜访客户周先生")).contains("未读"));
    }

    @Test
    public void aSubordinatesPlanOpensReadAndTakesAComment() throws Exception {
        Phone.signIn("13800000001");
        WorkPlanActivity plans = lookTab(1);
        Phone.waitForText(plans, "王芳的日计划\n未读");
        row(plans, "王芳的日计划").performClick();
        PlanDetailActivity detail = Phone.next(plans);
        assertEquals("2", detail.getIntent().getStringExtra("id"));
        Phone.waitForText(detail, "上午拜访客户张先生");
        // Opening the detail counts this agent's read: 已读 1, 未读 0, with no comments yet.
        assertTrue(Phone.text(detail).contains("评论 0\n已读 1\n未读 0"));

        EditText box = detail.findViewById(R.id.et_login);
        box.requestFocus();
        shadowOf(detail).setCurrentFocus(box); // Robolectric's getCurrentFocus() reads only what is set here
        box.setText("张先生那边下周再跟进一次");
        // tv_login sends the text in the box; the count and the commenter's name with the text
        // show once the reply is in.
        detail.findViewById(R.id.tv_login).performClick();
        Phone.waitForText(detail, "评论 1");
        assertTrue(Phone.text(detail).contains("李明\n张先生那边下周再跟进一次"));

        WorkPlanActivity back = lookTab(1);
        // Back on the 下属 list, the same plan now reads 已读 because its detail was opened.
        Phone.waitFor(() -> Phone.text(back).contains("王芳的日计划\n已读"));
    }

    @Test
    public void theAuthorDeletesAPlanFromItsDetail() throws Exception {
        Phone.signIn("13800000001");
        WorkPlanActivity plans = lookTab(0);
        Phone.waitForText(plans, "周五组织一次家庭保障产品说明会");
        row(plans, "李明的周计划").performClick();
        PlanDetailActivity detail = Phone.next(plans);
        Phone.waitForText(detail, "收到，说明会的资料我来准备。");
        assertTrue(Phone.text(detail).contains("评论 1\n已读 1\n未读 1"));
        detail.findViewById(R.id.ftv_top_right).performClick();
        // The dialog's negative button is the one that confirms the deletion here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        WorkPlanActivity after = lookTab(0);
        // The 我的 list comes back empty: 暂无计划 is toasted and the deleted plan's text is gone.
        Phone.waitFor(() -> "暂无计划".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Phone.text(after).contains("家庭保障产品说明会"));
    }

    /** WorkPlanActivity on its 看计划 page, on tab 0 (我的) or 1 (下属). */
    static WorkPlanActivity lookTab(int tab) {
        // Each call opens a new WorkPlanActivity, so the list loads again after any earlier
        // change.
        WorkPlanActivity plans = Phone.open(WorkPlanActivity.class);
        plans.findViewById(R.id.rb_baoku).performClick();
        ((TabLayout) plans.findViewById(R.id.tabs_look)).getTabAt(tab).select();
        return plans;
    }

    /** The row of a plan list that shows this text (the lists of the two tabs hold different plans). */
    static View row(WorkPlanActivity plans, String text) throws Exception {
        View[] found = new View[1];
        // The assignment inside the polled condition keeps the row from the successful try; the
        // search starts at the decor view, so it covers either tab's list.
        Phone.waitFor(() -> (found[0] = row(plans.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View row(View v, String text) {
        // A view counts as a row only when its parent is a RecyclerView, so the whole row is
        // returned, not a text view inside it; the search goes depth-first and the first match
        // wins.
        if (v.getParent() instanceof RecyclerView && Phone.text(v).contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void check(ChoosePeopleActivity choose, String name) throws Exception {
        ListView lv = choose.findViewById(R.id.lv);
        // Only rows the ListView has laid out are searched, so a name further down is not found
        // and the AssertionError is thrown.
        Phone.waitFor(() -> lv.getChildCount() > 0);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (Phone.text(row).contains(name)) {
                ((CheckBox) row.findViewById(R.id.cb_select)).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }
}
