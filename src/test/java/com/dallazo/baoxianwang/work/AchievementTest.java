/*
 * Checks the signed-in agent's 我的成绩 figures in ChengjiActivity, whose tab fragments page() finds,
 * along with the team fragments that bare() hosts. Each change of figures starts with pick(),
 * which sets the year and month through the page's date dialog, sometimes followed by
 * chooseQuarter(). waitFor() then polls the page text until the expected block shows, because the
 * figures arrive after a request. In each block that shows all four figures, 实发工资 is 应发工资 minus
 * 个人所得税 minus 增值税, and 增值税 is 3% of 应发工资: 5250.00 − 814.80 − 157.50 = 4277.70.
 */
package com.dallazo.baoxianwang.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.fragment.CMonthFragment;
import com.dallazo.baoxianwang.fragment.CQuarterFragment;
import com.dallazo.baoxianwang.fragment.CYearFragment;
import com.dallazo.baoxianwang.fragment.TMonthFragment;
import com.dallazo.baoxianwang.fragment.TQuarterFragment;
import com.dallazo.baoxianwang.fragment.TYearFragment;
import com.dallazo.baoxianwang.ui.ChengjiActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的成绩 by year, month and quarter, and the team figures (whose fragments nothing hosts: they run
 * in a bare FragmentActivity), all computed by the stand-in from the policies it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void theYearPickedShowsItsSalaryTaxesAndPolicies() throws Exception {
        ChengjiActivity cj = Phone.open(ChengjiActivity.class);
        View year = page(cj, CYearFragment.class);
        // nothing in the seed is dated this year: the figures stay at zero
        Phone.waitFor(() -> "暂无业绩".equals(ShadowToast.getTextOfLatestToast()));
        pick(year.findViewById(R.id.ll_date), 2024, 0);
        waitFor(year, "实发工资\n4277.70元\n应发工资\n5250.00元\n个人所得税\n814.80元\n增值税\n157.50元\n首年度佣金\n5050.00元");
        assertTrue(Phone.text(year).contains("2024年"));
        year.findViewById(R.id.ll_2).performClick();
        waitFor(year, "保单号 : P2024070003\n投保人 : 陈静\n承保日期 : 2024-07-20\n2800.00元");
        assertFalse(Phone.text(year).contains("杨帆")); // 预收, not underwritten: no commission
    }

    @Test
    public void onTheDeductionTabAnotherYearShowsItsAdditionsNotItsPolicies() throws Exception {
        // a 2023 addition, so the 加扣款 list is showing when 2024 is picked
        Phone.backendWith("agent_cut_pay", 1, (cut, i) -> cut.addProperty("date", "2023-06-30"));
        // backendWith runs after setUp's sign-in, so the agent signs in again before the page
        // opens.
        Phone.signIn("13800000001");
        View year = page(Phone.open(ChengjiActivity.class), CYearFragment.class);
        Phone.waitFor(() -> "暂无业绩".equals(ShadowToast.getTextOfLatestToast()));
        pick(year.findViewById(R.id.ll_date), 2023, 0);
        // The only item dated 2023 is that addition, so 应发工资 is its 300.00.
        waitFor(year, "应发工资\n300.00元");
        year.findViewById(R.id.tv_2).performClick();
        waitFor(year, "展业津贴\n2023-06-30\n300.00元");
        // Picking 2024 keeps the additions tab selected: the list shows 2024's two additions,
        // 300.00 and −100.00, and no 2024 policy.
        pick(year.findViewById(R.id.ll_date), 2024, 0);
        waitFor(year, "展业津贴\n2024-03-31\n300.00元\n培训费\n2024-03-31\n-100.00元");
        assertFalse(Phone.text(year).contains("P2024070003"));
    }

    @Test
    public void theMonthPickedCountsItsPoliciesAndAdditions() throws Exception {
        ChengjiActivity cj = Phone.open(ChengjiActivity.class);
        ((TabLayout) cj.findViewById(R.id.tabs_attention)).getTabAt(1).select();
        View month = page(cj, CMonthFragment.class);
        // the first request sends this month as "yyyy-M", the picker "yyyy-MM": both are read
        Phone.waitFor(() -> "暂无业绩".equals(ShadowToast.getTextOfLatestToast()));
        pick(month.findViewById(R.id.ll_date), 2024, 2);
        // Month index 2 is March: 950.00 − 24.30 − 28.50 = 897.20, from P2024030002 and not from
        // February's P2024020001.
        waitFor(month, "实发工资\n897.20元\n应发工资\n950.00元\n个人所得税\n24.30元\n增值税\n28.50元\n首年度佣金\n750.00元");
        assertTrue(Phone.text(month).contains("2024年03月"));
        assertTrue(Phone.text(month).contains("P2024030002"));
        assertFalse(Phone.text(month).contains("P2024020001"));
        month.findViewById(R.id.tv_2).performClick();
        waitFor(month, "展业津贴\n2024-03-31\n300.00元\n培训费\n2024-03-31\n-100.00元");
    }

    @Test
    public void theQuarterChosenTakesItsThreeMonths() throws Exception {
        ChengjiActivity cj = Phone.open(ChengjiActivity.class);
        ((TabLayout) cj.findViewById(R.id.tabs_attention)).getTabAt(2).select();
        View quarter = page(cj, CQuarterFragment.class);
        pick(quarter.findViewById(R.id.tv_date), 2024, 0);
        // Right after the year is picked, the page shows the first quarter without any quarter
        // being chosen.
        waitFor(quarter, "2061.20元\n应发工资\n2450.00元"); // 第一季度: February and March
        // Index 2 of the quarter list is 第三季度, as index 0 is the first: 2800.00 − 383.20 − 84.00 =
        // 2332.80.
        chooseQuarter(quarter, 2);
        waitFor(quarter, "第三季度");
        waitFor(quarter, "2332.80元\n应发工资\n2800.00元\n个人所得税\n383.20元\n增值税\n84.00元");
        // Index 3, the fourth quarter, has nothing: every figure drops to 0.00 and the toast reads
        // 暂无业绩.
        chooseQuarter(quarter, 3);
        waitFor(quarter, "0.00元\n应发工资\n0.00元");
        assertEquals("暂无业绩", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTeamFiguresOfAYearMonthAndQuarterBareHosted() throws Exception {
        // Each team fragment gets its own bare host; the year one opens on its 预收 figures, and
        // tv_2 switches to the second set, which adds head counts.
        View year = bare(new TYearFragment());
        pick(year.findViewById(R.id.ll_date), 2024, 0);
        waitFor(year, "件数\n2 件\n保费\n5000.00元"); // 预收 by apply date: 杨帆 and 孙丽
        year.findViewById(R.id.tv_2).performClick();
        waitFor(year, "件数\n6 件\n保费\n22300.00元\n首期人力\n3 人\n实绩人力\n2 人\n开单人力\n3 人");

        View month = bare(new TMonthFragment());
        // tv_2 is tapped before the date is picked, so the March figures load straight into the
        // second set.
        month.findViewById(R.id.tv_2).performClick();
        pick(month.findViewById(R.id.ll_date), 2024, 2);
        waitFor(month, "件数\n3 件\n保费\n8700.00元\n首期人力\n3 人\n实绩人力\n2 人\n开单人力\n3 人");

        View quarter = bare(new TQuarterFragment());
        quarter.findViewById(R.id.tv_2).performClick();
        pick(quarter.findViewById(R.id.tv_date), 2024, 0);
        chooseQuarter(quarter, 2);
        waitFor(quarter, "件数\n2 件\n保费\n8600.00元\n首期人力\n1 人\n实绩人力\n1 人\n开单人力\n2 人");
    }

    /** The view of the ChengjiActivity page showing this fragment. */
    private static View page(ChengjiActivity cj, Class<? extends Fragment> cls) throws Exception {
        // A one-slot array lets the polled lambda hand back the fragment; if several match, the
        // last one listed wins.
        Fragment[] f = new Fragment[1];
        Phone.waitFor(() -> {
            for (Fragment each : cj.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(each) && each.getView() != null) {
                    f[0] = each;
                }
            }
            return f[0] != null;
        });
        return f[0].getView();
    }

    /** A page nothing hosts, added to a plain FragmentActivity and made visible as a pager would. */
    private static View bare(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setUserVisibleHint(true);
        // commitNow runs the transaction immediately, so getView() already has the view when it is
        // returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Taps the date, sets the YearPickerDialog to this year and month (0-based) and confirms. */
    private static void pick(View date, int year, int month) {
        date.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based, as in DatePickerDialog; the day is always set to 1.
        dialog.updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps 季度 and chooses the quarter at this index of the list. */
    private static void chooseQuarter(View page, int index) {
        page.findViewById(R.id.tv_quarter).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The row is built through the adapter, not taken from the list's children, so the click
        // does not depend on the list having laid out.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    private static void waitFor(View page, String text) throws InterruptedException {
        Phone.waitFor(() -> Phone.text(page).contains(text));
    }
}
