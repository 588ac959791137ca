/*
 * Turns the user response for LoginManager.getUser into a User for the callback. If the caller
 * supplied an existing User, that object is updated from the response bean; otherwise a new User
 * is built from the bean. Failures pass the Code straight through.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.entity.net.user.UserBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class GetUserHandler extends NetResultHandler<UserBean> {
    final LoginManager manager;
    final User user;
    final LoginManager.GetUserCallback callback;

    GetUserHandler(LoginManager manager, User user, LoginManager.GetUserCallback callback) {
        this.manager = manager;
        this.user = user;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, UserBean customData, Object extraData) {
        handleUser(code, popup, customData, extraData);
    }

    protected void handleUser(Code code, Popup popup, UserBean userBean, Object extraData) {
        // user is whatever was passed to getUser. A null user selects userBean.toUser(); a
        // non-null user returns whatever updateFrom returns.
        User returnValue = user != null ? user.updateFrom(userBean) : userBean.toUser();

        callback.onSuccess(returnValue);
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
