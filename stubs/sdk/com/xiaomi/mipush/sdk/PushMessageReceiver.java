/*
 * Stand-in for the MiPush receiver that MiMsgReceiver extends, under the obfuscated method names it overrides.
 * The stand-in push service delivers nothing, so none of these is called by it; each does nothing.
 * It is a BroadcastReceiver, as the manifest registers the app's subclass; it reads no broadcast.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A pass-through message arrived. */
    public void a(Context context, MiPushMessage message) {
    }

    /** The user clicked a notification message. */
    public void b(Context context, MiPushMessage message) {
    }

    /** A notification message arrived. */
    public void c(Context context, MiPushMessage message) {
    }

    /** A message arrived. */
    public void d(Context context, MiPushMessage message) {
    }

    /** The result of registering for push. */
    public void a(Context context, MiPushCommandMessage message) {
    }

    /** The result of another command. */
    public void b(Context context, MiPushCommandMessage message) {
    }
}
