/*
 * Tests the points page on one account against the shared shop server replacement. Each step acts
 * on the page and then waits on the main looper, through MainLooper.until, for the views to show
 * the server's answer. The steps run in order: the balance goes from 0 to 5 after the sign and
 * back to 0 after the exchange, so each check depends on the steps before it. Some actions call
 * the presenter directly rather than a button. Later in the run the account is still signed in for
 * today.
 */
package com.jalsania.bumpstobabes.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BonusPointActivityTest {

    /**
     * The run shares one app and one server, so a session left open would carry into the next
     * test.
     */
    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The points page of an account without points: a sign gives the day's points once (a second
     * sign is refused by the server), the log shows it, and the mall exchanges the coupon the
     * points pay for, while the one they don't is refused.
     */
    @Test
    public void signOnceADayAndExchangeWhatThePointsPayFor() {
        // Asserting the login means a failed sign-in stops the test here rather than at a later
        // wait that would only time out.
        assertTrue(Screens.login("13800000006", "baby1234"));
        BonusPointActivity_ page = Screens.openRoute(BonusPointActivity_.class, "bonusPoints");
        ViewGroup mall = page.findViewById(R.id.mLayoutBonusPointMall);
        // The page is checked only after all three have arrived: a 0 balance, an enabled sign
        // button and three mall entries. Before that, the views may still show their layout
        // defaults.
        MainLooper.until("the balance, the sign button and the mall", () -> "0".equals(text(page.mTextViewMyPoint))
                && page.mTextViewSignIn.isEnabled() && mall != null && mall.getChildCount() == 3);
        // The sign button shows the day's reward before it is tapped.
        assertEquals("Sign in +5", text(page.mTextViewSignIn));
        // by power, shown last first: 300, 5 and 100 points, none affordable yet
        assertEquals("Not enough points", text(mall.getChildAt(1).findViewById(R.id.mTextViewExchangeStatus)));
        assertEquals("300 points", text(mall.getChildAt(0).findViewById(R.id.mTextViewExchangePoint)));

        // The tap should give 5 points and disable the button, which then reads "Signed today +5".
        page.mTextViewSignIn.performClick();
        MainLooper.until("the sign", () -> "5".equals(text(page.mTextViewMyPoint)) && !page.mTextViewSignIn.isEnabled());
        assertEquals("Signed today +5", text(page.mTextViewSignIn));
        ViewGroup log = page.findViewById(R.id.mLayoutBonusPointDetail);
        // The log is a separate list that fills after the sign, so it gets its own wait for its
        // one row.
        MainLooper.until("the log", () -> log.getChildCount() == 1);
        assertEquals("+5", text(log.getChildAt(0).findViewById(R.id.textViewIncrement)));
        // the mall, refreshed with the log, keeps its order
        assertEquals("300 points", text(mall.getChildAt(0).findViewById(R.id.mTextViewExchangePoint)));

        // The server's request count is taken first, so the wait below needs a new request as well
        // as the toast. A toast left by an earlier step cannot satisfy it.
        int requests = HostApplication.server().requests().size();
        // The button is now disabled, so the second sign goes through the presenter to reach the
        // server.
        page.mPresenter.signIn();
        MainLooper.until("the refusal", () -> HostApplication.server().requests().size() > requests
                && "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused sign leaves the balance at 5.
        assertEquals("5", text(page.mTextViewMyPoint));

        // The second entry was "Not enough points" at 0 and now offers "Exchange" at 5, so its
        // cost fits the balance exactly.
        View postage = mall.getChildAt(1);
        assertEquals("Exchange", text(postage.findViewById(R.id.mTextViewExchangeStatus)));
        postage.findViewById(R.id.mLayoutExchange).performClick();
        LinearLayout buttons = ShadowDialog.getLatestDialog().findViewById(R.id.mLinearLayoutButtons);
        // The last of the dialog's buttons is tapped to go on with the exchange.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        // 5 - 5 = 0, and the entry then reads "Limit reached".
        MainLooper.until("the exchange", () -> "0".equals(text(page.mTextViewMyPoint))
                && "Limit reached".equals(text(mall.getChildAt(1).findViewById(R.id.mTextViewExchangeStatus))));

        // With a balance of 0 the presenter is asked for coupon 301. The server refuses it and the
        // balance stays at 0.
        page.mPresenter.exchangeCoupon(301);
        MainLooper.until("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(page.mTextViewMyPoint));

        // reopened, the page shows today signed
        BonusPointActivity_ again = Screens.openRoute(BonusPointActivity_.class, "bonusPoints");
        // The new page reads the signed state from the server, since it shares no views with the
        // first page.
        MainLooper.until("the second page", () -> "Signed today +5".equals(text(again.mTextViewSignIn)));
        assertFalse(again.mTextViewSignIn.isEnabled());
    }

    /**
     * Casts to TextView, so passing any other view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
