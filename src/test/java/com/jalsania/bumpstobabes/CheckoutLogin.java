package com.jalsania.bumpstobabes;

import static org.junit.Assert.assertTrue;

import com.jalsania.bumpstobabes.user.Screens;

/**
 * Signs a test account in through the app's own login, as the checkout screens need a session:
 * 13800000001 (two addresses, a real name, coupons) or 13800000002 (nothing yet).
 */
public final class CheckoutLogin {

    private CheckoutLogin() {
    }

    public static void as(String phone, String password) {
        assertTrue("the login of " + phone, Screens.login(phone, password));
    }
}
