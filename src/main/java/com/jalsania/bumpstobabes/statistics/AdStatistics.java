package com.jalsania.bumpstobabes.statistics;

import android.content.Context;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Operating;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts what the user is shown and taps on operating (ad) places and item entries. Each event goes
 * to the analytics trackers with the operating content's id and alias and the place's spm, the
 * same values the content's action carries as refParams and extraParams.
 */
public final class AdStatistics {

    private AdStatistics() {
    }

    /**
     * content and spm may be null; their keys are then left out.
     */
    public static void trackClick(Context context, String eventId, Operating.OperatingContent content,
                                  ChannelTag spm) {
        Map<String, String> params = new HashMap<>();
        if (content != null) {
            params.put("id", String.valueOf(content.id));
            params.put("alias", content.aliasName);
        }
        if (spm != null) {
            params.put("spm", spm.toString());
        }
        Analytics.onEventWithParams(context, eventId, params);
    }
}
