/*
 * Checks the four edit screens of one kept policy, all opened from a single detail screen that is
 * built before each test and kept in a field. The one test runs the tabs in order 0 to 3; each
 * edit is saved, the detail is paused and resumed so it fetches again, and the test waits for the
 * changed text before it moves to the next tab. Because the same detail is reused, each later edit
 * starts from the data the earlier saves left behind.
 */
package com.dallazo.baoxianwang.custody;

import static com.dallazo.baoxianwang.custody.Screens.choose;
import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.TgDetailActivity;
import com.dallazo.baoxianwang.ui.TgEditActivity;
import com.dallazo.baoxianwang.ui.TgEditActivity1;
import com.dallazo.baoxianwang.ui.TgEditActivity2;
import com.dallazo.baoxianwang.ui.TgEditActivity3;
import com.dallazo.baoxianwang.weight.pickerview.lib.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The four edit screens of a kept policy, opened by 编辑 on the detail's tabs; the detail shows each change on return. */
@RunWith(RobolectricTestRunner.class)
public class EditCustodyTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * Kept as a controller rather than as an activity, so save can pause and resume the detail the
     * way returning to it would.
     */
    private ActivityController<TgDetailActivity> mDetail;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
        // The extras id, cid and id_number choose the detail for 张伟's policy P2018090001.
        Intent intent = new Intent().setClassName("com.dallazo.baoxianwang", TgDetailActivity.class.getName())
                .putExtra("id", "1").putExtra("cid", "11").putExtra("id_number", "110101198005120017");
        // setup() takes the activity through create, start and resume, so it is shown and begins
        // loading.
        mDetail = Robolectric.buildActivity(TgDetailActivity.class, intent).setup();
        // An edit started before the detail's data arrives would open with nothing to edit.
        Phone.waitForText(mDetail.get(), "保单号码");
    }

    /** Taps 编辑 on this tab and returns the edit screen it opens. */
    private <T extends Activity> T edit(int tab) throws Exception {
        ((ViewPager) mDetail.get().findViewById(R.id.vp_attention)).setCurrentItem(tab);
        // tv_top_right is 编辑 on the detail and, on the edit screens, 完成, which save taps.
        mDetail.get().findViewById(R.id.tv_top_right).performClick();
        // The generic return lets each caller assign the edit screen it expects; opening the wrong
        // tab fails with a cast error at that assignment.
        return Phone.next(mDetail.get());
    }

    /** Taps 完成; the screen closes with the server's word and the detail, shown again, fetches anew. */
    private void save(Activity edit) throws Exception {
        // The screen finishes only after the server has answered, so the test waits for that and
        // then checks the toast.
        edit.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // If the detail is not paused and resumed, it keeps showing its old text and the waits
        // that follow never see the change.
        mDetail.pause().resume();
    }

    @Test
    public void eachTabsEditIsSavedAndShownOnTheDetail() throws Exception {
        TgEditActivity policy = edit(0);
        Phone.waitForText(policy, "P2018090001");
        // The status comes from a list dialog, which choose taps.
        policy.findViewById(R.id.ll_bdzt).performClick();
        choose("失效");
        type(policy, R.id.et_jbbf, "7200.00");
        save(policy);
        Phone.waitForText(mDetail.get(), "保单状态\n失效");
        assertTrue(Phone.text(mDetail.get()).contains("基本保费\n7200.00"));

        TgEditActivity1 applicant = edit(1);
        Phone.waitForText(applicant, "13900000011");
        // On the applicant tab the id number is shown but cannot take focus, so it cannot be
        // edited.
        assertFalse(applicant.findViewById(R.id.et_zjhm).isFocusable());
        type(applicant, R.id.et_tel, "13900000099");
        save(applicant);
        Phone.waitForText(mDetail.get(), "手机号\n13900000099");

        TgEditActivity2 coverage = edit(2);
        ViewGroup rows = coverage.findViewById(R.id.ll_xz);
        // Row 0 is the main plan and row 1 the rider 附加投保人豁免; their count is known only after the
        // coverage has loaded.
        Phone.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("附加投保人豁免", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Deleting the rider leaves the main plan at index 0, where the new amount is typed.
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        type(rows.getChildAt(0), R.id.et_amount, "600000");
        save(coverage);
        Phone.waitForText(mDetail.get(), "安心重疾险\n保额\n600000");
        assertFalse(Phone.text(mDetail.get()).contains("附加投保人豁免"));

        TgEditActivity3 beneficiaries = edit(3);
        // The beneficiaries screen is ready once its first name field holds 张小明.
        Phone.waitFor(() -> "张小明".equals(((EditText) beneficiaries.findViewById(R.id.et_name)).getText().toString()));
        beneficiaries.findViewById(R.id.ll_syr_type).performClick();
        // Here the type picker is a PopupWindow with a wheel rather than a list dialog, so choose
        // cannot be used.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) wheel.getContentView().findViewById(R.id.wv_option1)).setCurrentItem(0);   // 法定受益人
        wheel.getContentView().findViewById(R.id.tv_options_submit).performClick();
        save(beneficiaries);
        // With 法定受益人 the named beneficiary is gone from the detail.
        Phone.waitFor(() -> !Phone.text(mDetail.get()).contains("张小明"));
        assertTrue(Phone.text(mDetail.get()).contains("受益人类型\n法定受益人"));
    }
}
