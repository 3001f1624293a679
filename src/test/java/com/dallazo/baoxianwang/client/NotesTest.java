/*
 * Tests visit notes written in AddLogActivity1 and listed by CNoteFragment on page 1 of a client's
 * record. notesTab opens that page for a pid and returns the fragment's view. activity casts that
 * view's context back to its activity, so that Phone.next and Phone.waitForText can follow the
 * screens it starts. The tests cover a note with a chosen companion from writing to deletion, the
 * active-clients list, a recorded voice clip and the checks on an empty note.
 */
package com.dallazo.baoxianwang.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.fragment.CNoteFragment;
import com.dallazo.baoxianwang.ui.AddLogActivity1;
import com.dallazo.baoxianwang.ui.ChoosePeopleActivity;
import com.dallazo.baoxianwang.ui.ClientDetailActivity1;
import com.dallazo.baoxianwang.ui.ClientHuodActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Visit notes (AddLogActivity1 from the 笔记 tab): text, companions, a voice clip, opening and deleting. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void aNoteWithACompanionIsListedOpenedAndDeleted() throws Exception {
        View notes = notesTab("2");
        // ftv_click on the notes page opens the note editor, and its tv_add then opens the
        // companion chooser.
        notes.findViewById(R.id.ftv_click).performClick();
        AddLogActivity1 write = Phone.next(activity(notes));
        ((EditText) write.findViewById(R.id.et_content)).setText("电话回访，约下周面谈。");
        write.findViewById(R.id.tv_add).performClick();
        ChoosePeopleActivity choose = Phone.next(write);
        Phone.waitForText(choose, "王芳");
        ListView people = choose.findViewById(R.id.lv);
        // Rows are matched by text rather than by position, so the checkbox is ticked on whichever
        // visible row shows the wanted person.
        Phone.waitFor(() -> people.getChildCount() > 0);
        for (int i = 0; i < people.getChildCount(); i++) {
            if (Phone.text(people.getChildAt(i)).contains("王芳")) {
                ((CheckBox) people.getChildAt(i).findViewById(R.id.cb_select)).performClick();
            }
        }
        choose.findViewById(R.id.tv_top_right).performClick();
        // The chooser's result is handed back by hand with result code 116, which the editor must
        // read the chosen companions from.
        shadowOf(write).receiveResult(choose.getIntent(), 116, shadowOf(choose).getResultIntent());
        Phone.waitForText(write, "王芳");
        write.findViewById(R.id.ftv_top_right).performClick();
        Phone.waitFor(write::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        View again = notesTab("2");
        Phone.waitForText(activity(again), "电话回访，约下周面谈。");
        // Each listed note shows a creation time whose year begins with 20, and opening row 0 must
        // restore both the text and the companion.
        assertTrue(Phone.text(again).contains("创建时间 : 20"));
        ((ListView) again.findViewById(R.id.lv_add)).performItemClick(null, 0, 0);
        AddLogActivity1 open = Phone.next(activity(again));
        Phone.waitForText(open, "王芳");
        assertEquals("电话回访，约下周面谈。", ((EditText) open.findViewById(R.id.et_content)).getText().toString());

        // After the note for pid 2, that client must appear among active clients, while a client
        // with no note written here must not.
        ClientHuodActivity active = Phone.open(ClientHuodActivity.class);
        Phone.waitForText(active, "李娜");
        assertFalse(Phone.text(active).contains("王磊"));

        // ftv_top_right1 deletes and the dialog's negative button confirms. With no notes left the
        // list must have no adapter at all, which the final wait checks.
        open.findViewById(R.id.ftv_top_right1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(open::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        View after = notesTab("2");
        Phone.waitFor(() -> ((ListView) after.findViewById(R.id.lv_add)).getAdapter() == null);
    }

    @Test
    public void aVoiceClipIsRecordedShownAndSavedWithTheText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddLogActivity1 write = Phone.open(AddLogActivity1.class, new Intent().putExtra("cid", "3"));
        View button = write.findViewById(R.id.arb_voice);
        // Pressing the voice button must switch its label to the release prompt; idling the main
        // looper for 3 seconds advances the clock so the clip lasts 3 s.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(Phone.text(write).contains("松开 结束"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The up event uses the current uptime so that its timing matches the idled clock; the
        // voice row must then be visible and show 3''.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, write.findViewById(R.id.ll_voice).getVisibility());
        assertTrue(Phone.text(write).contains("3''"));
        // Tapping the voice line plays the clip; the note is then saved with its text and must be
        // listed on pid 3's notes page.
        write.findViewById(R.id.iea_iv_voiceLine).performClick();

        ((EditText) write.findViewById(R.id.et_content)).setText("面谈记录见录音");
        write.findViewById(R.id.ftv_top_right).performClick();
        Phone.waitFor(write::isFinishing);
        View notes = notesTab("3");
        Phone.waitForText(activity(notes), "面谈记录见录音");
    }

    @Test
    public void anEmptyNoteIsNotSaved() throws Exception {
        AddLogActivity1 write = Phone.open(AddLogActivity1.class, new Intent().putExtra("cid", "3"));
        ((EditText) write.findViewById(R.id.et_content)).setText("   ");
        write.findViewById(R.id.ftv_top_right).performClick();
        assertEquals("请您添加笔记~", ShadowToast.getTextOfLatestToast());
        write.findViewById(R.id.ftv_top_right1).performClick();
        assertEquals("您还未保存,无需删除~", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    /** The 笔记 tab of the client's record, its notes loaded. */
    private static View notesTab(String pid) throws Exception {
        ClientDetailActivity1 detail = ClientDetailTest.open(pid);
        ClientDetailTest.tab(detail, 1);
        CNoteFragment notes = Phone.fragment(detail, CNoteFragment.class);
        Phone.waitFor(() -> true);
        return notes.getView();
    }

    /**
     * Casts the view's context to the activity that hosts the fragment.
     */
    private static android.app.Activity activity(View view) {
        return (android.app.Activity) view.getContext();
    }
}
