package com.dallazo.baoxianwang.client;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

/** The phone's contacts, put into the content resolver as the contacts provider holds them. */
final class PhoneBook {

    private PhoneBook() {
    }

    /** Contacts 1, 2, ... with these names and numbers (a null number: a contact without a phone row). */
    static void put(String... nameAndNumber) {
        Object[][] ids = new Object[nameAndNumber.length / 2][];
        for (int i = 0; i < ids.length; i++) {
            int id = i + 1;
            ids[i] = new Object[]{id};
            String name = nameAndNumber[2 * i];
            String number = nameAndNumber[2 * i + 1];
            Object[][] data = number == null
                    ? new Object[][]{{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, name}}
                    : new Object[][]{{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, name},
                    {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number, "2"}};
            cursor(Uri.parse("content://com.android.contacts/contacts/" + id + "/data"), data,
                    ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2);
        }
        cursor(Uri.parse("content://com.android.contacts/contacts"), ids, ContactsContract.Contacts._ID);
    }

    /** What the contact picker hands back for this contact: its URI, with its name and number readable. */
    static Uri picked(int id, String name, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
        cursor(uri, new Object[][]{{id, name}}, ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME);
        cursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new Object[][]{{id, number}},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER);
        return uri;
    }

    private static void cursor(Uri uri, Object[][] rows, String... columns) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(columns));
        cursor.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
    }
}
