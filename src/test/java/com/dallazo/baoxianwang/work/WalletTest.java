/*
 * Opens MoneyActivity with no backend set up and nobody signed in, then follows its links one
 * screen at a time: the top-right 说明 link, the 短期险推广费 row, and the 提现 row, whose own top-right
 * link opens 明细. Each screen it reaches is checked only by the title after its 返回 button.
 */
package com.dallazo.baoxianwang.work;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.MoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 钱包 and the screens it links to, each opening with its title. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void theWalletLinksToWithdrawalItsDetailsPromotionFeesAndTheNotes() throws Exception {
        MoneyActivity money = Phone.open(MoneyActivity.class);
        assertTrue(Phone.text(money).contains("钱包\n说明\n提现\n>\n短期险推广费"));

        money.findViewById(R.id.tv_top_right).performClick();
        // Phone.next(money) is the screen the tap started; here that is the 说明 page.
        assertTrue(Phone.text(Phone.next(money)).contains("返回\n说明"));

        money.findViewById(R.id.ll_lijin).performClick();
        Activity lijin = Phone.next(money);
        assertTrue(Phone.text(lijin).contains("返回\n短期险推广费"));

        money.findViewById(R.id.ll_tixian).performClick();
        Activity tixian = Phone.next(money);
        assertTrue(Phone.text(tixian).contains("返回\n提现\n明细"));
        tixian.findViewById(R.id.tv_top_right).performClick();
        Activity mingxi = Phone.next(tixian);
        assertTrue(Phone.text(mingxi).contains("返回\n明细"));
        mingxi.findViewById(R.id.top_ll_back).performClick();
        // The back button on 明细 leaves that screen finishing.
        assertTrue(mingxi.isFinishing());
    }
}
