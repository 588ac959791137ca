package com.jalsania.logger.utils.prefrence;

/**
 * SharedPreferences键值表
 */
public class LogPreferencesKey {
}
