/*
 * Turns the result of a third-party login into session state. On success it marks the owning
 * UserSession logged in, starts a user refresh, tells the caller, then posts a LoginEvent on the
 * default EventBus. On failure it clears the flag and passes the Code on.
 */
package com.jalsania.bumpstobabes.user.session;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import de.greenrobot.event.EventBus;

class LoginResultHandler extends NetResultHandler<NetBean> {
    final UserSession owner;
    final UserSession.LoginCallback callback;

    LoginResultHandler(UserSession owner, UserSession.LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, NetBean obj, Object extra) {
        handleLoginSuccess(code, popup, obj, extra);
    }

    protected void handleLoginSuccess(Code code, Popup popup, NetBean parsedResult, Object extra) {
        // This must come before refreshUser, which fetches nothing unless isLoggedIn() is true.
        owner.loggedIn = true;
        owner.refreshUser();
        callback.onSuccess();
        EventBus.getDefault().post(new UserSession.LoginEvent());
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
        owner.loggedIn = false;
        callback.onFailure(code);
    }

}
