package com.jalsania.bumpstobabes.pay;

import static com.jalsania.bumpstobabes.CheckoutScreens.rows;
import static com.jalsania.bumpstobabes.CheckoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutOrders;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.HostAppRequests;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.pay.bank.BankChooseActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @After
    public void tearDown() {
        CheckoutScreens.closeAll();
        PayTask.answer = PayTask.UNPAID;
        UserSession.getInstance().logout();
    }

    /** The order's platforms from the server; the one paid with is remembered for the next order. */
    @Test
    public void chooseAPayMethodAndRememberIt() {
        CheckoutLogin.as("13800000001", "bumps123");
        OrderStore.Order order = CheckoutOrders.unpaid("13800000001", 10061, 3900, 3);
        PaymentChoiceActivity_ choice = CheckoutScreens.open(PaymentChoiceActivity_.class, "payment_choice",
                "orderId", order.id, "money", "117.00", "trade", "1");
        RecyclerView platforms = choice.findViewById(R.id.mRecyclerView);
        MainLooper.until("the platforms", () -> rows(platforms).size() == 3);
        assertEquals("Pay ¥117.00", text(choice, R.id.mTextViewPay));
        platforms.getChildAt(1).performClick();
        choice.findViewById(R.id.mTextViewPay).performClick();
        Intent pay = shadowOf(choice).getNextStartedActivity();
        assertEquals("Weixin", pay.getStringExtra("channel"));

        PaymentChoiceActivity_ next = CheckoutScreens.open(PaymentChoiceActivity_.class, "payment_choice",
                "orderId", order.id, "money", "117.00", "trade", "1");
        RecyclerView again = next.findViewById(R.id.mRecyclerView);
        MainLooper.until("the platforms again", () -> rows(again).size() == 3);
        next.findViewById(R.id.mTextViewPay).performClick();
        assertEquals("Weixin", shadowOf(next).getNextStartedActivity().getStringExtra("channel"));
    }

    /** Alipay's stand-in answers unpaid: the fail page says so and the order stays unpaid. */
    @Test
    public void payingUnpaidShowsTheFailPage() {
        CheckoutLogin.as("13800000001", "bumps123");
        OrderStore.Order order = CheckoutOrders.unpaid("13800000001", 10061, 3900, 1);
        PayResultActivity_ result = CheckoutScreens.open(PayResultActivity_.class, "pay_result",
                "orderId", order.id, "money", "39.00", "channel", "Alipay", "trade", "1");
        MainLooper.until("the fail page", () -> result.findViewById(R.id.mTextViewContinuePay) != null);
        assertEquals(OrderStore.State.UNPAID, order.state);
    }

    /**
     * With the stand-in set paid by this test and the shop told (as Alipay's notify would),
     * the result is asked of the shop and the success page shows the order and what to buy again.
     */
    @Test
    public void payingShowsTheSuccessPage() {
        CheckoutLogin.as("13800000001", "bumps123");
        OrderStore.Order order = CheckoutOrders.unpaid("13800000001", 10061, 3900, 2);
        long asked = HostAppRequests.count("GET /a/pay/buy.json");
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        PayResultActivity_ result = CheckoutScreens.open(PayResultActivity_.class, "pay_result",
                "orderId", order.id, "money", "78.00", "channel", "Alipay", "trade", "1");
        MainLooper.until("the pay parameters asked", () -> HostAppRequests.count("GET /a/pay/buy.json") > asked);
        order.pay("Alipay", System.currentTimeMillis());
        // The shop may have been asked before it heard of the payment; the app asks again after
        // its retry interval, which the looper's clock is moved on for.
        MainLooper.until("the success page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return result.findViewById(R.id.mTextViewOrderNumber) != null;
        });
        assertTrue(text(result, R.id.mTextViewOrderNumber).contains(order.id));
        RecyclerView page = result.findViewById(R.id.mRecyclerView);
        MainLooper.until("what to buy again", () -> rows(page).stream().anyMatch(r -> r.contains("Buy again")));
        assertTrue(rows(page).toString(), rows(page).size() > 2);
    }

    /** A friend pays: the order goes to the QQ share, which is not there (the stand-in); nothing is sent. */
    @Test
    public void askAFriendToPay() {
        CheckoutLogin.as("13800000001", "bumps123");
        OrderStore.Order order = CheckoutOrders.unpaid("13800000001", 10061, 3900, 1);
        PaymentChoiceActivity_ choice = CheckoutScreens.open(PaymentChoiceActivity_.class, "payment_choice",
                "orderId", order.id, "money", "39.00", "trade", "1");
        choice.findViewById(R.id.mTextViewOtherPay).performClick();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.mOtherPayView).getVisibility());
        choice.findViewById(R.id.layout_platform_qq).performClick();
        assertEquals("QQ is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderStore.State.UNPAID, order.state);
    }

    /** The bank card chooser's two tabs switch its pages. */
    @Test
    public void chooseBankCardKind() {
        CheckoutLogin.as("13800000001", "bumps123");
        BankChooseActivity_ chooser = CheckoutScreens.open(BankChooseActivity_.class, "bank_choose");
        chooser.findViewById(R.id.mTextViewDepositCard).performClick();
        assertTrue(chooser.findViewById(R.id.mTextViewDepositCard).isSelected());
        chooser.findViewById(R.id.mTextViewCreditCard).performClick();
        assertTrue(chooser.findViewById(R.id.mTextViewCreditCard).isSelected());
    }
}
