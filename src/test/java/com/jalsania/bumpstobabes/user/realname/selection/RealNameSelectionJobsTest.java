/*
 * Checks out one item as the first seeded account and swaps the real name on the settlement page
 * through the selection screen. It then checks that the order the server stores carries the chosen
 * name. The selection screen is built from the intent the page started for a result, and its
 * result intent is handed back to the page by hand, because Robolectric does not pass results
 * between activities by itself.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import static com.jalsania.bumpstobabes.CheckoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.settlement.SettlementActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class RealNameSelectionJobsTest {

    @After
    public void logOut() {
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /**
     * The settlement asks for the receiver's real name; the
     * one chosen on the selection screen goes with the order to customs.
     */
    @Test
    public void selectARealNameForACrossBorderOrder() {
        CheckoutLogin.as("13800000001", "bumps123");
        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement",
                "itemInfo", "{\"skus\":[{\"itemId\":1001,\"skuId\":10011,\"num\":1,\"skuCnt\":1}]}", "type", "1");
        // Waits for the default real name to be filled in from the server.
        MainLooper.until("the real names", () -> text(page, R.id.mTextViewName).equals("李晓"));
        assertEquals("4401**********1231", text(page, R.id.mTextViewNumber));
        page.findViewById(R.id.mViewContainer).performClick();
        Intent select = shadowOf(page).getNextStartedActivityForResult().intent;
        // Builds the selection activity from the exact intent the settlement page started.
        RealNameSelectionActivity_ selection = CheckoutScreens.next(select, RealNameSelectionActivity_.class);
        LinearLayout names = selection.findViewById(R.id.mRealNameContainer);
        assertEquals(2, names.getChildCount());
        // Taps the second of the two names; the result intent that the selection sets is what gets
        // passed back below.
        names.getChildAt(1).performClick();
        // receiveResult delivers the result against the same request intent, as the system would.
        shadowOf(page).receiveResult(select, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        assertEquals("1101**********002X", text(page, R.id.mTextViewNumber));

        page.findViewById(R.id.mTextViewGoPayOff).performClick();
        // The page finishes once the order is placed, so the server's newest unpaid order is the
        // one just made.
        MainLooper.until("the order", page::isFinishing);
        OrderStore.Order order = HostApplication.server().orders().of("13800000001", OrderStore.State.UNPAID).get(0);
        assertEquals(OrderStore.TRADE_BC, order.tradeType);
        // The stored real-name id must be the second name tapped above, not the default one.
        assertEquals(703, order.realName.id);
    }
}
