package com.jalsania.bumpstobabes.settlement;

import static com.jalsania.bumpstobabes.CheckoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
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
        UserSession.getInstance().logout();
    }

    /**
     * I1 from the cart: the cart's chosen line with the default address, shipping below the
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
    }
}
