/*
 * Handles the outcome of a phone login started by UserSession.login. It keeps the phone number so
 * that, on success, it can be stored on the current user and saved as the remembered username.
 */
package com.jalsania.bumpstobabes.user.session;

import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.LoginManager;
import de.greenrobot.event.EventBus;

class PhoneLoginHandler implements LoginManager.LoginCallback {
    final UserSession owner;
    final String phone;
    final UserSession.LoginCallback callback;

    PhoneLoginHandler(UserSession owner, String phone, UserSession.LoginCallback callback) {
        this.owner = owner;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        owner.currentUser.phone = phone;
        // This is set before refreshUser so that refreshUser's isLoggedIn() check passes.
        owner.loggedIn = true;
        owner.refreshUser();
        callback.onSuccess();
        EventBus.getDefault().post(new UserSession.LoginEvent());
        // This saves the phone assigned at the top of this method.
        owner.saveUsername(owner.currentUser.phone);
    }

    @Override
    public void onFailure(Code code) {
        owner.loggedIn = false;
        callback.onFailure(code);
    }

}
