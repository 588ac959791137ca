/*
 * Stand-in for the QR-capture module's camera manager. There is no camera here, so there is nothing to set up.
 */
package com.zxing.camera;

import android.content.Context;

public final class CameraManager {

    private CameraManager() {
    }

    public static void init(Context context) {
    }
}
