/*
 * Lazily created singleton around the SharedPreferences file named userData, opened in mode 0
 * (MODE_PRIVATE) through the application instance. init creates one editor that every put reuses,
 * and each put commits at once and returns commit's success flag.
 */
package com.jalsania.bumpstobabes.utils.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;

/**
 * @用途 SharedPreferences读写工具，提供基本功能支持
 */

public class UserPreferences {
    private SharedPreferences preferences;
    private static UserPreferences instance = null;
    private SharedPreferences.Editor editor;
    private Context context;

    private UserPreferences() {
        init("userData");
    }

    /**
     * Created on the first call, so BumpsApplication.getInstance must already return a context by
     * then.
     */
    public static UserPreferences getInstance() {
        if (UserPreferences.instance == null) {
            UserPreferences.instance = new UserPreferences();
        }
        return UserPreferences.instance;
    }

    private void init(String configName) {
        context = BumpsApplication.getInstance();
        preferences = context.getSharedPreferences(configName, 0);
        editor = preferences.edit();
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return preferences.getBoolean(key, defaultBoolean);
    }

    public String getString(String key, String defaultString) {
        return preferences.getString(key, defaultString);
    }

    /**
     * commit writes synchronously and returns false if saving to storage fails.
     */
    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

}
