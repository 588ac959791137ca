/*
 * Supplies a device UUID from memory, then from UserPreferences under "uuid"; failing both, it
 * starts a single "/uuid.json" request and returns null. The static lock, uuid and requesting
 * fields are shared with UuidResultCallback, which fills them in when the server answers and
 * announces the value with a UuidEvent.
 */
package com.jalsania.bumpstobabes.uuid;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;

public class UuidManager {


    /**
     * Posted on the default EventBus by UuidResultCallback after a new UUID is stored, for callers
     * that got null from getUuid.
     */
    public static class UuidEvent {
        public String uuid;

        public UuidEvent(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Guards uuid and requesting here and in UuidResultCallback, so the check-and-request in
     * getUuid cannot interleave with a result being stored.
     */
    static final Object lock = new Object();
    static String uuid = null;
    /**
     * 正在请求UUID
     */
    static Boolean requesting = false;

    public static String getUuid() {
        synchronized (lock) {

            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }

            String s = UserPreferences.getInstance().getString("uuid", null);
            if (!TextUtils.isEmpty(s)) {
                uuid = s;
                return s;
            }

            // While a request is pending, repeated calls return null without sending another.
            if (requesting) {
                return null;
            }
            // requesting is set before the request starts and the lock is still held, so a
            // concurrent caller sees the request as pending.
            requesting = true;
            requestUuid();
            return null;
        }
    }

    private static void requestUuid() {
        RequestClient.get("/uuid.json", new UuidResultCallback());
    }

}
