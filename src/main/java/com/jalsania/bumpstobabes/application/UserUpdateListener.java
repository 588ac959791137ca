/*
 * Keeps the analytics global parameter userId in step with the session. On each user update it is
 * set while a user is logged in and removed otherwise, so later events carry the id only for a
 * logged-in user.
 */
package com.jalsania.bumpstobabes.application;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * 用户状态跟踪者
 */
class UserUpdateListener implements UserSession.UserListener {

    final BumpsApplication application;

    UserUpdateListener(BumpsApplication application) {
        this.application = application;
    }

    @Override
    public void onUserUpdatedFail(Code code) {
    }

    @Override
    public void onUserUpdated(User user) {
        if (UserSession.getInstance().currentUser != null && UserSession.getInstance().isLoggedIn()) {
            // Concatenation with "" turns the id into text; for example, 42 becomes "42".
            Analytics.putGlobalParam("userId", "" + user.id);
        } else {
            Analytics.removeGlobalParam("userId");
        }
    }
}
