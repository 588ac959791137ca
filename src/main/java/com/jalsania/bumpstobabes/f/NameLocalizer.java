/*
 * Returns the Chinese or English name of a LocalizedName, based on the language code that
 * LanguageManager has stored.
 */
package com.jalsania.bumpstobabes.f;

import java.util.Locale;

/**
 * 名称本地化解析组件
 */
public class NameLocalizer {
    /**
     * 获取本地化名称
     */
    public static String getLocalizedName(LocalizedName localizedName){
        String language = LanguageManager.getLanguage();
        // Only the exact code "zh" gives the Chinese name; "en", "fr" or "zh_CN" all return
        // getEnName.
        if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language)){
            return localizedName.getCnName();
        }
        return localizedName.getEnName();
    }
}
