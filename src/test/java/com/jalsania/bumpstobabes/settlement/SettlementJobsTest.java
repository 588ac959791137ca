package com.jalsania.bumpstobabes.settlement;

import static com.jalsania.bumpstobabes.CheckoutScreens.rows;
import static com.jalsania.bumpstobabes.CheckoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.coupon.select.CouponSelectActivity;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.CartStore;
import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {

    @After
    public void logOut() {
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /**
     * From the cart: the cart's chosen line with the default address, shipping below the
     * free-shipping amount, the total; submit stores the order unpaid, the cart loses the line,
     * and pay choice opens.
     */
    @Test
    public void settleTheCartsLineAndSubmit() {
        CheckoutLogin.as("13800000001", "bumps123");
        CartStore.Cart cart = HostApplication.server().carts().account("13800000001");
        cart.clear();
        cart.add("sku_10061", 2);
        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement",
                "itemInfo", "[{\"cartSubParams\":\"sku_10061\",\"num\":2,\"selected\":true}]", "type", "0");
        MainLooper.until("the settlement", () -> text(page, R.id.mTextViewTotal).contains("88"));
        assertEquals("To: 李晓", text(page, R.id.mTextViewAddressName));
        assertTrue(text(page, R.id.mTextFreight), text(page, R.id.mTextFreight).contains("10"));

        page.findViewById(R.id.mTextViewGoPayOff).performClick();
        MainLooper.until("the order", page::isFinishing);
        List<OrderStore.Order> orders = HostApplication.server().orders().of("13800000001", OrderStore.State.UNPAID);
        OrderStore.Order order = orders.get(0);
        assertEquals(8800, order.finalAmount());
        assertEquals(501, order.consignee.addressId);
        assertNull(cart.line("sku_10061"));
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(order.id, pay.getStringExtra("orderId"));
        assertEquals("88.00", pay.getStringExtra("money"));
    }

    /**
     * Priced as the cart prices it: three bonded pieces of the pick-3 offer come ¥23.00 off and
     * pay tax on the rest (¥167.85 and the freight); a Hong Kong parcel's tax, within the
     * deduction, is shown struck through and left out of the total, with the cart's tax tip.
     */
    @Test
    public void discountsAndTaxAsTheCartHasThem() {
        CheckoutLogin.as("13800000001", "bumps123");
        SettlementActivity_ bonded = CheckoutScreens.open(SettlementActivity_.class, "settlement", "itemInfo",
                "[{\"cartSubParams\":\"sku_10051\",\"num\":1,\"selected\":true},{\"cartSubParams\":\"sku_10071\",\"num\":1,\"selected\":true},"
                        + "{\"cartSubParams\":\"sku_10291\",\"num\":1,\"selected\":true}]", "type", "0");
        MainLooper.until("the settlement", () -> text(bonded, R.id.mTextViewTotal).contains("177.85"));
        assertEquals("-¥23.00", text(bonded, R.id.mTextDiscount));
        assertEquals("+¥17.85", text(bonded, R.id.mTextTax));

        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement",
                "itemInfo", "[{\"cartSubParams\":\"sku_10011\",\"num\":1,\"selected\":true}]", "type", "0");
        MainLooper.until("the settlement", () -> text(page, R.id.mTextViewTotal).contains("258.00"));
        assertEquals("+¥25.80", text(page, R.id.mTextTax));
        Spanned tax = (Spanned) ((TextView) page.findViewById(R.id.mTextTax)).getText();
        assertEquals(1, tax.getSpans(0, tax.length(), StrikethroughSpan.class).length);
        assertEquals("税费50元以内免征", text(page, R.id.mTextTaxTip));
    }

    /** Lines none of which is chosen make no order, so the page offers to try again. */
    @Test
    public void noChosenLineShowsTheErrorView() {
        CheckoutLogin.as("13800000001", "bumps123");
        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement",
                "itemInfo", "[{\"cartSubParams\":\"sku_10061\",\"num\":1,\"selected\":false}]", "type", "0");
        MainLooper.until("the error view", () -> page.mViewNetError.getVisibility() == View.VISIBLE);
    }

    /** A coupon chosen for the order on the coupon screen comes back and the total drops by it. */
    @Test
    public void pickACouponAndTheTotalChanges() {
        CheckoutLogin.as("13800000001", "bumps123");
        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement",
                "itemInfo", "[{\"cartSubParams\":\"sku_10061\",\"num\":3,\"selected\":true}]", "type", "0");
        MainLooper.until("the settlement", () -> text(page, R.id.mTextViewTotal).contains("117"));
        page.findViewById(R.id.mTextViewCoupon).performClick();
        Intent select = shadowOf(page).getNextStartedActivityForResult().intent;
        CouponSelectActivity coupons = CheckoutScreens.next(select, CouponSelectActivity.class);
        RecyclerView list = coupons.findViewById(R.id.mRecyclerView);
        MainLooper.until("the usable coupons", () -> rows(list).stream().anyMatch(r -> r.contains("新人10元券")));
        // The order of 117 does not reach the 200 of the other coupon, which says why.
        assertTrue(rows(list).toString(), rows(list).stream().anyMatch(r -> r.contains("满200减30") && r.contains("Not for this order")));
        int row = 0;
        while (!rows(list).get(row).contains("新人10元券")) {
            row++;
        }
        list.getChildAt(row).performClick();
        coupons.findViewById(R.id.mTextViewConfirm).performClick();
        shadowOf(page).receiveResult(select, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        MainLooper.until("the total with the coupon", () -> text(page, R.id.mTextViewTotal).contains("107"));
    }
}
