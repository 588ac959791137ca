/*
 * Wraps a push message and exposes the link stored in its extras map.
 */
package com.jalsania.bumpstobabes.push;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class PushPayload {
    private MiPushMessage message;

    public PushPayload(MiPushMessage message) {
        this.message = message;
    }

    public String getLink() {
        if (message == null) {
            return null;
        } else {
            // Returns null for a null message or when the extras hold no link entry.
            return (String)message.getExtra().get("link");
        }
    }
}
