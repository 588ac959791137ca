/*
 * Contract for starting one platform's sign-in from an Activity; PlatformLauncher creates
 * implementations by name.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;

import java.util.Map;

public interface PlatformHandler {
    /**
     * Implementations need a no-argument constructor, since PlatformLauncher creates them with
     * newInstance.
     */
    public void authorize(Activity activity, String platform, Map<String, String> extras);
}
