/*
 * Stand-in for the usage-statistics SDK that com.jalsania.analytics.umeng.UmengAnalyticsTracker wraps.
 * There is no statistics service here: calls are accepted and nothing is sent.
 */
package com.stats.agent;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class StatsAgent {

    private StatsAgent() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setActivityTracking(boolean tracking) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
