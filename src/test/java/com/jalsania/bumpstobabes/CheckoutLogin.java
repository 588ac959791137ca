package com.jalsania.bumpstobabes;

import com.jalsania.android.cache.utils.MD5Utils;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * Signs a test account in through the app's own login, as the checkout screens need a session:
 * 13800000001 (two addresses, a real name, coupons) or 13800000002 (nothing yet).
 */
public final class CheckoutLogin {

    private CheckoutLogin() {
    }

    public static void as(String phone, String password) {
        Done done = new Done();
        UserSession.getInstance().login(phone, MD5Utils.MD5Encode(password), null, done);
        MainLooper.until("the login of " + phone, () -> done.finished);
    }

    private static final class Done implements UserSession.LoginCallback {
        boolean finished;

        @Override
        public void onSuccess() {
            finished = true;
        }

        @Override
        public void onFailure(Code code) {
            throw new AssertionError("login failed: " + code.getCode());
        }
    }
}
