/*
 * Saves in its own SharedPreferences file whether the new-user guide has been shown.
 * shouldShowGuide stays true until setGuideShown(true) is committed under the key from
 * getGuideKey.
 */
package com.jalsania.bumpstobabes.feature;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;

/**
 * 新手指引
 **/

public class FeatureGuide {
    /**
     * Loaded when the class loads, so BumpsApplication must already be set up.
     */
    private static SharedPreferences preferences = BumpsApplication.getInstance().getSharedPreferences("FEATURE_GUIDE", Context.MODE_PRIVATE);

    /**
     * Changing the value returned by getGuideKey makes every install treat the guide as unseen
     * again.
     */
    public static boolean shouldShowGuide() {
        //判断是否显示新手指引页面
        return !preferences.getBoolean(getGuideKey(),false);
    }

    public static void setGuideShown(boolean shown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getGuideKey(), shown);
        // commit writes synchronously, so a later shouldShowGuide sees the value at once.
        editor.commit();
    }

    /**
     * 获取新手指引key
     */
    public static String getGuideKey() {
         //新手指引key
        return String.valueOf(3);
    }
}
