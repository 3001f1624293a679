/*
 * Tests the insured-contacts screens: ContactsListActivity and ContactsDetailActivity with its
 * frequent star. It also covers AddContactsActivity with required fields and a birthday picker,
 * import from the phone's contacts, long-press delete, and the list's picker modes. The list
 * helper opens the list with an optional flag and waits for a known contact, so every later read
 * sees loaded rows; row taps a row by position. The contact picker's result is handed back through
 * the Robolectric shadow with a URI from PhoneBook.picked.
 */
package com.dallazo.baoxianwang.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.AddContactsActivity;
import com.dallazo.baoxianwang.ui.ContactsDetailActivity;
import com.dallazo.baoxianwang.ui.ContactsListActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Insured contacts: the list, the detail with its star, adding with the date picker, importing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void aContactOpensAndIsStarredAsFrequent() throws Exception {
        ContactsListActivity list = list(null);
        assertTrue(Phone.text(list).indexOf("刘洋") < Phone.text(list).indexOf("张伟"));
        // Row 1 opens contact id 2, whose relation must read 配偶.
        row(list, 1);
        ContactsDetailActivity detail = Phone.next(list);
        Phone.waitForText(detail, "刘洋");
        assertEquals("配偶", ((TextView) detail.findViewById(R.id.et_relation)).getText().toString());
        // The star's text is its state, ☆ for not frequent and ★ for frequent. One tap flips it,
        // and reopening contact id 2 must still show ★, so the change is stored and not just
        // drawn.
        assertEquals("☆", ((TextView) detail.findViewById(R.id.ftv_often)).getText().toString());
        detail.findViewById(R.id.ftv_often).performClick();
        assertEquals("★", ((TextView) detail.findViewById(R.id.ftv_often)).getText().toString());

        ContactsDetailActivity again = Phone.open(ContactsDetailActivity.class, new Intent().putExtra("id", "2"));
        Phone.waitFor(() -> "★".equals(((TextView) again.findViewById(R.id.ftv_often)).getText().toString()));
    }

    @Test
    public void aNewContactWithItsBirthdayIsAddedToTheList() throws Exception {
        ContactsListActivity list = list(null);
        list.findViewById(R.id.ll_new_contact).performClick();
        AddContactsActivity add = Phone.next(list);
        // Required fields are checked one at a time, name first and then phone, each with its own
        // toast.
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请输入被保人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("张小明");
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请输入被保人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_tel)).setText("13900000041");

        add.findViewById(R.id.ll_birthday).performClick();
        // The date picker is a fragment from the material date-time picker library, so pending
        // fragment transactions must run before findFragmentByTag can see it.
        add.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) add.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months are zero-based in this call, so (2010, 0, 1) shows as 2010-1-1, and
        // notifyOnDateListener passes the choice on to the screen.
        picker.onDayOfMonthSelected(2010, 0, 1);
        picker.notifyOnDateListener();
        assertEquals("2010-1-1", ((TextView) add.findViewById(R.id.tv_birthday)).getText().toString());
        // Age is expected as the difference of calendar years only, so a run in year Y gives Y
        // minus 2010 whether or not the birthday has passed.
        String age = String.valueOf(LocalDate.now().getYear() - 2010);
        assertEquals(age, ((TextView) add.findViewById(R.id.et_age)).getText().toString());
        add.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(add::isFinishing);

        ContactsListActivity after = list(null);
        Phone.waitForText(after, "张小明");
        // The new contact is expected at row 3, after the seeded ones, and its detail must show
        // the computed age followed by 岁.
        row(after, 3);
        ContactsDetailActivity detail = Phone.next(after);
        Phone.waitForText(detail, "13900000041");
        assertTrue(Phone.text(detail).contains(age + "岁"));
    }

    @Test
    public void aPickedPhoneContactIsImportedAndALongPressDeletesIt() throws Exception {
        ContactsListActivity list = list(null);
        list.findViewById(R.id.tv_address).performClick();
        // The import button starts ACTION_PICK. Its result is a contact URI from PhoneBook.picked
        // with id 7, a name and a number, and the screen must report one imported person.
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(PhoneBook.picked(7, "黄蓉", "13900000051")));
        Phone.waitFor(() -> "成功导入1人".equals(ShadowToast.getTextOfLatestToast()));
        Phone.waitForText(list, "13900000051");

        ListView rows = list.findViewById(R.id.list_view);
        // Long-pressing row 1, then choosing the delete item and the dialog's negative button,
        // must remove the imported contact while the others stay listed.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.physical_long_item_view_delete_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> !Phone.text(list).contains("黄蓉"));
        assertTrue(Phone.text(list).contains("刘洋"));
    }

    @Test
    public void inPickerModeTheContactIsHandedBack() throws Exception {
        // add_log mode must return 106 with pid and name. ImportInsured mode must return 104 with
        // the pid and hide the contact whose id is given in select_id.
        ContactsListActivity forLog = list("add_log");
        row(forLog, 2);
        assertEquals(106, shadowOf(forLog).getResultCode());
        assertEquals("1", shadowOf(forLog).getResultIntent().getStringExtra("pid"));
        assertEquals("张伟", shadowOf(forLog).getResultIntent().getStringExtra("name"));
        ContactsListActivity forPlan = Phone.open(ContactsListActivity.class,
                new Intent().putExtra("flag", "ImportInsured").putExtra("select_id", "1"));
        Phone.waitForText(forPlan, "刘洋");
        assertFalse(Phone.text(forPlan).contains("张伟"));
        row(forPlan, 1);
        assertEquals(104, shadowOf(forPlan).getResultCode());
        assertEquals("2", shadowOf(forPlan).getResultIntent().getStringExtra("pid"));
    }

    private static ContactsListActivity list(String flag) throws Exception {
        Intent intent = new Intent();
        if (flag != null) {
            intent.putExtra("flag", flag);
        }
        ContactsListActivity list = Phone.open(ContactsListActivity.class, intent);
        Phone.waitForText(list, "刘洋");
        return list;
    }

    private static void row(ContactsListActivity list, int position) {
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, position, 0);
    }
}
