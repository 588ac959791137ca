package com.jalsania.bumpstobabes.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutOrders;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.pay.bank.BankChooseActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @After
    public void tearDown() {
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /** I5: a friend pays: the order goes to the QQ share, which is not there (the stand-in); nothing is sent. */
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

    /** I6: the bank card chooser's two tabs switch its pages. */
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
