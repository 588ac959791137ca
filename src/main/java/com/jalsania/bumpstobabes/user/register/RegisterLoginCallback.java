/*
 * Ends registration once signing in the new account finishes: onSuccess calls
 * finishRegister(true), and onFailure calls finishRegister(false) without reading the code.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * The sign-in of the account just made; either way registration ends.
 */
class RegisterLoginCallback implements UserSession.LoginCallback {

    final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finishRegister(true);
    }

    @Override
    public void onFailure(Code code) {
        activity.finishRegister(false);
    }
}
