/*
 * Tests the product lists and how they narrow. Hot and new lists are ListViews whose rows are read
 * with ProductPages.listed, which builds every row through the adapter, so rows off screen count
 * too. A name search goes through Phone.search and waits for an excluded name to drop out. The
 * company filter is a start-for-result round trip to ChooseCompanyActivity, where a voice result
 * fills its search box and the result is handed back by hand. The e-bao lists are RecyclerViews
 * whose rows, found with Phone.row, open LibDetailActivity with a page URL.
 */
package com.dallazo.baoxianwang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.ChooseCompanyActivity;
import com.dallazo.baoxianwang.ui.HotProductActivity;
import com.dallazo.baoxianwang.ui.HotProductActivity1;
import com.dallazo.baoxianwang.ui.LibDetailActivity;
import com.dallazo.baoxianwang.ui.NewProductActivity;
import com.dallazo.baoxianwang.ui.NewProductActivity1;
import com.dallazo.baoxianwang.ui.ProductDetailActivity;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 4: the hot and new product lists, their name search and company filter, and the e-bao lists. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    @Test
    public void hotProductsAreSearchedByNameAndFilteredByACompanyPickedByVoice() throws Exception {
        HotProductActivity a = Phone.open(HotProductActivity.class, new Intent().putExtra("flag", "hot"));
        ListView lv = (ListView) a.findViewById(R.id.lv);
        Phone.waitForText(a, "百万医疗险");
        String screen = ProductPages.listed(lv);
        assertTrue(Phone.text(a).contains("热销险种"));
        // Comparing indexOf values checks the server's order: 百万医疗险 must come before 安心重疾险.
        assertTrue(screen, screen.contains("家庭财产险") && screen.indexOf("百万医疗险") < screen.indexOf("安心重疾险"));

        Phone.search(a, R.id.et_search, "意外");
        // The wait ends when the unrelated 家庭财产险 drops out, which shows the filtered list has
        // arrived.
        Phone.waitFor(() -> !ProductPages.listed(lv).contains("家庭财产险"));
        assertTrue(ProductPages.listed(lv).contains("畅行意外险") && ProductPages.listed(lv).contains("综合意外险"));

        a.findViewById(R.id.tv_company).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The intent kept in pick is used below with receiveResult, which routes the chooser's
        // result back to the list under request code 100.
        assertEquals(100, pick.requestCode);
        ChooseCompanyActivity companies = Phone.next(a);
        Phone.waitForText(companies, "示例健康");
        companies.findViewById(R.id.ftv_voive).performClick();
        // The JSON carries the recognised word in its ws, cw, w nesting. The chooser must put that
        // word in its search box, as the assert below checks, and filter its companies by it.
        RecognizerDialog.deliverResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"健康\"}]}]}", true);
        Phone.waitFor(() -> !Phone.text(companies).contains("示例人寿"));
        assertEquals("健康", ((EditText) companies.findViewById(R.id.et_search)).getText().toString());
        GridView grid = (GridView) companies.findViewById(R.id.gv_company);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping a company sets the result and closes the chooser; nothing returns it to the list
        // until receiveResult is called.
        assertTrue(companies.isFinishing());

        // Robolectric does not deliver the result on its own, so the chooser's result code and
        // intent are passed to the list here.
        shadowOf(a).receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        Phone.waitFor(() -> !ProductPages.listed(lv).contains("畅行意外险"));
        assertEquals("示例健康", ((TextView) a.findViewById(R.id.tv_company)).getText().toString());
        screen = ProductPages.listed(lv);
        // After the company filter, the earlier 意外 search still applies: 综合意外险 stays while 畅行意外险
        // and 防癌医疗险 do not show.
        assertTrue(screen, screen.contains("综合意外险") && !screen.contains("防癌医疗险"));
    }

    @Test
    public void newProductsComeNewestFirstAndAnEmptySearchEmptiesTheList() throws Exception {
        NewProductActivity a = Phone.open(NewProductActivity.class);
        Phone.waitForText(a, "综合意外险");
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // Child 0 is the newest product, and clicking it opens pid 210.
        assertTrue(Phone.text(lv.getChildAt(0)).contains("综合意外险"));
        assertTrue(ProductPages.listed(lv).contains("安心重疾险"));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ProductDetailActivity detail = Phone.next(a);
        assertEquals("210", detail.getIntent().getStringExtra("pid"));

        Phone.search(a, R.id.et_search, "车险");
        // A search with no match shows the 暂无数据 toast and leaves the list empty rather than
        // keeping the old rows.
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ProductPages.listed(lv));
        // ftv_delete clears the search, and the full list comes back.
        a.findViewById(R.id.ftv_delete).performClick();
        Phone.waitForText(a, "综合意外险");
    }

    @Test
    public void theEbaoTagAndLatestListsOpenTheLibrarysProductPage() throws Exception {
        Phone.signIn("13800000001");
        // tagId is an Integer ArrayList extra; tag 2 limits the list to products tagged with it,
        // leaving out 安心重疾险.
        HotProductActivity1 hot = Phone.open(HotProductActivity1.class,
                new Intent().putIntegerArrayListExtra("tagId", new ArrayList<>(Arrays.asList(2))));
        Phone.waitForText(hot, "防癌医疗险");
        String screen = ProductPages.listed(hot.findViewById(R.id.lv));
        assertTrue(screen, screen.contains("百万医疗险") && screen.contains("示例健康") && !screen.contains("安心重疾险"));
        Phone.row((RecyclerView) hot.findViewById(R.id.lv), "防癌医疗险").performClick();
        LibDetailActivity page = Phone.next(hot);
        // The row passes a page URL, not a pid, so the page is fetched to check that it names the
        // tapped product.
        assertTrue(ProductPages.get(page.getIntent().getStringExtra("url")).contains("<h3>防癌医疗险</h3>"));

        NewProductActivity1 latest = Phone.open(NewProductActivity1.class);
        Phone.waitForText(latest, "养老年金险");
        screen = ProductPages.listed(latest.findViewById(R.id.lv));
        assertTrue(screen, screen.indexOf("养老年金险") < screen.indexOf("安心重疾险"));
        Phone.row((RecyclerView) latest.findViewById(R.id.lv), "少儿重疾险").performClick();
        // For the latest list, the URL is checked as a whole: product id 3 is 少儿重疾险.
        assertEquals("https://api.insurance-platform.example/ebao/product?id=3",
                Phone.next(latest).getIntent().getStringExtra("url"));
    }
}
