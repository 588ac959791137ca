/*
 * Relays the result of PasswordManager.verifyPhone. Success calls the no-argument onSuccess, and
 * failure passes the Code through unchanged.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class VerifyPhoneHandler extends NetResultHandler<NetBean> {
    final PasswordManager manager;
    final PasswordManager.VerifyPhoneCallback callback;

    VerifyPhoneHandler(PasswordManager manager, PasswordManager.VerifyPhoneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, NetBean customData, Object extraData) {
        handleVerified(code, popup, customData, extraData);
    }

    /**
     * The response bean is not passed on; the callback only learns that the phone check passed.
     */
    protected void handleVerified(Code code, Popup popup, NetBean netBean, Object extraData) {
        callback.onSuccess();
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
