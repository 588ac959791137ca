/*
 * Opens the login route; it is posted as the delayed step after an authentication failure. With no
 * current activity it starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK to
 * launch an activity.
 */
package com.jalsania.bumpstobabes.new_net;

import android.content.Intent;

import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.router.BTRouter;

class LoginRedirectTask implements Runnable {

    final NetResultHandler handler;

    LoginRedirectTask(NetResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity != null) {
            BTRouter.startAction(activity, "login");
        } else {
            BTRouter.startAction(BumpsApplication.getInstance(), Intent.FLAG_ACTIVITY_NEW_TASK, "login", new String[0]);
        }
    }
}
