/*
 * Checks importing the phone's contacts as clients: the imported and not-imported marks, refusals
 * for a contact already imported or without a number, and importing from search results. Each test
 * signs in and fills the phone book through PhoneBook before opening the contact list.
 */
package com.dallazo.baoxianwang.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.AddressListActivity;
import com.dallazo.baoxianwang.ui.ClientListActivity1;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Importing the phone's contacts as clients (AddressListActivity), with the marks of who was imported. */
@RunWith(RobolectricTestRunner.class)
public class AddressImportTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
        // Name and number pairs; the third contact has a null number and is listed with the
        // no-number text.
        PhoneBook.put("黄蓉", "139 0000 0051", "郭靖", "13900000052", "洪七公", null);
    }

    @Test
    public void aContactTappedBecomesAClientAndIsMarkedImported() throws Exception {
        ClientListActivity1 list = Phone.open(ClientListActivity1.class);
        list.findViewById(R.id.ll_lead).performClick();
        AddressListActivity contacts = Phone.next(list);
        // Each row shows name, number as stored (spaces kept) and its state; all start as not
        // imported.
        assertTrue(Phone.text(contacts).contains("黄蓉\n139 0000 0051\n导入\n郭靖\n13900000052\n导入\n洪七公\n暂无号码\n导入"));
        ((ListView) contacts.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
        // Tapping the first row imports that contact and the screen finishes after saving.
        Phone.waitFor(contacts::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        AddressListActivity again = Phone.open(AddressListActivity.class);
        // Reopened, only the first contact is marked imported.
        assertTrue(Phone.text(again).contains("黄蓉\n139 0000 0051\n已导入\n郭靖\n13900000052\n导入"));
        ((ListView) again.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
        // A contact already imported is refused with a toast and the screen stays open.
        assertEquals("您已导入过此联系人", ShadowToast.getTextOfLatestToast());
        ((ListView) again.findViewById(R.id.lv_address)).performItemClick(null, 2, 0);
        // Position 2 is the contact with no number, which cannot be added.
        assertEquals("没有号码,无法添加", ShadowToast.getTextOfLatestToast());

        ClientListActivity1 clients = Phone.open(ClientListActivity1.class);
        // The imported contact now appears in the client list.
        Phone.waitForText(clients, "黄蓉");
    }

    @Test
    public void searchNarrowsTheContactsAndImportsFromTheResults() throws Exception {
        AddressListActivity contacts = Phone.open(AddressListActivity.class);
        Phone.search(contacts, R.id.et_search, "郭");
        // The filter applies after typing, so the wait lasts until the non-matching contact is
        // gone.
        Phone.waitFor(() -> !Phone.text(contacts).contains("黄蓉"));
        // Only the match is left, so position 0 below is that contact and not the first of the
        // full list.
        assertTrue(Phone.text(contacts).contains("郭靖\n13900000052\n导入"));
        ((ListView) contacts.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
        Phone.waitFor(contacts::isFinishing);

        AddressListActivity again = Phone.open(AddressListActivity.class);
        // In the full list only the contact imported from the results is marked; the first one
        // still shows as not imported.
        assertTrue(Phone.text(again).contains("黄蓉\n139 0000 0051\n导入\n郭靖\n13900000052\n已导入"));
    }
}
