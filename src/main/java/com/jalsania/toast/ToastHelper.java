/*
 * Shows toasts through one shared Toast, so a new call replaces the text and duration of the
 * previous toast instead of stacking another.
 */
package com.jalsania.toast;

import android.content.Context;
import android.widget.Toast;

import com.jalsania.utils.AppContext;

public class ToastHelper {

    private static Toast toast;

    public static void show(CharSequence seq, int duration) {
        show(AppContext.getContext(), seq, duration);
    }

    public static void show(Context context, CharSequence seq, int duration) {
        // The context is used only on the first call; later calls reuse that toast.
        if (toast == null) {
            toast = Toast.makeText(context, seq, duration);
        } else {
            toast.setText(seq);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
