/*
 * Loads drawable resources through the call each Android version offers: from Lollipop on, the
 * two-argument form with a null theme, and before that the older one-argument form.
 */
package com.jalsania.bumpstobabes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.jalsania.bumpstobabes.application.BumpsApplication;

public class DrawableUtils {

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static Drawable getDrawable(Context context, int id) {
	    final int version = Build.VERSION.SDK_INT;
	    if (version >= Build.VERSION_CODES.LOLLIPOP) {
	        return context.getResources().getDrawable(id, null);
	    } else {
	        return context.getResources().getDrawable(id);
	    }
	}

    /**
     * Uses the application as context, for callers that have none.
     */
    public static Drawable getDrawable(int resId) {
        return getDrawable(BumpsApplication.getInstance(), resId);
    }
}
