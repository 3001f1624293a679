/*
 * Tests RecommondActivity, which lists products recommended for one insured person and opens a
 * premium screen for a chosen one. The first test reaches it the way a user does, from a row of a
 * seeded policy report whose missing cover is 寿险. The second opens it directly through recommend
 * with varying type_code and age, and checks filtering, paging to the end and the empty case
 * through toasts.
 */
package com.dallazo.baoxianwang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.PolicyDetailActivity;
import com.dallazo.baoxianwang.ui.PremiumActivity;
import com.dallazo.baoxianwang.ui.ProductDetailActivity;
import com.dallazo.baoxianwang.ui.RecommondActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: products recommended for an analysed policy's insured person, and their premium. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    /**
     * Only type_code and age vary between calls; name, gender "2", rela_id and policy_id stay
     * fixed, so each screen differs only by type and age.
     */
    private static RecommondActivity recommend(String typeCode, String age) {
        return Phone.open(RecommondActivity.class, new Intent().putExtra("name", "重疾").putExtra("type_code", typeCode)
                .putExtra("gender", "2").putExtra("age", age).putExtra("rela_id", "1").putExtra("policy_id", "7"));
    }

    @Test
    public void aPolicyChecksRecommendationShowsItsPremiumForTheInsured() throws Exception {
        Phone.signIn("13800000001");
        // the seeded check report 9001: 陈静 (woman, 40) has 重疾 and 医疗 cover, 意外 and 寿险 are missing
        PolicyDetailActivity report = Phone.open(PolicyDetailActivity.class, new Intent().putExtra("pid", "9001"));
        Phone.waitForText(report, "寿险");
        ListView recs = (ListView) report.findViewById(R.id.lv_bottom);
        // ProductPages.position adds the first visible position to the row's child index, giving
        // the adapter position of the 寿险 row.
        int position = ProductPages.position(recs, "寿险");
        recs.performItemClick(recs.getChildAt(position), position, position);
        RecommondActivity a = Phone.next(report);
        Phone.waitForText(a, "定期寿险");
        assertTrue(Phone.text(a).contains("推荐寿险险种"));
        XRecyclerView list = (XRecyclerView) a.findViewById(R.id.lv_pros);
        Phone.row(list, "定期寿险").performClick();

        PremiumActivity premium = Phone.next(a);
        // The premium shown must match the insured in the report, a woman of 40, which is why her
        // gender is checked next.
        Phone.waitForText(premium, "保费：720元/年");
        String screen = Phone.text(premium);
        assertTrue(screen, screen.contains("被保人性别：女") && screen.contains("投保年龄：18-60周岁")
                && screen.contains("身故或全残保险金：100万"));
        premium.findViewById(R.id.tv_detail).performClick();
        ProductDetailActivity detail = Phone.next(premium);
        Phone.waitForText(detail, "身故或全残保险金");
    }

    @Test
    public void recommendationsFollowTheTypeAndAgeAndEndAfterTheLastPage() throws Exception {
        RecommondActivity a = recommend("1", "40");
        Phone.waitForText(a, "综合意外险");
        String screen = Phone.text(a);
        assertTrue(screen, screen.contains("畅行意外险") && !screen.contains("安心重疾险"));

        // Empty type_code and age ask for recommendations without those filters, so all seeded
        // products can appear.
        RecommondActivity all = recommend("", "");
        XRecyclerView list = (XRecyclerView) all.findViewById(R.id.lv_pros);
        Phone.waitForText(all, "防癌医疗险");
        // The XRecyclerView adapter counts its refresh header and load-more footer as rows, so
        // subtracting 2 leaves the 6 products.
        assertEquals(6, list.getAdapter().getItemCount() - 2);
        // Scrolling far past the end triggers a load-more request, which finds no further page.
        list.scrollBy(0, 5000);
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The count is unchanged after the last page, so nothing was appended twice.
        assertEquals(6, list.getAdapter().getItemCount() - 2);

        // Age 70 matches no product for type 1, so the request ends in the 暂无数据 toast.
        recommend("1", "70");
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
