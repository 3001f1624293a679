/*
 * Tests the 定点医院 screens: the nearby hospital list, its area, grade, insurer and name filters, and
 * a hospital's detail with map marker, call and navigation. setUp opens the tool menu, taps
 * ll_ddyy and keeps the started HospitalListActivity in mList once its first hospital has loaded.
 * Every test therefore starts from the same nearby list. rows, pick and chooseCompany act on that
 * shared list and its popups. Navigation is checked through the request strings recorded by
 * AMapNavi, compared with the phone position and the hospital's marker.
 */
package com.dallazo.baoxianwang.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.HospitalDetailActivity;
import com.dallazo.baoxianwang.ui.HospitalListActivity;
import com.dallazo.baoxianwang.ui.NavigationActivity;
import com.dallazo.baoxianwang.ui.ToNavigationActivity;
import com.dallazo.baoxianwang.ui.ZygjToolActivity;
import com.dallazo.baoxianwang.weight.pickerview.lib.WheelView;
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 定点医院: the nearby list and its filters, the hospital, its map marker, call and navigation. */
@RunWith(RobolectricTestRunner.class)
public class HospitalTest {
    @Rule
    public final TestRule settles = Phone.settles();

    /**
     * The loaded nearby list every test works on, set once in setUp.
     */
    private HospitalListActivity mList;

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        // Places.savedPosition comes before the list opens, since the distances and order checked
        // below depend on the position in use when it loads.
        Places.savedPosition();
        ZygjToolActivity tools = Phone.open(ZygjToolActivity.class);
        tools.findViewById(R.id.ll_ddyy).performClick();
        mList = Phone.next(tools);
        Phone.waitForText(mList, "东城区示例人民医院");
    }

    private RecyclerView rows() {
        return mList.findViewById(R.id.org_list);
    }

    private static void pick(AdapterView<?> view, int position) {
        // The row view comes from the adapter, not the screen, so positions scrolled out of view
        // can be picked; the position also serves as the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /**
     * Opens the insurer popup and picks each row whose SortModel name equals the given name. A
     * name with no match picks nothing and fails nothing.
     */
    private void chooseCompany(String name) throws Exception {
        mList.findViewById(R.id.rl_company).performClick();
        ListView companies = Places.popup().getContentView().findViewById(R.id.list_view);
        // The popup's adapter is set asynchronously, so rows can only be read once it exists.
        Phone.waitFor(() -> companies.getAdapter() != null);
        for (int i = 0; i < companies.getCount(); i++) {
            if (((SortModel) companies.getAdapter().getItem(i)).getName().equals(name)) {
                pick(companies, i);
            }
        }
    }

    @Test
    public void aNearbyHospitalOpensWithItsMarkerAndCallsAndNavigatesThere() throws Exception {
        String screen = Phone.text(mList);
        // Rows are sorted by distance, so 1.45km comes before 1.7km, and each row shows name,
        // grade, address and distance as separate lines.
        assertTrue(screen, screen.contains("西城区示例中医医院\n三级乙等\n北京市西城区西安门大街48号\n1.45km\n"
                + "东城区示例人民医院\n三级甲等\n北京市东城区东单北大街12号\n1.7km"));

        Phone.tapRow(rows(), 0);
        HospitalDetailActivity noFix = Phone.next(mList);
        noFix.findViewById(R.id.road_ll).performClick();     // the phone has no fix yet: no navigation
        assertEquals("没有经纬度,暂无法导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noFix).getNextStartedActivity());

        // After this Places call, the same row's detail can navigate, which the end of this test
        // shows.
        Places.phoneFix();
        Phone.tapRow(rows(), 0);
        HospitalDetailActivity detail = Phone.next(mList);
        screen = Phone.text(detail);
        for (String shown : new String[]{"医院详情", "西城区示例中医医院", "1.45km", "010-65550202/010-65550203", "三级乙等", "示例人寿"}) {
            assertTrue(shown, screen.contains(shown));
        }
        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // The marker is added once the map and detail are ready, so it is read only when at least
        // one exists.
        Phone.waitFor(() -> !map.markers().isEmpty());
        LatLng marker = map.markers().get(0).getPosition();
        assertEquals(39.914, marker.latitude, 1e-9);
        assertEquals(116.382, marker.longitude, 1e-9);

        detail.findViewById(R.id.phone_ll).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(Phone.text(choose.getWindow().getDecorView()).contains("选择电话"));
        // The hospital's two numbers are listed separately, and position 1 is the second,
        // 010-65550203.
        pick((ListView) choose.findViewById(R.id.listView), 1);
        assertEquals("tel:010-65550203", Places.dialled(detail));

        detail.findViewById(R.id.road_ll).performClick();
        NavigationActivity navigation = Phone.next(detail);
        assertTrue(Phone.text(navigation).contains("北京市西城区西安门大街48号"));
        // Clearing earlier requests ensures index 0 is the drive request sent by
        // ToNavigationActivity.
        AMapNavi.requests().clear();
        navigation.findViewById(R.id.tv_driver).performClick();
        Phone.<ToNavigationActivity>next(navigation);
        Phone.waitFor(() -> !AMapNavi.requests().isEmpty());
        // The route runs from the phone's position 39.9087,116.3975 to the marker's coordinates,
        // with no waypoints and strategy 0.
        assertEquals("drive [39.9087,116.3975] -> [39.914,116.382] via [] strategy 0", AMapNavi.requests().get(0));
        // Delivering route id 1 as calculated lets the screen start navigation on that route,
        // recorded as "startNavi 1".
        AMapNavi.deliverRouteSuccess(new int[]{1});
        assertTrue(AMapNavi.requests().toString(), AMapNavi.requests().contains("startNavi 1"));
    }

    @Test
    public void theNearbyListKeepsToItsRangeButAChosenAreaShowsAllItsHospitals() throws Exception {
        assertFalse(Phone.text(mList).contains("朝阳区和美妇儿医院"));  // 4.12 km, past the 2000 m asked for

        mList.findViewById(R.id.area_rel).performClick();
        View picker = Places.popup().getContentView();
        ((WheelView) picker.findViewById(R.id.wv_option3)).setCurrentItem(2);  // 北京市 北京市 朝阳区
        picker.findViewById(R.id.tv_options_submit).performClick();

        Phone.waitForText(mList, "朝阳区和美妇儿医院");
        String screen = Phone.text(mList);
        // With an area chosen, rows also show the district line, and the 4.12km hospital appears
        // despite its distance.
        assertTrue(screen, screen.contains("朝阳区\n") && screen.contains("二级甲等\n北京市朝阳区朝阳门外大街20号\n4.12km"));
        assertFalse(screen.contains("东城区示例人民医院"));
    }

    @Test
    public void gradeAndInsurerNarrowTheListUntilNothingIsFound() throws Exception {
        mList.findViewById(R.id.select_rel).performClick();
        View filters = Places.popup().getContentView();
        pick(filters.findViewById(R.id.gv_hospital_grade), 1);  // 三级甲等
        filters.findViewById(R.id.ensureOption).performClick();
        Phone.waitFor(() -> !Phone.text(mList).contains("西城区示例中医医院"));
        assertTrue(Phone.text(mList).contains("东城区示例人民医院"));

        chooseCompany("示例健康保险股份有限公司");
        // No 三级甲等 hospital is linked to this insurer, so the combined filters end in 暂无数据.
        Phone.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The insurer label is updated even when nothing matches, while the earlier rows are
        // cleared.
        assertTrue(Phone.text(mList).contains("示例健康保险股份有限公司"));
        assertFalse(Phone.text(mList).contains("东城区示例人民医院"));
    }

    @Test
    public void aSearchPagesToItsEndAsksNoMoreAndANewFilterStartsAgain() throws Exception {
        ((EditText) mList.findViewById(R.id.et_content)).setText("中医");
        // iv_top_right sends the typed name, which narrows the list to hospitals matching 中医.
        mList.findViewById(R.id.iv_top_right).performClick();
        Phone.waitFor(() -> !Phone.text(mList).contains("东城区示例人民医院"));
        assertTrue(Phone.text(mList).contains("西城区示例中医医院"));

        Places.scrollToEnd(rows());
        Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Phone.text(mList).contains("西城区示例中医医院"));
        int toasts = ShadowToast.shownToastCount();
        Places.scrollToEnd(rows());
        Phone.answered();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a new filter starts again from its first page instead of adding to the rows shown
        chooseCompany("示例人寿保险股份有限公司");
        // The newest dialog is the loading dialog of the new request; once it closes, the reload
        // has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        Phone.waitFor(() -> !loading.isShowing());
        String screen = Phone.text(mList);
        // Equal first and last indexes mean the hospital appears once, so the new filter's first
        // page replaced the rows rather than adding to them.
        assertEquals(screen, screen.indexOf("西城区示例中医医院"), screen.lastIndexOf("西城区示例中医医院"));
    }
}
