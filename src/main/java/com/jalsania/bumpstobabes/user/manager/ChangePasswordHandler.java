/*
 * Relays the result of the change-password request sent by PasswordManager.changePassword. Success
 * calls the callback's no-argument onSuccess, and failure passes the Code through unchanged.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * @file: ChangePasswordHandler.java
 */
class ChangePasswordHandler extends NetResultHandler<NetBean> {
    final PasswordManager manager;
    final PasswordManager.ChangePasswordCallback callback;

    ChangePasswordHandler(PasswordManager manager, PasswordManager.ChangePasswordCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, NetBean customData, Object extraData) {
        handleChanged(code, popup, customData, extraData);
    }

    /**
     * Success carries no data to the caller; the callback only learns that the change went
     * through.
     */
    protected void handleChanged(Code code, Popup popup, NetBean netBean1, Object extraData) {
        callback.onSuccess();
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
