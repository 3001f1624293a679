/*
 * Covers 订单查询, the search over the agent's kept policies, and 我的续期, the renewals due in a chosen
 * month, for the signed-in agent. The search screen sends its criteria to the server and opens a
 * result list only when something matches; otherwise it reports by toast and stays where it is.
 * The renewals screen recounts clients and policies for each month picked through pickMonth, and
 * its details button opens the month's list only when there is something to show. A last test
 * stores an invalid session key and follows the app as it asks the agent to sign in again.
 */
package com.dallazo.baoxianwang.custody;

import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.OrderDetailActivity;
import com.dallazo.baoxianwang.ui.OrderListActivity;
import com.dallazo.baoxianwang.ui.OrderSearchActivity;
import com.dallazo.baoxianwang.ui.XuqiActivity;
import com.dallazo.baoxianwang.ui.XuqiListActivity;
import com.dallazo.baoxianwang.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 订单查询 over the agent's kept policies, and 我的续期 by month. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndRenewalsTest {
    /**
     * The same rule from Phone that all the custody test classes use.
     */
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void anApplicantsPoliciesAreFoundAndOneOpensWithItsFourTabs() throws Exception {
        OrderSearchActivity search = Phone.open(OrderSearchActivity.class);
        // Searching by applicant name alone finds both of 张伟's policies.
        type(search, R.id.et_pople, "张伟");
        search.findViewById(R.id.tv_login).performClick();
        // The list opens only after the server answers; peek leaves the started intent in place
        // for Phone.next to take.
        Phone.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        OrderListActivity list = Phone.next(search);
        String rows = Phone.text(list);
        assertTrue(rows, rows.contains("安心重疾险\n保单号\nP2018090001\n投保人\n张伟\n生效日期\n2018-09-10"));
        assertTrue(rows.contains("P2020030002"));

        Screens.tapRow((ListView) list.findViewById(R.id.lv), "P2018090001");
        OrderDetailActivity detail = Phone.next(list);
        // The detail's first tab shows insurer, status and plan.
        Phone.waitForText(detail, "保险公司\n示例人寿保险股份有限公司\n保单状态\n有效\n保险计划\n安心重疾险");
        // The applicant's fields are checked without switching tabs.
        Phone.waitForText(detail, "姓名\n张伟\n性别\n男\n证件类型\n身份证\n证件号码\n110101198005120017");
        ViewPager pager = detail.findViewById(R.id.vp_attention);
        pager.setCurrentItem(2);
        // The coverage tab shows the rider with its amount in 元.
        Phone.waitForText(detail, "附加投保人豁免\n保额\n6500元");
        pager.setCurrentItem(3);
        Phone.waitForText(detail, "张小明\n关系\n子女");
        // The beneficiaries tab names 张小明 as 子女 under a designated beneficiary.
        assertTrue(Phone.text(detail).contains("指定受益"));
    }

    @Test
    public void theSearchNeedsACriterionAndEveryGivenOneMustMatch() throws Exception {
        OrderSearchActivity search = Phone.open(OrderSearchActivity.class);
        // With every field empty, nothing is sent and a toast asks for a criterion.
        search.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());

        type(search, R.id.et_pople, "张伟");
        // The name and the id number each match someone, but not the same person, so nothing is
        // found.
        type(search, R.id.et_num, "310115198811030026");   // 李娜's number
        search.findViewById(R.id.tv_login).performClick();
        Phone.waitFor(() -> "未查询到保单".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing matched, so no activity was started.
        assertNull(shadowOf(search).getNextStartedActivity());

        type(search, R.id.et_pople, "");
        // Clearing the name leaves only the policy number as the criterion.
        type(search, R.id.et_order, "P2017090004");   // another agent's policy
        search.findViewById(R.id.tv_login).performClick();
        Phone.waitFor(() -> "未查询到保单".equals(ShadowToast.getTextOfLatestToast()));

        // A policy this agent does keep is found and opens the list.
        type(search, R.id.et_order, "P2019030003");
        search.findViewById(R.id.tv_login).performClick();
        Phone.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        String rows = Phone.text(Phone.next(search));
        assertTrue(rows, rows.contains("定期寿险\n保单号\nP2019030003\n投保人\n李娜"));
    }

    @Test
    public void aMonthsRenewalsAreCountedAndListed() throws Exception {
        XuqiActivity renewals = Phone.open(XuqiActivity.class);
        // September 2024 has two renewals, 张伟's P2018090001 and 李娜's P2019030003, from two
        // clients.
        pickMonth(renewals, 2024, 9);
        Phone.waitForText(renewals, "客户: 2位");
        assertTrue(Phone.text(renewals).contains("保单: 2件"));
        // tv_login opens the month's list of renewals.
        renewals.findViewById(R.id.tv_login).performClick();
        XuqiListActivity list = Phone.next(renewals);
        String rows = Phone.text(list);
        assertTrue(rows, rows.contains("续期\n"));
        // A renewal row also shows the payment time and the insurance period, with the labels
        // joined to their values by " : ".
        assertTrue(rows.contains("安心重疾险\n有效\n保险公司\n示例人寿\n保单号 : P2018090001\n投保人 : 张伟\n生效日期 : 2018-09-10\n交费时间 : 20年\n保险期间 : 终身\n保费\n6800.00元"));
        assertTrue(rows.contains("保单号 : P2019030003"));
        // P2020030002 has no payment due that month, so it is not listed.
        assertFalse(rows.contains("P2020030002"));
    }

    @Test
    public void paymentsStopWithTheirPeriodAndAMonthWithoutAnyHasNoDetails() throws Exception {
        XuqiActivity renewals = Phone.open(XuqiActivity.class);
        pickMonth(renewals, 2024, 3);   // 防癌医疗险's fourth yearly payment of five, 定期寿险 half-yearly
        Phone.waitForText(renewals, "客户: 2位");
        pickMonth(renewals, 2025, 3);   // the five years of 防癌医疗险 are paid
        Phone.waitForText(renewals, "客户: 1位");
        assertTrue(Phone.text(renewals).contains("保单: 1件"));
        pickMonth(renewals, 2024, 5);
        // No payment falls due in May 2024.
        Phone.waitForText(renewals, "客户: 0位");
        renewals.findViewById(R.id.tv_login).performClick();
        // With nothing due, the details button shows a toast and opens no list.
        assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(renewals).getNextStartedActivity());
    }

    @Test
    public void aStaleSessionIsSentToLogin() throws Exception {
        // Stores an invalid session key for the renewals screen to send.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.key, "stale");
        XuqiActivity renewals = Phone.open(XuqiActivity.class);
        // The toast text uses an ASCII comma and the dialog a full-width one, so the two checks
        // use different strings.
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Phone.text(prompt.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog clears the saved uid, which is how the test sees that the session
        // was dropped.
        Phone.waitFor(() -> SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString(SpUtils.uid, "").isEmpty());
    }

    /** Chooses year and month in the YearPickerDialog and confirms. */
    private static void pickMonth(XuqiActivity renewals, int year, int month) throws Exception {
        // The month picker is the last dialog shown, and it is an android DatePickerDialog.
        renewals.findViewById(R.id.ll_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence month - 1; the day is set to 1 only
        // because a day is required.
        picker.updateDate(year, month - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
