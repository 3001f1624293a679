/*
 * Drives the custody screens through Robolectric as the agent 13800000001: the applicants list,
 * one applicant's policies, a policy's four-tab detail, search, deletion by long press and paging
 * past the end. Each test opens its first screen itself and then follows the app from screen to
 * screen, taking each new screen from the one that started it. Assertions match the screen text as
 * lines joined by newlines, so label and value pairs appear as "label\nvalue" in the expected
 * strings.
 */
package com.dallazo.baoxianwang.custody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.TgDetailActivity;
import com.dallazo.baoxianwang.ui.TgListActivity;
import com.dallazo.baoxianwang.ui.TgPeopleListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 保单托管: the applicants, their kept policies and a policy's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class CustodyTest {
    /**
     * Every custody test class wraps its tests in this same rule from Phone.
     */
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        // The applicants, policies and counts expected below are the ones this signed-in agent
        // holds in the backend set up here.
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void applicantsListTheirPoliciesAndAPolicyShowsItsTabs() throws Exception {
        TgPeopleListActivity people = Phone.open(TgPeopleListActivity.class);
        // The list fills in after the screen opens, so reading the text before 张伟 appears would
        // see no rows.
        Phone.waitForText(people, "张伟");
        String screen = Phone.text(people);
        // Applicants are grouped under letter headers, L before Z, and each row gives name, phone
        // and the number of kept policies: 张伟 has 2 and 李娜 has 1.
        assertTrue(screen, screen.contains("L\n李娜\n13900000012\n托管保单 1 份\nZ\n张伟\n13900000011\n托管保单 2 份"));
        assertFalse(screen.contains("赵敏"));
        // the rows end where the side bar begins
        assertTrue(people.findViewById(R.id.list_view).getRight() <= people.findViewById(R.id.sidebar).getLeft());

        // tapRow builds each adapter row to find the one holding the name, then clicks it at that
        // position.
        Screens.tapRow((ListView) people.findViewById(R.id.list_view), "张伟");
        TgListActivity list = Phone.next(people);
        // 防癌医疗险 is one of 张伟's two policies; waiting for it means the rows have loaded before they
        // are read.
        Phone.waitForText(list, "防癌医疗险");
        ViewGroup rows = list.findViewById(R.id.xrv_pro);
        // A policy row reads plan, status, insurer, policy number, applicant, start date and a
        // premium ending in 元.
        assertTrue(Phone.text(rows).contains("安心重疾险\n有效\n保险公司\n示例人寿\n保单号\nP2018090001\n投保人\n张伟\n生效日期\n2018-09-10\n保费\n6800.00元"));

        Phone.row(rows, "P2018090001").performClick();
        TgDetailActivity detail = Phone.next(list);
        // The detail shows 保单号码 only once its data has been filled in.
        Phone.waitForText(detail, "保单号码");
        assertTrue(Phone.text(detail).contains("保险公司\n示例人寿保险股份有限公司\n保单状态\n有效\n保险计划\n安心重疾险"));
        // Pages 1, 2 and 3 hold the applicant, the coverage and the beneficiaries; each fills in
        // after it is selected, so every switch is followed by a wait.
        ViewPager pager = detail.findViewById(R.id.vp_attention);
        pager.setCurrentItem(1);
        Phone.waitForText(detail, "证件号码\n110101198005120017");
        pager.setCurrentItem(2);
        Phone.waitForText(detail, "附加投保人豁免");
        pager.setCurrentItem(3);
        Phone.waitForText(detail, "受益人1 : 张小明");
        assertTrue(Phone.text(detail).contains("指定受益人"));
    }

    @Test
    public void searchingByNameNarrowsTheApplicantsAndClearingShowsAllAgain() throws Exception {
        TgPeopleListActivity people = Phone.open(TgPeopleListActivity.class);
        Phone.waitForText(people, "张伟");
        // 李 matches only 李娜, so 张伟 has to drop out of the list.
        Phone.search(people, R.id.et_search, "李");
        Phone.waitFor(() -> !Phone.text(people).contains("张伟"));
        assertTrue(Phone.text(people).contains("李娜"));

        Phone.search(people, R.id.et_search, "王");
        Phone.waitFor(() -> !Phone.text(people).contains("李娜"));
        // When no applicant matches 王, the list ends up with no adapter at all rather than an
        // empty one.
        assertEquals(null, ((ListView) people.findViewById(R.id.list_view)).getAdapter());

        // Clearing the search field brings back the full list, with both applicants.
        people.findViewById(R.id.ftv_delete).performClick();
        Phone.waitForText(people, "张伟");
        assertTrue(Phone.text(people).contains("李娜"));
    }

    @Test
    public void aLongPressDeletesAPolicyAndTheApplicantsCountFollows() throws Exception {
        // The id_number extra limits the list to the applicant with that number, here 张伟.
        TgListActivity list = Phone.open(TgListActivity.class, new Intent().putExtra("id_number", "110101198005120017"));
        Phone.waitForText(list, "P2020030002");
        ViewGroup rows = list.findViewById(R.id.xrv_pro);
        Phone.row(rows, "P2020030002").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // 确定
        // The row for the deleted policy disappears, and 张伟's other policy stays in the list.
        Phone.waitFor(() -> !Phone.text(list).contains("P2020030002"));
        assertTrue(Phone.text(list).contains("P2018090001"));

        TgPeopleListActivity people = Phone.open(TgPeopleListActivity.class);
        // Reopening the applicants list shows 张伟's count down from 2 to 1.
        Phone.waitForText(people, "张伟\n13900000011\n托管保单 1 份");
    }

    @Test
    public void scrollingPastTheLastPageKeepsTheRows() throws Exception {
        TgListActivity list = Phone.open(TgListActivity.class);   // every applicant's policies
        Phone.waitForText(list, "P2018090001");
        XRecyclerView rows = list.findViewById(R.id.xrv_pro);
        int count = rows.getAdapter().getItemCount();
        // Scrolling to the end asks for another page, and the server has none left, which the app
        // reports by toast.
        rows.scrollBy(0, 5000);   // to the end
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The rows already shown stay as they were: the count is unchanged and 李娜's P2019030003 is
        // still listed.
        assertEquals(count, rows.getAdapter().getItemCount());
        assertTrue(Phone.text(list).contains("P2019030003"));
    }
}
