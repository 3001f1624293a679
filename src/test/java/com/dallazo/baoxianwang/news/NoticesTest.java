/*
 * Checks the company notice list in GgActivity: opening a notice downloads its PDF into a file
 * shown by ReadGuideActivity, and dragging past the end reports once that there is no more data.
 * setUp signs in, opens the list and waits for its last notice before each test.
 */
package com.dallazo.baoxianwang.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.GgActivity;
import com.dallazo.baoxianwang.ui.ReadGuideActivity;
import com.joanzapata.pdfview.PDFView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The company notices (GgActivity) and their PDF documents (ReadGuideActivity). */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @Rule
    public final TestRule settles = Phone.settles();

    private GgActivity mNotices;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
        mNotices = Phone.open(GgActivity.class);
        Phone.waitForText(mNotices, "端午节放假安排");
    }

    /** A finger drags the list up (to see what comes after its end). */
    private static void swipeUp(RecyclerView list) {
        // Presses 20 px above the list's bottom, moves up 60 px every 10 ms for five steps and
        // lifts 320 px above the bottom: a 300 px drag in 60 ms.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 20, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, list.getHeight() - 20 - i * 60, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, list.getHeight() - 320, 0));
    }

    @Test
    public void noticeOpensItsDownloadedPdf() throws Exception {
        assertTrue(Phone.text(mNotices).contains("公司公告\n关于调整重疾险核保规则的公告\n2018-07-01\n"));
        Phone.tapRow(mNotices.findViewById(R.id.xrv_pro), 0);
        ReadGuideActivity guide = Phone.next(mNotices);
        assertTrue(Phone.text(guide).contains("公告阅读"));
        PDFView pdf = guide.findViewById(R.id.pdfView);
        // The file arrives later, so it is read only once the view holds one.
        Phone.waitFor(() -> pdf.getFile() != null);

        // The file is named after notice id 601; its ASCII content needs the PDF header, the
        // notice text and the end-of-file trailer.
        assertEquals("601", pdf.getFile().getName());
        String content = new String(Files.readAllBytes(pdf.getFile().toPath()), StandardCharsets.US_ASCII);
        assertTrue(content.startsWith("%PDF-") && content.contains("Notice 601") && content.endsWith("%%EOF\n"));
    }

    @Test
    public void scrollingPastTheLastNoticeEndsAtNoMorePages() throws Exception {
        RecyclerView list = mNotices.findViewById(R.id.xrv_pro);
        swipeUp(list);
        // The first drag past the end asks for another page and gets the no-more-data toast, with
        // both notices still listed.
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Phone.text(mNotices).contains("关于调整重疾险核保规则的公告") && Phone.text(mNotices).contains("端午节放假安排"));

        int shown = ShadowToast.shownToastCount();
        swipeUp(list);
        // A second drag, followed by Phone.answered(), must show no new toast, so the end of the
        // list is reported only once.
        Phone.answered();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
