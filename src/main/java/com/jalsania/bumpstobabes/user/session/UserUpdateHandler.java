/*
 * Applies a profile update once the server accepts it. The merged user from UserSession.updateUser
 * is copied onto currentUser and cached, and the caller is told before listeners are notified. On
 * failure only the caller hears of it, and session state is unchanged.
 */
package com.jalsania.bumpstobabes.user.session;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.user.manager.LoginManager;

class UserUpdateHandler implements LoginManager.UpdateUserCallback {
    final UserSession owner;
    final User user;
    final UserSession.UpdateUserCallback callback;

    UserUpdateHandler(UserSession owner, User user, UserSession.UpdateUserCallback callback) {
        this.owner = owner;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onSuccess(User result) {
        owner.currentUser.updateFrom(user);
        owner.saveUserCache();
        callback.onSuccess();
        owner.notifyUserUpdated();
    }

    @Override
    public void onFailure(NetResult result) {
        callback.onFailure(result);
    }

}
