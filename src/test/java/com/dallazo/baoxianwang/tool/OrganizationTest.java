/*
 * Drives the 分支机构 list, opened from the tools screen, with the phone placed at Places.LAT,
 * Places.LNG twice over: in saved preferences and as the last known GPS location. setUp fixes the
 * order: the position is saved and the location set before the tools screen opens the list, so the
 * list's first request already carries the position. The list counts as ready once its first
 * Beijing office shows. Each test then works from mList: a row's detail with its marker, dialer
 * and walking route; paging and searching; a row without a number; and the area picker with a
 * keyword.
 */
package com.dallazo.baoxianwang.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.NavigationActivity;
import com.dallazo.baoxianwang.ui.OrganizationListActivity;
import com.dallazo.baoxianwang.ui.OrganizationListDetailActivity;
import com.dallazo.baoxianwang.ui.ToNavigationActivity;
import com.dallazo.baoxianwang.ui.ZygjToolActivity;
import com.dallazo.baoxianwang.weight.pickerview.lib.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 分支机构: the nearby organisations, area and keyword, the organisation with map, call and navigation. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * The paging test replaces this after changing the backend, so row lookups go through rows()
     * instead of keeping a reference.
     */
    private OrganizationListActivity mList;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Places.savedPosition();
        Places.phoneFix();
        ZygjToolActivity tools = Phone.open(ZygjToolActivity.class);
        tools.findViewById(R.id.ll_fzjg).performClick();
        mList = Phone.next(tools);
        Phone.waitForText(mList, "示例人寿保险股份有限公司北京分公司");
    }

    private RecyclerView rows() {
        return mList.findViewById(R.id.org_list);
    }

    @Test
    public void aNearbyOrganisationOpensWithItsMarkerAndCallsAndWalksThere() throws Exception {
        String screen = Phone.text(mList);
        // The first row's labels and values run straight on into the second row's name, which pins
        // the order: the nearest office, 2.01km away, comes first. Shanghai's office is out of
        // range.
        assertTrue(screen, screen.contains("北京分公司\n地址\n北京市东城区建国门内大街8号\n电话\n010-65560001\n距离\n2.01km\n"
                + "示例财产保险股份有限公司北京西城支公司"));
        assertFalse(screen.contains("上海分公司"));

        Phone.tapRow(rows(), 0);
        OrganizationListDetailActivity detail = Phone.next(mList);
        screen = Phone.text(detail);
        for (String shown : new String[]{"机构详情", "示例人寿北京分公司", "2005-03-18", "王建国", "分公司", "存续", "2.01km"}) {
            assertTrue(shown, screen.contains(shown));
        }
        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // The marker appears only after the map has loaded, so poll instead of reading the markers
        // at once.
        Phone.waitFor(() -> !map.markers().isEmpty());
        LatLng marker = map.markers().get(0).getPosition();
        assertEquals(39.908, marker.latitude, 1e-9);
        assertEquals(116.421, marker.longitude, 1e-9);

        detail.findViewById(R.id.ll_call).performClick();
        assertEquals("tel:010-65560001", Places.dialled(detail));

        detail.findViewById(R.id.ll_go).performClick();
        NavigationActivity navigation = Phone.next(detail);
        // Cleared after the navigation screen opens and before walking is chosen, so index 0 below
        // holds the walk request alone.
        AMapNavi.requests().clear();
        navigation.findViewById(R.id.tv_onfoot).performClick();
        Phone.<ToNavigationActivity>next(navigation);
        Phone.waitFor(() -> !AMapNavi.requests().isEmpty());
        // The route runs from the phone's position (Places.LAT, Places.LNG) to the marker
        // coordinates checked above.
        assertEquals("walk 39.9087,116.3975 -> 39.908,116.421", AMapNavi.requests().get(0));
        // Reporting route 1 as planned is what makes the screen ask to start navigation on that
        // route.
        AMapNavi.deliverRouteSuccess(new int[]{1});
        assertTrue(AMapNavi.requests().contains("startNavi 1"));
    }

    @Test
    public void officesPastTheFirstHundredComeWithTheNextPageAndASearchThenStartsAfresh() throws Exception {
        // 100 more offices beside the first: 103 in range, pages of 100
        Phone.backendWith("organizations", 100, (office, i) -> {
            office.addProperty("id", "9" + i);
            office.addProperty("name", "示例人寿保险股份有限公司北京营业部" + i);
        });
        ZygjToolActivity tools = Phone.open(ZygjToolActivity.class);
        tools.findViewById(R.id.ll_fzjg).performClick();
        mList = Phone.next(tools);
        Phone.waitFor(() -> rows().getAdapter().getItemCount() == 101);   // the header row and 100 offices
        rows().scrollToPosition(100);
        Phone.waitFor(() -> !rows().canScrollVertically(1));
        // Scroll to the last row, wait until the list cannot move further, then report the scroll
        // as settled; that idle state is what asks for the next page.
        Places.scrollToEnd(rows());
        Phone.answered();
        // 104 is the header row plus 100 + 3 offices in range, so the second page brought the
        // remaining 3.
        assertEquals(104, rows().getAdapter().getItemCount());

        // The search result replaces the 103 rows instead of adding to them.
        Phone.search(mList, R.id.et_search, "西城");
        Phone.answered();
        assertEquals(2, rows().getAdapter().getItemCount());   // the header row and the one office
        assertTrue(Phone.text(mList).contains("示例财产保险股份有限公司北京西城支公司"));
    }

    @Test
    public void theThirdNearestHasNoNumberAndSaysSoInsteadOfCalling() throws Exception {
        Phone.tapRow(rows(), 2);
        OrganizationListDetailActivity detail = Phone.next(mList);
        assertTrue(Phone.text(detail).contains("示例健康保险股份有限公司北京朝阳中心支公司"));
        detail.findViewById(R.id.ll_call).performClick();
        // The third row's office has no phone number, so tapping call shows the no_mobile string
        // as a toast.
        assertEquals(detail.getString(R.string.no_mobile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenAreaListsItsOrganisationsAndAKeywordNarrowsThem() throws Exception {
        mList.findViewById(R.id.ll_company).performClick();
        // The area picker opens as a popup window, fetched as the latest one shown.
        View picker = Places.popup().getContentView();
        ((WheelView) picker.findViewById(R.id.wv_option1)).setCurrentItem(1);  // 上海市 上海市 黄浦区
        picker.findViewById(R.id.tv_options_submit).performClick();
        Phone.waitForText(mList, "示例人寿保险股份有限公司上海分公司");
        String screen = Phone.text(mList);
        // Distances are still measured from the Beijing position, so the Shanghai office shows as
        // 1067.8km away.
        assertTrue(screen, screen.contains("黄浦区\n") && screen.contains("1067.8km"));
        assertFalse(screen.contains("北京分公司"));

        Phone.search(mList, R.id.et_search, "财险");
        // An empty keyword result shows 暂无数据 and also clears the Shanghai rows.
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Phone.text(mList).contains("上海分公司"));
    }
}
