/*
 * Opens MainActivity with nobody signed in. It checks that the four tab labels show and that a
 * dialog is showing whose first line of text is 请先登录.
 */
package com.dallazo.baoxianwang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dallazo.baoxianwang.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Test
    public void startsWithItsFourTabsAndAsksNobodyToLogIn() throws Exception {
        Phone.backend();
        MainActivity main = Phone.open(MainActivity.class);

        String screen = Phone.text(main);
        for (String tab : new String[]{"首页", "商城", "推荐", "我的"}) {
            assertTrue(tab, screen.contains(tab));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only the first line of the dialog's text is compared, so its buttons and any text after
        // that line are not checked.
        assertEquals("请先登录", Phone.text(dialog.getWindow().getDecorView()).split("\n")[0]);
    }
}
