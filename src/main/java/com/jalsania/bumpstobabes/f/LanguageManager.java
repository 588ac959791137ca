/*
 * Keeps the app's chosen UI language as a language code in private SharedPreferences and applies
 * it to a Context's Resources. When the class loads, the static block builds the code-to-Locale
 * map and, if nothing is stored yet, saves the device locale's language code. toggleLanguage flips
 * between English and Chinese, saves the choice and then applies it. applyCurrentLanguage
 * re-applies the saved code to another context.
 */
package com.jalsania.bumpstobabes.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jalsania.bumpstobabes.application.BumpsApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 应用语言管理
 */
public class LanguageManager {
    /**
     * Created at class load through BumpsApplication.getInstance(), so the application instance
     * must exist before any member of this class is used.
     */
    private static final SharedPreferences preferences = BumpsApplication.getInstance().getSharedPreferences("AppLanguageManager", Context.MODE_PRIVATE);
    /**
     * Keys are bare language codes ("zh", "en"); applyLanguage looks the stored code up here.
     */
    private static final Map<String, Locale> languageMap = new HashMap<>(2);

    static {
        languageMap.put(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE);
        languageMap.put(Locale.ENGLISH.getLanguage(), Locale.ENGLISH);
        // A device language outside the map, such as "fr", is stored as-is; applyLanguage shows it
        // as Chinese, and the first toggle switches to English.
        if (TextUtils.isEmpty(preferences.getString("language", null))) {
            saveLanguage(BumpsApplication.getInstance().getResources().getConfiguration().locale.getLanguage());
        }
    }

    private static void saveLanguage(String language) {
        // commit writes synchronously, so the new value is readable before applyLanguage runs.
        preferences.edit().putString("language", language).commit();
    }

    private static void applyLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Locale locale = languageMap.get(language);
        // An unknown or null code falls back to Chinese, e.g. "fr" maps to SIMPLIFIED_CHINESE.
        configuration.locale = locale == null ? Locale.SIMPLIFIED_CHINESE : locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * 获取用户选择的语言
     */
    public static String getLanguage() {
        // The fallback is the full tag "zh_CN", not the "zh" key in languageMap; applyLanguage
        // still maps it to Chinese.
        return preferences.getString("language", Locale.SIMPLIFIED_CHINESE.toString());
    }

    /**
     * 切换语言并保存
     */
    public static void toggleLanguage(Context context) {
        String language;
        // Only an exact "en" switches to Chinese; any other stored value (shown as Chinese)
        // switches to English.
        if (!getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            language = Locale.ENGLISH.getLanguage();
        } else {
            language = Locale.SIMPLIFIED_CHINESE.getLanguage();
        }
        // Saving first keeps getLanguage in step with what is applied next.
        saveLanguage(language);
        applyLanguage(context, language);
    }

    /**
     * 应用当前语言
     */
    public static void applyCurrentLanguage(Context context) {
        applyLanguage(context,getLanguage());
    }
}
