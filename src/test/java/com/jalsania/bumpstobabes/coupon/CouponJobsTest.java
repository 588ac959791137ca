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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @After
    public void logOut() {
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /**
     * Q1: the user's coupons by tab (unused, used, expired); a wrong code shows the server's
     * message, a right one adds its coupon to the unused ones, once.
     */
    @Test
    public void myCouponsTabsAndActivation() {
        CheckoutLogin.as("13800000002", "welcome2");
        CouponActivity screen = CheckoutScreens.open(CouponActivity.class, "coupon");
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        type(screen, R.id.mEditTextCouponCode, "NOSUCHCODE");
        screen.findViewById(R.id.mTextViewActivate).performClick();
        MainLooper.until("the refusal", () -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.mEditTextCouponCode, "bumps20");
        screen.findViewById(R.id.mTextViewActivate).performClick();
        MainLooper.until("the new coupon", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("会员20元券"));
        screen.findViewById(R.id.mTextViewTabUsed).performClick();
        assertEquals(0, rows(list).size());

        // A code counts once per user.
        type(screen, R.id.mEditTextCouponCode, "BUMPS20");
        screen.findViewById(R.id.mTextViewActivate).performClick();
        MainLooper.until("the second refusal", () -> "您已激活过这个优惠码".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Q1 on an account with history: each tab shows its own coupons. */
    @Test
    public void tabsSplitTheCoupons() {
        CheckoutLogin.as("13800000001", "bumps123");
        CouponActivity screen = CheckoutScreens.open(CouponActivity.class, "coupon");
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        MainLooper.until("the coupons", () -> rows(list).size() > 0);
        List<String> unused = rows(list);
        screen.findViewById(R.id.mTextViewTabUsed).performClick();
        List<String> used = rows(list);
        screen.findViewById(R.id.mTextViewTabExpired).performClick();
        List<String> expired = rows(list);
        assertTrue(unused.toString(), unused.stream().anyMatch(r -> r.contains("满200减30")));
        assertEquals(1, used.size());
        assertTrue(expired.toString(), expired.size() == 1 && expired.get(0).contains("春节5元券"));
    }
}
