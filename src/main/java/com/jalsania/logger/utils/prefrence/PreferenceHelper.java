/*
 * Lazily creates one process-wide wrapper around a private SharedPreferences file and offers typed
 * get and put calls on it. The first context passed to getInstance opens the file; later calls
 * return the same instance and ignore their context.
 */
package com.jalsania.logger.utils.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具
 */
public class PreferenceHelper {

    private static PreferenceHelper instance = null;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * 不公开
     */
    private PreferenceHelper(Context context) {
        initPreferences(context, "");
    }

    private void initPreferences(Context context, String tag) {
        preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获取实例
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean des) {
        return preferences.getBoolean(key, des);
    }

    public String getString(String key, String des) {
        return preferences.getString(key, des);
    }

    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded; the single editor
        // is reused for every put.
        return editor.commit();
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }
}
