/*
 * Stand-in for the usage-statistics SDK's configuration (see StatsAgent): there is no service to configure.
 */
package com.stats.agent;

import android.content.Context;

public final class StatsConfig {

    private StatsConfig() {
    }

    public static void setAppKey(Context context, String key) {
    }

    public static void setChannel(String channelName) {
    }
}
