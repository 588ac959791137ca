package com.jalsania.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The installed package's version, sent with every request as verCode, verName and subCode.
 */
public final class AppInfo {

    /**
     * Manifest meta-data naming the build within one version (a patch or channel build); 0 when
     * absent.
     */
    static final String META_SUB_CODE = "SUB_CODE";

    private AppInfo() {
    }

    /**
     * 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * "" when the package can't be read, so request parameters never hold null.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getSubCode(Context context) {
        Bundle metaData = metaData(context);
        return metaData != null ? metaData.getInt(META_SUB_CODE, 0) : 0;
    }

    static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
