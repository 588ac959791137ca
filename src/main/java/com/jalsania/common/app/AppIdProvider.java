package com.jalsania.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/**
 * Who the installed app is: its app id (sent as appId and used as a push topic), its name for the
 * user agent, the channel it was packaged for and its version. The id and channel come from the
 * manifest meta-data APP_ID and CHANNEL, so one code base can ship as several apps and channels.
 */
public final class AppIdProvider {

    static final String META_APP_ID = "APP_ID";
    static final String META_CHANNEL = "CHANNEL";

    /**
     * The id of the main app, used when the manifest names none. Every app also subscribes to it
     * for pushes meant for all of them.
     */
    private static final int DEFAULT_APP_ID = 1;

    /**
     * The channel of a package built without one; ChannelUtils uses the same fallback.
     */
    private static final String DEFAULT_CHANNEL = "pc";

    private AppIdProvider() {
    }

    public static int getDefaultAppId() {
        return DEFAULT_APP_ID;
    }

    /**
     * Meta-data written as a number is read back as a number, so both forms are accepted.
     */
    public static String getAppId(Context context) {
        Bundle metaData = AppInfo.metaData(context);
        Object appId = metaData != null ? metaData.get(META_APP_ID) : null;
        return appId != null ? String.valueOf(appId) : String.valueOf(DEFAULT_APP_ID);
    }

    /**
     * Never null: ChannelUtils compares it with "update" right away.
     */
    public static String getChannel(Context context) {
        Bundle metaData = AppInfo.metaData(context);
        Object channel = metaData != null ? metaData.get(META_CHANNEL) : null;
        return channel != null ? String.valueOf(channel) : DEFAULT_CHANNEL;
    }

    /**
     * The application's label, e.g. "Bumps to Babes".
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static int getVersionCode(Context context) {
        return AppInfo.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppInfo.getVersionName(context);
    }
}
