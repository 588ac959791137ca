/*
 * Receives the user fetched by UserSession.refreshUser, replaces the session's current user,
 * caches it and notifies listeners; on failure it forwards the Code to listeners.
 */
package com.jalsania.bumpstobabes.user.session;

import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.LoginManager;

class RefreshUserCallback implements LoginManager.GetUserCallback {
    final UserSession owner;

    RefreshUserCallback(UserSession owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(User result) {
        // The flag is cleared on both paths, or every later refreshUser call would be ignored.
        owner.refreshing = false;
        owner.currentUser = result;
        owner.saveUserCache();
        owner.notifyUserUpdated();
    }

    @Override
    public void onFailure(Code code) {
        owner.refreshing = false;
        owner.notifyUpdateFailed(code);
    }

}
