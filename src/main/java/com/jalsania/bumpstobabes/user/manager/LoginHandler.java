/*
 * Relays the outcome of the phone-and-password login sent by LoginManager.login. Success calls the
 * no-argument onSuccess, and failure forwards the Code unchanged.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class LoginHandler extends NetResultHandler<NetBean> {
    final LoginManager manager;
    final LoginManager.LoginCallback callback;

    LoginHandler(LoginManager manager, LoginManager.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, NetBean customData, Object extraData) {
        handleLoggedIn(code, popup, customData, extraData);
    }

    /**
     * Success passes nothing to the caller; the callback only learns that the login went through.
     */
    protected void handleLoggedIn(Code code, Popup popup, NetBean netBean, Object extraData) {
        callback.onSuccess();
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
