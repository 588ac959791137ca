/*
 * Exercises the coupon screen opened by CheckoutScreens for a logged-in user. The test types codes
 * into the code field and presses activate. It reads each outcome from the latest toast or from
 * the list rows that CheckoutScreens.rows returns. Taken in order, it covers an unknown code, a
 * valid code, the used tab, and the same code again. The After hook closes the screens and logs
 * out, so other tests do not inherit the session.
 */
package com.jalsania.bumpstobabes.coupon;

import static com.jalsania.bumpstobabes.CheckoutScreens.rows;
import static com.jalsania.bumpstobabes.CheckoutScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @After
    public void logOut() {
        // Closing the screens before logging out leaves no coupon screen open for the next test.
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /**
     * The user's coupons by tab (unused, used, expired); a wrong code shows the server's
     * message, a right one adds its coupon to the unused ones, once.
     */
    @Test
    public void myCouponsTabsAndActivation() {
        CheckoutLogin.as("13800000002", "welcome2");
        CouponActivity screen = CheckoutScreens.open(CouponActivity.class, "coupon");
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        type(screen, R.id.mEditTextCouponCode, "NOSUCHCODE");
        screen.findViewById(R.id.mTextViewActivate).performClick();
        // The unknown code is refused, and the toast shows the server's message.
        MainLooper.until("the refusal", () -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The code is accepted here in lower case; below, the same code in upper case is refused
        // as already activated.
        type(screen, R.id.mEditTextCouponCode, "bumps20");
        screen.findViewById(R.id.mTextViewActivate).performClick();
        // The list starts empty, so exactly one row means the activated coupon has arrived.
        MainLooper.until("the new coupon", () -> rows(list).size() == 1);
        // The row's own text is the assertion message, so a failure shows what the row said.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("会员20元券"));
        // The new coupon is unused, so the used tab must show no rows.
        screen.findViewById(R.id.mTextViewTabUsed).performClick();
        assertEquals(0, rows(list).size());

        // A code counts once per user.
        type(screen, R.id.mEditTextCouponCode, "BUMPS20");
        screen.findViewById(R.id.mTextViewActivate).performClick();
        MainLooper.until("the second refusal", () -> "您已激活过这个优惠码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
