/*
 * Receives the response to LoginManager.logout. Both the success and failure methods have empty
 * bodies, so the reply changes no state and reaches no caller.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class LogoutHandler extends NetResultHandler<NetBean> {
    final LoginManager manager;

    LogoutHandler(LoginManager manager) {
        this.manager = manager;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, NetBean customData, Object extraData) {
        handleLogout(code, popup, customData, extraData);
    }

    protected void handleLogout(Code code, Popup popup, NetBean netBean, Object extraData) {}

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {}
}
