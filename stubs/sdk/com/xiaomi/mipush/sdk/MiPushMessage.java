/*
 * Stand-in for a MiPush message: its extras, of which PushPayload reads "link". The stand-in push service
 * delivers none.
 */
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {

    private final Map<String, String> extra = new HashMap<String, String>();

    public Map<String, String> getExtra() {
        return extra;
    }
}
