/*
 * Runnable that opens the link carried by a clicked push notification through the app's URL
 * router.
 */
package com.jalsania.bumpstobabes.push;

import android.content.Context;
import android.content.Intent;

import com.jalsania.bumpstobabes.router.BTRouter;

class NotificationClickTask implements Runnable {
    final Context context;
    final PushPayload payload;
    final PushManager manager;

    NotificationClickTask(PushManager pushManager, Context context, PushPayload payload) {
        this.manager = pushManager;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The new-task flag is passed because the context comes from the push receiver, not from
        // an Activity.
        BTRouter.startActionWithBumpsUrl(context, payload.getLink(), Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
