/*
 * Covers ClientListActivity1 and the screens it opens: the pinyin-grouped list with its letter
 * side bar, and the count and list of birthdays in the coming week. It also covers search by name,
 * long-press delete, the picker modes that hand a row back to the caller, and an expired session.
 * Each test signs in the same agent on a fresh Phone.backend, opens the list, and waits for a
 * known client before reading the text. Row positions passed to the list follow the order the
 * first test asserts.
 */
package com.dallazo.baoxianwang.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.CEditInforActivity1;
import com.dallazo.baoxianwang.ui.CSearchActivity;
import com.dallazo.baoxianwang.ui.ClientBirthActivity;
import com.dallazo.baoxianwang.ui.ClientDetailActivity1;
import com.dallazo.baoxianwang.ui.ClientListActivity1;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The client list: pinyin order with the side bar, birthdays, search, delete, the picker modes. */
@RunWith(RobolectricTestRunner.class)
public class ClientListTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void theAgentsClientsShowInPinyinOrderUnderTheirLetters() throws Exception {
        ClientListActivity1 list = Phone.open(ClientListActivity1.class);
        Phone.waitForText(list, "张伟");
        String screen = Phone.text(list);
        // Each group starts with its letter line, and each row gives name then gender. Clients
        // must run C, L, W, Z in pinyin order, and another agent's client must be absent.
        assertTrue(screen, screen.contains("C\n陈静\n女\n"));
        assertTrue(screen.indexOf("陈静") < screen.indexOf("L\n李娜") && screen.indexOf("李娜") < screen.indexOf("W\n王磊")
                && screen.indexOf("王磊") < screen.indexOf("Z\n张伟"));
        assertFalse("another agent's client", screen.contains("赵敏"));

        SideBar bar = list.findViewById(R.id.sidebar);
        // A touch at 22.5/27 of the bar's height lands in the middle of band index 22 of 27 equal
        // bands, and the letter bubble must then read W, which is index 22 counting from A.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 22.5f / 27, 0));
        TextView letter = list.findViewById(R.id.tv_dialog);
        assertEquals("W", letter.getText().toString());
    }

    @Test
    public void aClientBornThisWeekIsCountedAndListedInBirthdays() throws Exception {
        ClientListActivity1 list = Phone.open(ClientListActivity1.class);
        Phone.waitForText(list, "张伟");
        list.findViewById(R.id.ll_add).performClick();
        CEditInforActivity1 edit = Phone.next(list);
        // The birthday is set three days ahead so that it always falls within the coming week,
        // whatever the current date.
        LocalDate soon = LocalDate.now().plusDays(3);
        ((EditText) edit.findViewById(R.id.et_name)).setText("周杰");
        ((EditText) edit.findViewById(R.id.et_tel)).setText("13900000099");
        ((EditText) edit.findViewById(R.id.et_num)).setText(
                String.format("11010119%02d%02d%02d0015", 92, soon.getMonthValue(), soon.getDayOfMonth()));
        // The ID number embeds 92 and the two-digit month and day, so month 3 and day 7 give
        // 110101199203070015. The editor must derive the birth date from it without zero padding,
        // here 1992-3-7.
        String birthday = "1992-" + soon.getMonthValue() + "-" + soon.getDayOfMonth();
        assertEquals(birthday, ((TextView) edit.findViewById(R.id.tv_date)).getText().toString());
        edit.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(edit::isFinishing);

        ClientListActivity1 again = Phone.open(ClientListActivity1.class);
        Phone.waitForText(again, "周杰");
        // With this the only client born in the coming week, the tv_num badge must read 1, and the
        // birthday screen must list the client with birthday and mobile.
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_num)).getText().toString());
        again.findViewById(R.id.ll_7_birth).performClick();
        ClientBirthActivity births = Phone.next(again);
        Phone.waitForText(births, "周杰");
        assertTrue(Phone.text(births).contains("生日 : " + birthday + "\n手机 : 13900000099"));
        ListView rows = births.findViewById(R.id.lv_birth);
        // Tapping the birthday row must open the client's record, recognised by the ID number's
        // fixed prefix.
        rows.performItemClick(null, 0, 0);
        ClientDetailActivity1 detail = Phone.next(births);
        Phone.waitForText(detail, "证件号码：11010119");
        assertTrue(Phone.text(detail).contains("姓名：周杰\n性别：女"));
    }

    @Test
    public void searchFindsClientsByName() throws Exception {
        ClientListActivity1 list = Phone.open(ClientListActivity1.class);
        // ftv_top_right opens the search screen, where a one-character query must match by name.
        list.findViewById(R.id.ftv_top_right).performClick();
        CSearchActivity search = Phone.next(list);
        ((EditText) search.findViewById(R.id.et_search)).setText("李");
        search.findViewById(R.id.tv_search).performClick();
        Phone.waitForText(search, "李娜");
        assertFalse(Phone.text(search).contains("张伟"));
        ((ListView) search.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // Tapping the first hit must start the record with that client's pid in the pid extra.
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("pid"));

        ((EditText) search.findViewById(R.id.et_search)).setText("钱");
        // A query with no match must show the empty-result toast and clear the earlier hits.
        search.findViewById(R.id.tv_search).performClick();
        Phone.waitFor(() -> "暂无客户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Phone.text(search).contains("李娜"));
    }

    @Test
    public void aLongPressDeletesTheClient() throws Exception {
        ClientListActivity1 list = Phone.open(ClientListActivity1.class);
        Phone.waitForText(list, "王磊");
        ListView rows = list.findViewById(R.id.list_view);
        // The long-click listener is called directly for row 3, the client listed under W. The
        // dialog's delete item then opens a confirmation, and it is that dialog's negative button
        // that confirms.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 3, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.physical_long_item_view_delete_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row disappears only after the delete round trip, so both the toast and the refreshed
        // list are waited for.
        Phone.waitFor(() -> !Phone.text(list).contains("王磊"));
        assertTrue(Phone.text(list).contains("张伟"));
    }

    @Test
    public void inPickerModeARowIsHandedBackToTheCaller() throws Exception {
        // In tg mode the chosen row must return result code 114 with pid and name, and in
        // ImportInsured mode it must return 104 with the pid.
        ClientListActivity1 tg = pickRow("tg", 2);
        assertEquals(114, shadowOf(tg).getResultCode());
        assertEquals("2", shadowOf(tg).getResultIntent().getStringExtra("pid"));
        assertEquals("李娜", shadowOf(tg).getResultIntent().getStringExtra("name"));
        ClientListActivity1 plan = pickRow("ImportInsured", 4);
        assertEquals(104, shadowOf(plan).getResultCode());
        assertEquals("1", shadowOf(plan).getResultIntent().getStringExtra("pid"));
    }

    @Test
    public void aStaleSessionAsksToLogInAgain() throws Exception {
        // With a bad value saved under SpUtils.key the list must load no clients, toast that login
        // has expired and show a dialog.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.key, "stale");
        ClientListActivity1 list = Phone.open(ClientListActivity1.class);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Phone.text(list).contains("张伟"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Opens the list with a flag extra and taps one row, which must leave the list finishing with
     * its result set.
     */
    private static ClientListActivity1 pickRow(String flag, int position) throws Exception {
        ClientListActivity1 list = Phone.open(ClientListActivity1.class, new Intent().putExtra("flag", flag));
        Phone.waitForText(list, "张伟");
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, position, 0);
        assertTrue(list.isFinishing());
        return list;
    }
}
