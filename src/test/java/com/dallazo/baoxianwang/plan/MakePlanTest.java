/*
 * Walks the plan maker end to end: MakePlanActivity hosts a web page that sends bridge calls, each
 * call opens a native picker, and the picker's result goes back to the page as a javascript
 * callback URL. The test imports a client, picks a product, creates the plan by a direct backend
 * request, then follows the PlanId call into the skip page and the finished plan book.
 */
package com.dallazo.baoxianwang.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.ChooseProsActivity;
import com.dallazo.baoxianwang.ui.ClientListActivity1;
import com.dallazo.baoxianwang.ui.MakePlanActivity;
import com.dallazo.baoxianwang.ui.MakePlanDetailActivity;
import com.dallazo.baoxianwang.ui.PlanSkipActivity;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.LinearLayoutForListView;
import com.dallazo.baoxianwang.weight.flowtag.FlowTagLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;

/** Making a plan book: the plan page's calls pick a client and products, then the book opens. */
@RunWith(RobolectricTestRunner.class)
public class MakePlanTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void thePlanPageImportsAClientPicksProductsAndOpensTheNewBook() throws Exception {
        MakePlanActivity make = Phone.open(MakePlanActivity.class);
        WebView page = make.findViewById(R.id.wv_policy);
        // The session key stored at sign-in appears in the page URL together with user id 10001.
        String key = SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString(SpUtils.key, "");
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/plan?&uid=10001&key=" + key));

        // Phone.bridge sends a method and data message with a callback name; ImportInsured opens
        // the client list.
        Phone.bridge(page, "{\"method\":\"ImportInsured\",\"data\":{\"id\":\"\"}}", "onInsured");
        ClientListActivity1 clients = Phone.next(make);
        Phone.waitForText(clients, "王磊");
        ((ListView) clients.findViewById(R.id.list_view)).performItemClick(null, 3, 0);   // 王磊, born 1975-2-20
        // The client list's result code and intent go back to the plan screen, which then loads
        // onInsured with client id 3.
        shadowOf(make).receiveResult(clients.getIntent(), shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        assertEquals("javascript:onInsured(null,'{\"kehuid\":\"3\"}')", shadowOf(page).getLastLoadedUrl());

        Phone.bridge(page, "{\"method\":\"Selectpro\",\"data\":{\"id\":\"\"}}", "onPros");
        ChooseProsActivity choose = Phone.next(make);
        Phone.waitForText(choose, "安心重疾险");
        ((FlowTagLayout) choose.findViewById(R.id.tfl_tag)).getChildAt(3).performClick();   // 重疾
        Phone.waitFor(() -> !Phone.text(choose).contains("百万医疗险"));
        ((LinearLayoutForListView) choose.findViewById(R.id.lv_pro)).getChildAt(0).performClick();
        choose.findViewById(R.id.tv_button).performClick();
        assertTrue(choose.isFinishing());
        shadowOf(make).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Product ids come back comma-joined with a trailing comma, here just 201.
        assertEquals("javascript:onPros(null,'{\"pid\":\"201,\"}')", shadowOf(page).getLastLoadedUrl());

        // The plan is created straight against the backend with the same client and product ids,
        // and its plan_id drives the PlanId call.
        String planId = Web.post("/app/plan/make", "uid", "10001", "key", key, "kehuid", "3", "pids", "201,")
                .get("plan_id").getAsString();
        Phone.bridge(page, "{\"method\":\"PlanId\",\"data\":{\"id\":\"" + planId + "\"}}", "");
        PlanSkipActivity skip = Phone.next(make);
        Phone.waitForText(skip, "王先生");
        assertTrue(Phone.text(skip).contains("王磊的保障计划"));

        skip.findViewById(R.id.rl_skip).performClick();
        MakePlanDetailActivity book = Phone.next(skip);
        Phone.waitForText(book, "安心重疾险");
        String screen = Phone.text(book);
        // Age is worked out from the birth date and today, so the check holds in any year; it is
        // one less on the day before each birthday.
        int age = Period.between(LocalDate.of(1975, 2, 20), LocalDate.now()).getYears();
        assertTrue(screen, screen.contains("王磊  男  " + age + "岁") && screen.contains("50万") && screen.contains("8600元"));
        assertTrue(screen.contains("李明"));
    }
}
