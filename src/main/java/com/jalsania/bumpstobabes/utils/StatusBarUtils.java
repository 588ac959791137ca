package com.jalsania.bumpstobabes.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The height of the system status bar, for screens that draw under it.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The system's status_bar_height in pixels, or 0 when the system does not name one. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
