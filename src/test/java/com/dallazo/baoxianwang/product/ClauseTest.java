/*
 * Covers the clause screens. ProductDescriptActivity lists a clause's sections and opens each in
 * ProductWvActivity, whose PDF action leads to ReadGuideActivity. ProClauseActivity shows a
 * product's clause text and opens the same reader. shownPdf is shared by two tests: it waits until
 * the reader's PDFView holds a file and returns that file's text. Only the ProClauseActivity tests
 * sign in, and one then overwrites the stored key to reach the expired-session path.
 */
package com.dallazo.baoxianwang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.ProClauseActivity;
import com.dallazo.baoxianwang.ui.ProductDescriptActivity;
import com.dallazo.baoxianwang.ui.ProductWvActivity;
import com.dallazo.baoxianwang.ui.ReadGuideActivity;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.joanzapata.pdfview.PDFView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

/** Job 2 and ProClauseActivity of job 3: a clause's sections, their text, and the clause's PDF. */
@RunWith(RobolectricTestRunner.class)
public class ClauseTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    /** The PDF the reader shows once it has downloaded it. */
    static String shownPdf(ReadGuideActivity reader) throws Exception {
        // Polls until getFile is non-null, then reads the whole file as UTF-8. Callers only look
        // for the %PDF header and a marker line in it.
        PDFView pdf = (PDFView) reader.findViewById(R.id.pdfView);
        Phone.waitFor(() -> pdf.getFile() != null);
        return new String(Files.readAllBytes(pdf.getFile().toPath()), "UTF-8");
    }

    @Test
    public void aClausesSectionsOpenTheirTextAndTheOriginalPdf() throws Exception {
        ProductDescriptActivity a = Phone.open(ProductDescriptActivity.class,
                new Intent().putExtra("id", "2011").putExtra("name", "安心重疾险条款"));
        Phone.waitForText(a, "责任免除");
        assertTrue(Phone.text(a).contains("安心重疾险条款"));
        ListView lv = (ListView) a.findViewById(R.id.lv_desc);

        // Section 1 opens with the PDF action hidden and passes its text in the content extra.
        // Section 0 shows the clause name and the PDF原文 action.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        ProductWvActivity plain = Phone.next(a);
        assertEquals(View.GONE, plain.findViewById(R.id.tv_top_right).getVisibility());
        assertTrue(plain.getIntent().getStringExtra("content").contains("故意自伤"));

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ProductWvActivity wv = Phone.next(a);
        String screen = Phone.text(wv);
        // The section title may either start the screen text or follow a line break.
        assertTrue(screen, screen.startsWith("保险责任\n") || screen.contains("\n保险责任\n"));
        assertTrue(screen, screen.contains("安心重疾险条款") && screen.contains("PDF原文"));
        wv.findViewById(R.id.tv_top_right).performClick();
        ReadGuideActivity reader = Phone.next(wv);
        // The reader's pid is the file name, C plus the clause id: 2011 gives C2011.pdf.
        assertEquals("C2011.pdf", reader.getIntent().getStringExtra("pid"));
        String pdf = shownPdf(reader);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Clause C2011.pdf"));
    }

    @Test
    public void aClauseWithoutSectionsSaysSo() throws Exception {
        // A clause id with no sections ends in the 暂无数据 toast.
        Phone.open(ProductDescriptActivity.class, new Intent().putExtra("id", "999"));
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theClausePageShowsItsRuleAndReadsItsPdf() throws Exception {
        Phone.signIn("13800000001");
        ProClauseActivity a = Phone.open(ProClauseActivity.class, new Intent().putExtra("pid", "2021"));
        Phone.waitForText(a, "百万医疗险条款");
        android.webkit.WebView rule = (android.webkit.WebView) a.findViewById(R.id.wv_datail);
        // The rule text is loaded with loadDataWithBaseURL, so it is read from Robolectric's
        // record of that call rather than from a URL.
        assertTrue(shadowOf(rule).getLastLoadDataWithBaseURL().data.contains("100%比例报销"));

        a.findViewById(R.id.rl_read_guide).performClick();
        ReadGuideActivity reader = Phone.next(a);
        // Here the reader gets the bare product id 2021, yet the file it shows is C2021.pdf.
        assertEquals("2021", reader.getIntent().getStringExtra("pid"));
        assertTrue(shownPdf(reader).contains("Clause C2021.pdf"));
    }

    @Test
    public void theClausePageNeedsALiveSession() throws Exception {
        Phone.signIn("13800000001");
        // Overwriting the key after sign-in leaves a uid paired with a key the server refuses,
        // which must end in the expiry toast.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.key, "stale");
        Phone.open(ProClauseActivity.class, new Intent().putExtra("pid", "2021"));
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
