/*
 * Hosts the user tab fragment in a bare activity and checks that the logged-out header offers
 * login. It then signs in through the session directly, hides and shows the fragment, and compares
 * the profile name, unread count, order badges and coupon label with the server's data. The
 * expected order counts are read from the OrderStore for the same account rather than fixed, so
 * they follow whatever orders the store holds.
 */
package com.jalsania.bumpstobabes.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.login.LoginActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The user tab logged out offers login; once the user is in and the tab shows again, it has
     * the profile, the order counters (the account's orders by state), the coupon count (those
     * neither used nor expired) with its red point and the unread messages, all from the server.
     */
    @Test
    public void showsTheLoggedInUsersProfileCountersAndRedPoints() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserFragment tab = UserFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The header field is polled rather than read at once, since it may still be unset after
        // the commit returns.
        MainLooper.until("the tab", () -> tab.mUserDataView != null);
        View header = tab.mUserDataView;
        assertEquals(View.VISIBLE, header.findViewById(R.id.mTextViewLogin).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.mTextViewUserName).getVisibility());
        header.findViewById(R.id.mTextViewLogin).performClick();
        // The tap must start the login screen; startNext asserts this. The sign-in below goes
        // through the session, not through this screen.
        Screens.startNext(LoginActivity_.class);

        assertTrue(Screens.login("13800000001", "bumps123"));
        // Hiding and then showing the tab is what the test relies on to refresh it once a user is
        // signed in. The header variable keeps the same view, so the wait reads the refreshed text
        // from it.
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        MainLooper.until("the profile and the unread messages", () -> "豆豆妈妈".equals(text(header, R.id.mTextViewUserName))
                && tab.mTextMsgNum.getVisibility() == View.VISIBLE);
        assertEquals("2", tab.mTextMsgNum.getText().toString());
        OrderStore orders = HostApplication.server().orders();
        assertEquals(count(orders, OrderStore.State.UNPAID), counter(host, R.id.mViewUnpaid));
        assertEquals(count(orders, OrderStore.State.PAID), counter(host, R.id.mViewUnsend));
        assertEquals(count(orders, OrderStore.State.SHIPPED), counter(host, R.id.mViewUnreceived));
        View coupon = host.findViewById(R.id.mCoupon);
        assertEquals("2 usable", text(coupon, R.id.mTextViewLabel));
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.mRedPoint).getVisibility());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Gives the test account's order count in one state as a string, to compare with a badge's
     * text.
     */
    private static String count(OrderStore orders, OrderStore.State state) {
        return String.valueOf(orders.of("13800000001", state).size());
    }

    /** The number an order counter shows, "0" when its badge is hidden. */
    private static String counter(FragmentActivity host, int item) {
        View number = host.findViewById(item).findViewById(R.id.mTextViewNumber);
        // A hidden badge stands for zero, so an empty state still compares equal, e.g. no UNPAID
        // orders gives "0" on both sides.
        return number.getVisibility() == View.VISIBLE ? ((TextView) number).getText().toString() : "0";
    }
}
