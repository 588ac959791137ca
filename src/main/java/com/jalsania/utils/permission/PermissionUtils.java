package com.jalsania.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the libraries make before they read a system service.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Whether the app holds the given permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether there is a context to read the system from.
     */
    public static boolean isAvailable(Context context) {
        return context != null;
    }
}
