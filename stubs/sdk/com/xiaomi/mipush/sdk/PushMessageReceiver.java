/*
 * Stand-in for the MiPush receiver that MiMsgReceiver extends, under the obfuscated method names it overrides.
 * The stand-in push service delivers nothing, so none of these is called by it; each does nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public abstract class PushMessageReceiver {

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
