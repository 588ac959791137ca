/*
 * Completes LoginManager.updateUser on the SimpleNetHandler path, which reports NetResult and
 * BTMsg instead of Code and Popup. Success hands back the User object the caller sent, not data
 * from the response. Errors hand the NetResult to the callback.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/**
 * @file: UpdateUserHandler.java
 */
class UpdateUserHandler extends SimpleNetHandler<NetBean> {
    final LoginManager manager;
    final LoginManager.UpdateUserCallback callback;
    final User user;

    UpdateUserHandler(LoginManager manager, LoginManager.UpdateUserCallback callback, User user) {
        this.manager = manager;
        this.callback = callback;
        this.user = user;
    }

    @Override public void onResultSuccess(NetResult netResult, BTMsg message, NetBean customData, Object extraData) {
        // Because the sent User is returned, the caller sees its own edits as the confirmed state.
        callback.onSuccess(user);
    }

    @Override public void onResultError(NetResult netResult, BTMsg message, Object extraData) {
        callback.onFailure(netResult);
    }
}
