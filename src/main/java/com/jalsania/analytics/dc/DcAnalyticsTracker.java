/*
 * Forwards only events to DcTracker. The activity and page callbacks are empty, so this tracker
 * records no page or lifecycle data.
 */
package com.jalsania.analytics.dc;

import android.app.Activity;
import android.content.Context;

import com.jalsania.analytics.AnalyticsTracker;
import com.jalletra.stats.DcTracker;

import java.util.Map;

public class DcAnalyticsTracker extends AnalyticsTracker {

    public DcAnalyticsTracker() {
    }


    @Override
    public void onActivityResume(Activity activity, boolean autoSeam, String pageName) {
    }

    @Override
    public void onActivityPause(Activity activity, boolean autoSeam, String pageName) {
    }

    @Override
    public void onPageStart(Context context, String pageName) {
    }

    @Override
    public void onPageEnd(Context context, String pageName) {
    }

    @Override
    public void onEvent(Context context, String eventId) {
        // A plain event is sent with a null parameter map.
        DcTracker.trackEvent(eventId, null);
    }

    @Override
    public void onEventWithParams(Context context, String eventId, Map<String, String> extraInfo) {
        // Receives the merged, blank-filled map built by Analytics.onEventWithParams.
        DcTracker.trackEvent(eventId, extraInfo);
    }
}
