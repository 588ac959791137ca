package com.jalsania.utils;

import android.content.Context;

/**
 * Holds the application context for the libraries that have no context of their own to hand (device info,
 * network state, toasts, location). The application, or the first library that starts, hands it in once.
 */
public final class AppContext {

    private static Context sContext;

    private AppContext() {
    }

    /**
     * Keeps the application context of the one given, so that no activity is held.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
