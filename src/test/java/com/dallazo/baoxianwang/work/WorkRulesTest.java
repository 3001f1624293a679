/*
 * Drives the plan screens in Robolectric: each test sets up the backend through Phone.backend and
 * signs in as 13800000001, then acts only as a user would, by clicking views and typing text. It
 * judges the outcome by what the user sees: the latest toast, dialogs, whether an activity is
 * finishing, and the text of the plan lists opened through WorkPlanTest.lookTab.
 */
package com.dallazo.baoxianwang.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.PlanDetailActivity;
import com.dallazo.baoxianwang.ui.WorkPlanActivity;
import com.dallazo.baoxianwang.ui.WriteWorkActivity;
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

/** What plans rest on: the checks before sending, the session, and a submitter's delete touching only their list. */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void aPlanNeedsContentAndASubmitterBeforeItIsSent() throws Exception {
        WorkPlanActivity plans = Phone.open(WorkPlanActivity.class);
        plans.findViewById(R.id.ll_week).performClick();
        WriteWorkActivity write = Phone.next(plans);
        write.findViewById(R.id.tv_top_right).performClick();
        // With the content field still empty, sending stops at the content toast, so the submitter
        // check is not reached until text is typed.
        assertEquals("请输入工作内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_content)).setText("整理客户档案");
        write.findViewById(R.id.tv_top_right).performClick();
        assertEquals("添加提交人", ShadowToast.getTextOfLatestToast());
        // The refused screen stays open, and the list checked below shows that nothing reached the
        // server.
        assertFalse(write.isFinishing());

        WorkPlanActivity mine = WorkPlanTest.lookTab(0);
        Phone.waitForText(mine, "李明的周计划");
        assertFalse(Phone.text(mine).contains("整理客户档案"));
    }

    @Test
    public void aStaleSessionIsRefused() throws Exception {
        // Overwrites the stored session key with a value the server cannot match, so the list
        // request on the next line is answered as an expired session.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.key, "stale");
        WorkPlanActivity plans = WorkPlanTest.lookTab(0);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The list must show none of the signed-in user's plans once the session is refused.
        assertFalse(Phone.text(plans).contains("李明的周计划"));
    }

    @Test
    public void aSubmitterDeletingAPlanRemovesItOnlyFromTheirList() throws Exception {
        WorkPlanActivity plans = WorkPlanTest.lookTab(1);
        WorkPlanTest.row(plans, "王芳的日计划").performClick();
        PlanDetailActivity detail = Phone.next(plans);
        Phone.waitForText(detail, "上午拜访客户张先生");
        detail.findViewById(R.id.ftv_top_right).performClick();
        // The negative button is pressed here, and the test then expects the detail screen to
        // finish and the plan to leave this list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(detail::isFinishing);

        WorkPlanActivity his = WorkPlanTest.lookTab(1);
        Phone.waitFor(() -> "暂无计划".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Phone.text(his).contains("王芳的日计划"));

        // The plan's author signs in and still finds it on tab 0, marked read once with nothing
        // unread, so the delete touched only the submitter's list.
        Phone.signIn("13800000002");
        WorkPlanActivity hers = WorkPlanTest.lookTab(0);
        assertTrue(Phone.text(WorkPlanTest.row(hers, "王芳的日计划")).contains("已读 1\n未读 0"));
    }
}
