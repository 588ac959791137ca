/*
 * Completes the registration started by RegisterManager.register. On success it writes the
 * registered phone number onto the current user held by UserSession before calling onSuccess, so
 * the session is updated by the time the callback runs. Failure only forwards the Code.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.user.session.UserSession;

class RegisterHandler extends NetResultHandler<Object> {
    final RegisterManager manager;
    final String phone;
    final RegisterManager.RegisterCallback callback;

    RegisterHandler(RegisterManager manager, String phone, RegisterManager.RegisterCallback callback) {
        this.manager = manager;
        this.phone = phone;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, Object customData, Object extraData) {
        // UserSession's currentUser must be non-null here, because its phone field is set
        // directly.
        UserSession.getInstance().currentUser.phone = phone;
        callback.onSuccess();
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
