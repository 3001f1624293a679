/*
 * Drives a client's record screen in Robolectric, with each test starting from a fresh
 * Phone.backend() and the same signed-in agent. Each test opens ClientDetailActivity1 through open
 * with a pid extra, moves its pager with tab, and asserts on the text Phone.text gathers. Where
 * data arrives asynchronously the test uses Phone.waitForText, and screens started from the record
 * are followed with Phone.next. Dial intents are read from the activity's shadow. The tests cover
 * the profile and its tabs, a policy's detail, recreation, dialing and navigation, a client
 * without coordinates and a client owned by another agent.
 */
package com.dallazo.baoxianwang.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.amap.api.navi.AMapNavi;
import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.fragment.CPolicyFragment;
import com.dallazo.baoxianwang.ui.CPolicyDetailActivity;
import com.dallazo.baoxianwang.ui.ClientDetailActivity1;
import com.dallazo.baoxianwang.ui.NavigationActivity;
import com.dallazo.baoxianwang.ui.ToNavigationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A client's record: its tabs, a policy's detail, calling and navigating to the client. */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void theRecordShowsProfileAttachmentsTimelineAndPolicies() throws Exception {
        ClientDetailActivity1 detail = open("1");
        Phone.waitForText(detail, "手机号码：13900000011");
        String profile = Phone.text(detail);
        // The header shows the name, the call and navigate buttons, then the five tab titles in
        // pager order, so page 0 is 资料, 1 笔记, 2 附件, 3 动态 and 4 保单; every tab call below relies on
        // this order.
        assertTrue(profile, profile.contains("张伟\n电话\n导航\n资料\n笔记\n附件\n动态\n保单"));
        assertTrue(profile.contains("证件号码：110101198005120017\n证件有效期：长期\n婚姻状况：已婚"));

        tab(detail, 2);
        Phone.waitForText(detail, "暂无附件");
        tab(detail, 3);
        Phone.waitForText(detail, "初次拜访，了解家庭保障需求。");
        assertTrue(Phone.text(detail).contains("2018-09-01"));

        tab(detail, 4);
        Phone.waitForText(detail, "保单号 : P2018090001");
        assertTrue(Phone.text(detail).contains("防癌医疗险\n保单号 : P2020030002\n投保人 : 张伟\n生效日期 : 2020-03-15\n保费 : 860.00元"));
        ((ListView) Phone.fragment(detail, CPolicyFragment.class).getView().findViewById(R.id.lv_add)).performItemClick(null, 0, 0);
        CPolicyDetailActivity policy = Phone.next(detail);
        Phone.waitForText(policy, "P2018090001");
        assertTrue(Phone.text(policy).contains("保险计划\n安心重疾险"));
        // The policy detail has its own pager under the same view id, so tab works on it too;
        // pages 1 to 3 are each checked by one value they show.
        tab(policy, 1);
        Phone.waitForText(policy, "110101198005120017");
        tab(policy, 2);
        Phone.waitForText(policy, "附加投保人豁免");
        tab(policy, 3);
        Phone.waitForText(policy, "指定受益人");
        assertTrue(Phone.text(policy).contains("受益人1 : 张小明"));
    }

    @Test
    public void aRecreatedRecordStillShowsTheClientsPolicies() throws Exception {
        // The screen is built with an ActivityController instead of open, so that this same screen
        // can be recreated as on a configuration change.
        ActivityController<ClientDetailActivity1> screen = Robolectric.buildActivity(ClientDetailActivity1.class,
                new Intent().putExtra("pid", "1").setClassName("com.dallazo.baoxianwang", ClientDetailActivity1.class.getName())).setup();
        tab(screen.get(), 4);
        Phone.waitForText(screen.get(), "保单号 : P2018090001");
        // recreate() makes a new activity instance, so screen.get() returns the new one, the pager
        // must be moved to page 4 again, and both the policies and the profile must load into it
        // anew.
        screen.recreate();
        tab(screen.get(), 4);
        Phone.waitForText(screen.get(), "保单号 : P2020030002");
        Phone.waitForText(screen.get(), "婚姻状况：已婚");
    }

    @Test
    public void theClientIsCalledAndNavigatedTo() throws Exception {
        ClientDetailActivity1 detail = open("1");
        Phone.waitForText(detail, "张伟");
        detail.findViewById(R.id.ll_tel).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in, so the test checks the
        // started intent and its tel: URI.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());

        detail.findViewById(R.id.ll_tuide).performClick();
        NavigationActivity navigation = Phone.next(detail);
        assertTrue(Phone.text(navigation).contains("建国路88号"));
        navigation.findViewById(R.id.tv_driver).performClick();
        ToNavigationActivity route = Phone.next(navigation);
        // requests() is read as a live list: the route request arrives asynchronously, so the test
        // waits until its latest entry starts with drive and then checks that it carries the
        // client's coordinates.
        List<String> asked = AMapNavi.requests();
        Phone.waitFor(() -> !asked.isEmpty() && asked.get(asked.size() - 1).startsWith("drive"));
        assertTrue(asked.get(asked.size() - 1).contains("39.9087,116.4599"));
        // Reporting a successful route with id 1 must make the screen start navigation on that
        // route, which shows as the latest request becoming startNavi 1.
        AMapNavi.deliverRouteSuccess(new int[]{1});
        assertEquals("startNavi 1", asked.get(asked.size() - 1));
        route.finish();
    }

    @Test
    public void aClientWithoutCoordinatesCannotBeNavigatedTo() throws Exception {
        ClientDetailActivity1 detail = open("3");
        Phone.waitForText(detail, "王磊");
        detail.findViewById(R.id.ll_tuide).performClick();
        // Client 3 has no coordinates, so the navigate button only shows a toast and starts no
        // navigation.
        assertEquals("无法获取经纬度,不能导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherAgentsClientIsNotShown() throws Exception {
        ClientDetailActivity1 detail = open("5");
        // pid 5 belongs to another agent: the record must show the not-found toast and none of
        // that client's data, and the call row must start nothing.
        Phone.waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Phone.text(detail).contains("赵敏"));
        detail.findViewById(R.id.ll_tel).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens the record for a pid through Phone.open; ClientEditTest and NotesTest reuse this
     * helper.
     */
    static ClientDetailActivity1 open(String pid) {
        return Phone.open(ClientDetailActivity1.class, new Intent().putExtra("pid", pid));
    }

    /**
     * Jumps the vp_attention pager straight to a page without smooth scrolling, so no animation
     * has to finish first.
     */
    static void tab(android.app.Activity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.vp_attention)).setCurrentItem(index, false);
    }
}
