/*
 * Creates a kept policy in three steps: the policy itself, then the applicant, then coverage and
 * beneficiaries, and afterwards follows it through the applicants list, the policy list and the
 * detail. Pickers that are separate activities return their choice through returnResult, because
 * the test has to hand the result back by hand. Other tests check that each step refuses to go on
 * while a field is missing, and that a policy number already kept is refused on the last save
 * while the applicant is filled from that person's records. Values the tests do not need to pick
 * are sometimes written straight into the text views so that the pickers are skipped.
 */
package com.dallazo.baoxianwang.custody;

import static com.dallazo.baoxianwang.custody.Screens.choose;
import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.AddTgActivity;
import com.dallazo.baoxianwang.ui.AddTgActivity1;
import com.dallazo.baoxianwang.ui.AddTgActivity2;
import com.dallazo.baoxianwang.ui.ChooseCompanyActivity1;
import com.dallazo.baoxianwang.ui.ClientListActivity1;
import com.dallazo.baoxianwang.ui.TgDetailActivity;
import com.dallazo.baoxianwang.ui.TgListActivity;
import com.dallazo.baoxianwang.ui.TgPeopleListActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 新建托管: the policy, the applicant, the coverage and beneficiaries, then the lists. */
@RunWith(RobolectricTestRunner.class)
public class NewCustodyTest {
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
    public void aNewRecordForAClientShowsInTheListsAndItsDetail() throws Exception {
        TgPeopleListActivity people = Phone.open(TgPeopleListActivity.class);
        Phone.waitForText(people, "张伟");
        // On the applicants list, the top-right action starts the first step of a new record.
        people.findViewById(R.id.tv_top_right).performClick();
        AddTgActivity policy = Phone.next(people);

        // The insurer is picked in its own activity, whose choice has to be handed back to the
        // policy screen.
        policy.findViewById(R.id.ll_bxgs).performClick();
        ChooseCompanyActivity1 companies = Phone.next(policy);
        Phone.waitForText(companies, "示例人寿保险股份有限公司");
        Phone.row((ViewGroup) companies.findViewById(R.id.xrv_pro), "示例人寿保险股份有限公司").performClick();
        // Robolectric does not pass a finished activity's result to its caller by itself, so
        // returnResult does it.
        returnResult(policy, companies);
        policy.findViewById(R.id.ll_bdzt).performClick();
        choose("有效");
        type(policy, R.id.et_bxjh, "少儿成长险");
        type(policy, R.id.et_bdhm, "P2024090005");
        // Payment period, insurance period and payment mode are each chosen from a list dialog, in
        // the same way as the status.
        policy.findViewById(R.id.ll_jfqj).performClick();
        choose("10年");
        policy.findViewById(R.id.ll_bxqj).performClick();
        choose("终身");
        policy.findViewById(R.id.ll_jffs).performClick();
        choose("年缴");
        type(policy, R.id.et_jbbf, "3000.00");
        policy.findViewById(R.id.ll_sxrq).performClick();
        // The date picker is a DialogFragment from the material date-time picker library, found by
        // its tag; it is added to the fragment manager later, so the test waits for it.
        Phone.waitFor(() -> policy.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog date = (DatePickerDialog) policy.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based, so 8 is September; the screen shows it without zero padding, as
        // 2024-9-1.
        date.onDayOfMonthSelected(2024, 8, 1);
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertTrue(Phone.text(policy).contains("示例人寿保险股份有限公司\n保单状态\n有效"));
        assertTrue(Phone.text(policy).contains("2024-9-1"));
        // Goes on to the applicant step, which opens once every field of the policy step is
        // filled.
        policy.findViewById(R.id.tv_top_right).performClick();

        AddTgActivity1 applicant = Phone.next(policy);
        // tv_link opens the client list, so an existing client can be linked as the applicant.
        applicant.findViewById(R.id.tv_link).performClick();
        ClientListActivity1 clients = Phone.next(applicant);
        Phone.waitForText(clients, "李娜");
        ((ListView) clients.findViewById(R.id.list_view)).performItemClick(null, 2, 0);   // 李娜
        returnResult(applicant, clients);
        // A linked client fills in the id number and its type, 身份证, from the client's records.
        Phone.waitForText(applicant, "310115198811030026");
        assertTrue(Phone.text(applicant).contains("身份证"));
        applicant.findViewById(R.id.tv_top_right).performClick();

        AddTgActivity2 rest = Phone.next(applicant);
        View coverage = ((ViewGroup) rest.findViewById(R.id.ll_xz)).getChildAt(0);
        // The product list offers the chosen insurer's products only after they arrive, so the tap
        // is repeated until a shown dialog holds a listView, which choose then uses.
        Phone.waitFor(() -> {   // the insurer's products have arrived when tapping the name offers them
            coverage.findViewById(R.id.tv_name).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.listView) != null;
        });
        choose("少儿成长险");
        type(coverage, R.id.et_amount, "200000");
        type(coverage, R.id.et_premium, "3000.00");
        type(coverage, R.id.et_period, "终身");
        type(coverage, R.id.et_pay_period, "10年");
        // Choosing 指定受益人 adds a single beneficiary row to the list.
        rest.findViewById(R.id.ll_syr_type).performClick();
        choose("指定受益人");
        ListView beneficiaries = rest.findViewById(R.id.lv);
        Phone.waitFor(() -> beneficiaries.getChildCount() == 1);
        // Picking the relation 子女 makes the row's detail section visible, and that section holds
        // the name, sex, order and share fields.
        beneficiaries.getChildAt(0).findViewById(R.id.tv_tbr_name).performClick();
        choose("子女");
        Phone.waitFor(() -> beneficiaries.getChildAt(0).findViewById(R.id.ll_tbr_detail).getVisibility() == View.VISIBLE);
        View row = beneficiaries.getChildAt(0);
        type(row, R.id.et_name, "李小宝");
        row.findViewById(R.id.tv_sex).performClick();
        choose("男");
        // Order 1 and share 100 give the single beneficiary the whole benefit.
        type(row, R.id.et_sysx, "1");
        type(row, R.id.et_sybl, "100");
        // The last step's 完成 saves the whole record; the screen closes only when the server
        // accepts it.
        rest.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(rest::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // After saving, the app opens the applicants list again; 李娜's count goes from 1 to 2.
        TgPeopleListActivity again = Phone.next(rest);   // back to the applicants
        Phone.waitForText(again, "李娜\n13900000012\n托管保单 2 份");
        Screens.tapRow((ListView) again.findViewById(R.id.list_view), "李娜");
        TgListActivity list = Phone.next(again);
        Phone.waitForText(list, "P2024090005");
        Phone.row((ViewGroup) list.findViewById(R.id.xrv_pro), "P2024090005").performClick();
        TgDetailActivity detail = Phone.next(list);
        // The detail shows every field entered in the policy step, in the order of the form, with
        // the date formatted as it was picked.
        Phone.waitForText(detail, "保险计划\n少儿成长险\n保单号码\nP2024090005\n交费期间\n10年\n保险期间\n终身\n缴费方式\n年缴\n基本保费\n3000.00\n生效日期\n2024-9-1");
        ViewPager pager = detail.findViewById(R.id.vp_attention);
        pager.setCurrentItem(2);
        // The coverage tab shows the chosen product with the amount and premium that were typed.
        Phone.waitForText(detail, "少儿成长险\n保额\n200000\n保费\n3000.00");
        pager.setCurrentItem(3);
        Phone.waitForText(detail, "受益人1 : 李小宝");
        assertTrue(Phone.text(detail).contains("与投保人关系\n子女\n性别\n男"));
    }

    @Test
    public void eachStepNamesTheFirstMissingField() throws Exception {
        // Opened directly, without an insurer, so 请选择保险公司 comes first.
        AddTgActivity policy = Phone.open(AddTgActivity.class);
        policy.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());
        ((TextView) policy.findViewById(R.id.tv_bxgs)).setText("示例人寿保险股份有限公司");
        policy.findViewById(R.id.ll_bdzt).performClick();
        choose("有效");
        policy.findViewById(R.id.tv_top_right).performClick();
        // With insurer and status filled in, the next missing field is the policy number.
        assertEquals("请输入保单号码", ShadowToast.getTextOfLatestToast());

        // The applicant step is opened on its own; with a name typed, the id type is reported
        // missing.
        AddTgActivity1 applicant = Phone.open(AddTgActivity1.class);
        type(applicant, R.id.et_name, "周杰");
        applicant.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownApplicantIsFilledFromTheRecordsAndAPolicyNumberIsKeptOnce() throws Exception {
        TgPeopleListActivity people = Phone.open(TgPeopleListActivity.class);
        Phone.waitForText(people, "张伟");
        Screens.tapRow((ListView) people.findViewById(R.id.list_view), "张伟");
        TgListActivity list = Phone.next(people);
        // Starting from 张伟's policy list makes the new record belong to 张伟.
        list.findViewById(R.id.tv_top_right).performClick();
        AddTgActivity policy = Phone.next(list);
        ((TextView) policy.findViewById(R.id.tv_bxgs)).setText("示例人寿保险股份有限公司");
        ((TextView) policy.findViewById(R.id.tv_bdzt)).setText("有效");
        type(policy, R.id.et_bdhm, "P2018090001");
        ((TextView) policy.findViewById(R.id.tv_sxrq)).setText("2024-9-1");
        policy.findViewById(R.id.tv_top_right).performClick();

        AddTgActivity1 applicant = Phone.next(policy);
        // The applicant is filled from 张伟's records, address included; the address is the last
        // text to arrive.
        Phone.waitForText(applicant, "北京市-北京市-朝阳区");
        // For a known applicant the link to the client list is hidden and the id number cannot be
        // changed.
        assertEquals(View.GONE, applicant.findViewById(R.id.tv_link).getVisibility());
        assertTrue(Phone.text(applicant).contains("张伟"));
        assertTrue(!applicant.findViewById(R.id.et_zjhm).isEnabled());
        applicant.findViewById(R.id.tv_top_right).performClick();

        AddTgActivity2 rest = Phone.next(applicant);
        ((TextView) ((ViewGroup) rest.findViewById(R.id.ll_xz)).getChildAt(0).findViewById(R.id.tv_name)).setText("安心重疾险");
        rest.findViewById(R.id.tv_top_right).performClick();
        // The duplicate number passes the first two steps and is refused only on the final save;
        // the screen stays open.
        Phone.waitFor(() -> "该保单号已托管".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!rest.isFinishing());
    }

    private static void returnResult(Activity to, Activity from) {
        // The picker must already have finished and set its result.
        assertTrue(from.isFinishing());
        // Passes the picker's result code and data to the caller's onActivityResult, matching the
        // request by the intent that started the picker.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
