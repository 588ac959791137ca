package com.jalsania.common.utils;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels. The callers keep the results in static fields of
 * views, so the screen density comes from the system resources, which need no context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, 1 dp at 2.75 gives 3 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
