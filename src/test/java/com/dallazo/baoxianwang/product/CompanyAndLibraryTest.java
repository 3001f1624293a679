/*
 * Tests the company picker, the hot-tag grid, the vendor filter fragment and the product library
 * list, all under the session made in setUp. Results come back three ways: a picked company as the
 * activity result, a tag or vendor choice as extras on the next activity, and product pages
 * fetched through ProductPages from the URL the app was given.
 */
package com.dallazo.baoxianwang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.fragment.LibComFragment;
import com.dallazo.baoxianwang.ui.ChooseCompanyActivity1;
import com.dallazo.baoxianwang.ui.ChooseCompanyActivity2;
import com.dallazo.baoxianwang.ui.HotProductActivity1;
import com.dallazo.baoxianwang.ui.LibDetailActivity;
import com.dallazo.baoxianwang.ui.LibListActivity;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 5 and 6: picking a company, the hot tags, and the product library by vendor and tag. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAndLibraryTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void aSearchedCompanyIsHandedBackAndThePagesEnd() throws Exception {
        ChooseCompanyActivity1 a = Phone.open(ChooseCompanyActivity1.class);
        Phone.waitForText(a, "示例健康保险股份有限公司");
        XRecyclerView list = (XRecyclerView) a.findViewById(R.id.xrv_pro);
        // Reporting an idle scroll state runs the load-more path. The expected toast shows there
        // is no further page of companies.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Searching 财 must hide the health insurer. Tapping the property insurer then finishes the
        // picker with result code 100, its name and cid 12.
        Phone.search(a, R.id.et_search, "财");
        Phone.waitFor(() -> !Phone.text(a).contains("示例健康保险股份有限公司"));
        Phone.row(list, "示例财产保险股份有限公司").performClick();
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());
        Intent chosen = shadowOf(a).getResultIntent();
        assertEquals("示例财产保险股份有限公司", chosen.getStringExtra("name"));
        assertEquals("12", chosen.getStringExtra("cid"));
    }

    @Test
    public void companiesNeedALiveSession() throws Exception {
        // A stale key saved over the signed-in one must end in the expiry toast once companies
        // load.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save(SpUtils.key, "stale");
        Phone.open(ChooseCompanyActivity1.class);
        Phone.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHotTagOpensItsProducts() throws Exception {
        ChooseCompanyActivity2 a = Phone.open(ChooseCompanyActivity2.class);
        Phone.waitForText(a, "意外险");
        GridView grid = (GridView) a.findViewById(R.id.gv_company);
        // The grid leaves out 养老险. ProductPages.position finds 意外险's index, so the click passes a
        // matching view and position.
        assertTrue(!Phone.text(grid).contains("养老险"));
        int position = ProductPages.position(grid, "意外险");
        grid.performItemClick(grid.getChildAt(position), position, position);
        HotProductActivity1 products = Phone.next(a);
        // The chosen tag travels as a one-element integer list named tagId, here holding 3.
        assertEquals(Arrays.asList(3), products.getIntent().getIntegerArrayListExtra("tagId"));
        Phone.waitForText(products, "畅行意外险");
    }

    @Test
    public void chosenVendorsInTheBareHostOpenTheirProducts() throws Exception {
        // LibComFragment has no host screen in the app: it runs here in a plain FragmentActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LibComFragment()).commitNow();
        Phone.waitForText(host, "示例健康");
        ViewGroup tags = (ViewGroup) host.findViewById(R.id.ft_com);
        Phone.row(tags, "示例财险").performClick();
        host.findViewById(R.id.tv_clear).performClick();       // 重置 forgets the vendor chosen
        // With no vendor chosen, tv_sure only toasts 请选择.
        host.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // With two vendors chosen, the list opens with flag com and shows only their products, so
        // 百万医疗险 is absent.
        Phone.row(tags, "示例人寿").performClick();
        Phone.row(tags, "示例健康").performClick();
        host.findViewById(R.id.tv_sure).performClick();
        LibListActivity list = Phone.next(host);
        assertEquals("com", list.getIntent().getStringExtra("flag"));
        Phone.waitForText(list, "示例");
        String screen = ProductPages.listed(list.findViewById(R.id.xrv_pro));
        assertTrue(screen, screen.contains("少儿重疾险") && screen.contains("防癌医疗险") && !screen.contains("百万医疗险"));
        // A product row opens LibDetailActivity, and the page at its url extra carries that
        // product's heading.
        Phone.row((RecyclerView) list.findViewById(R.id.xrv_pro), "少儿重疾险").performClick();
        LibDetailActivity page = Phone.next(list);
        assertTrue(ProductPages.get(page.getIntent().getStringExtra("url")).contains("<h3>少儿重疾险</h3>"));
    }

    @Test
    public void theLibraryListsByTag() throws Exception {
        // Opened with flag bq and tag 1, the list holds both critical illness products and not the
        // cancer medical one.
        LibListActivity list = Phone.open(LibListActivity.class, new Intent().putExtra("flag", "bq")
                .putIntegerArrayListExtra("tagId", new ArrayList<>(Arrays.asList(1))));
        Phone.waitForText(list, "重疾险");
        String screen = ProductPages.listed(list.findViewById(R.id.xrv_pro));
        assertTrue(screen, screen.contains("安心重疾险") && screen.contains("少儿重疾险") && !screen.contains("防癌医疗险"));
    }
}
