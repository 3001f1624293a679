/*
 * Tests the product picker ChooseProsActivity opened with one product already chosen: narrowing
 * the list by insurer, by a typed keyword and by a recognized spoken word, and moving products
 * between the available and picked lists. setUp signs in, passes select_id 205 and checks that
 * product is missing before each test.
 */
package com.dallazo.baoxianwang.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.ChooseCompanyActivity;
import com.dallazo.baoxianwang.ui.ChooseProsActivity;
import com.dallazo.baoxianwang.weight.LinearLayoutForListView;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 选择产品: insurer, keyword and speech filters over /api/kuai/policy_pros, picking and handing back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProsTest {
    @Rule
    public final TestRule settles = Phone.settles();

    private ChooseProsActivity choose;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
        // the page has already chosen 畅行意外险 (205): it is left out
        choose = Phone.open(ChooseProsActivity.class, new Intent().putExtra("select_id", "205"));
        Phone.waitForText(choose, "安心重疾险");
        assertFalse(Phone.text(choose).contains("畅行意外险"));
    }

    @Test
    public void theInsurerAKeywordAndASpokenWordNarrowTheList() throws Exception {
        choose.findViewById(R.id.ll_company).performClick();
        ChooseCompanyActivity company = Phone.next(choose);
        Phone.waitForText(company, "示例财险");
        GridView grid = company.findViewById(R.id.gv_company);
        // Picks the insurer at position 1; receiveResult then hands the company screen's result
        // intent to the picker with request code 100.
        grid.performItemClick(null, 1, 1);
        shadowOf(choose).receiveResult(company.getIntent(), 100, shadowOf(company).getResultIntent());
        Phone.waitFor(() -> !Phone.text(choose).contains("安心重疾险"));
        String screen = Phone.text(choose);
        // Only products of the chosen insurer remain; the screen text is the failure message.
        assertTrue(screen, screen.contains("示例财险") && screen.contains("百万医疗险") && screen.contains("境外旅行险"));

        Phone.search(choose, R.id.et_search, "旅行");
        Phone.waitFor(() -> !Phone.text(choose).contains("百万医疗险"));
        assertTrue(Phone.text(choose).contains("境外旅行险"));

        choose.findViewById(R.id.ftv_delete).performClick();     // the clear icon asks again without the word
        Phone.waitForText(choose, "百万医疗险");
        choose.findViewById(R.id.ftv_voive).performClick();
        // Feeds a final recognition result whose only word is 医疗; it fills the search box and
        // filters the list.
        RecognizerDialog.deliverResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"医疗\"}]}]}", true);
        Phone.waitForText(choose, "百万医疗险");
        assertEquals("医疗", ((EditText) choose.findViewById(R.id.et_search)).getText().toString());
        assertFalse(Phone.text(choose).contains("境外旅行险"));
    }

    @Test
    public void aPickMovesBetweenTheListsAndNothingFoundEmptiesTheList() throws Exception {
        LinearLayoutForListView pros = choose.findViewById(R.id.lv_pro);
        LinearLayoutForListView picked = choose.findViewById(R.id.lv_select);
        int all = pros.getChildCount();
        // Tapping a row moves it to the picked list, leaving one fewer available; tapping it there
        // moves it back.
        pros.getChildAt(0).performClick();
        assertEquals(all - 1, pros.getChildCount());
        assertTrue(Phone.text(picked).contains("安心重疾险\n移除"));
        picked.getChildAt(0).performClick();
        assertEquals(all, pros.getChildCount());
        choose.findViewById(R.id.tv_button).performClick();
        // With nothing picked, the confirm button leaves the screen open.
        assertFalse(choose.isFinishing());

        Phone.search(choose, R.id.et_search, "火箭");
        Phone.waitFor(() -> pros.getChildCount() == 0);
        // A keyword with no matches empties the list and shows the no-data toast.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
