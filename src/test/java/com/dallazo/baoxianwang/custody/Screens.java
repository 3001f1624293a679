package com.dallazo.baoxianwang.custody;

import android.view.View;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;

import org.robolectric.shadows.ShadowDialog;

/** What a person does on the custody screens: type, choose in the app's list dialogs, tap a row. */
final class Screens {

    private Screens() {
    }

    /** Taps this entry in the list dialog shown last (alert_listview). */
    static void choose(String item) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + item + " in the dialog");
    }

    /** Taps the row of a ListView whose text holds this text (position past any header rows). */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Phone.text(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }
}
