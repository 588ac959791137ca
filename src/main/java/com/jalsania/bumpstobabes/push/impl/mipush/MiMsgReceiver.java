/*
 * Receives callbacks from the push SDK's message receiver; every override first calls the
 * superclass method and then logs the message. Only b(Context, MiPushMessage) does more: it wraps
 * the message in a PushPayload and hands it to PushManager as a notification click.
 */
package com.jalsania.bumpstobabes.push.impl.mipush;

import android.content.Context;
import android.util.Log;

import com.jalsania.bumpstobabes.push.PushManager;
import com.jalsania.bumpstobabes.push.PushPayload;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMsgReceiver extends PushMessageReceiver {
    private static final String LOG_TAG = "MiMsgReceiver";

    @Override
    public void a(Context context, MiPushMessage message) {
        super.a(context, message);
        Log.d(LOG_TAG, "onReceivePassThroughMessage.MiPushMessage=" + message);
    }

    @Override
    public void b(Context context, MiPushMessage message) {
        super.b(context, message);
        Log.d(LOG_TAG, "onNotificationMessageClicked.MiPushMessage=" + message);
        // getInstance creates and registers PushManager if that has not happened yet, so a click
        // can start the app's push setup in this process.
        PushManager.getInstance().dispatchEvent(context, PushManager.PushAction.NOTIFICATION_MESSAGE_CLICKED, new PushPayload(message));
    }

    @Override
    public void c(Context context, MiPushMessage message) {
        super.c(context, message);
        Log.d(LOG_TAG, "onNotificationMessageArrived.MiPushMessage=" + message);
    }

    @Override
    public void d(Context context, MiPushMessage message) {
        super.d(context, message);
        Log.d(LOG_TAG, "onReceiveMessage.MiPushMessage=" + message);
    }

    @Override
    public void a(Context context, MiPushCommandMessage message) {
        super.a(context, message);
        Log.d(LOG_TAG, "onReceiveRegisterResult.MiPushCommandMessage=" + message);
    }

    @Override
    public void b(Context context, MiPushCommandMessage message) {
        super.b(context, message);
        Log.d(LOG_TAG, "onCommandResult.MiPushCommandMessage=" + message);
    }

}
