/*
 * Process-wide holder of the current config object, read by key as strings, parsed objects or
 * lists. It loads the cached config once at creation and refetches whenever a
 * BaseActivity.ResumeEvent arrives on EventBus. A successful fetch passes through
 * ConfigFetchCallback and ConfigManagerCallback, which swaps in the new object and calls every
 * registered listener.
 */
package com.jalsania.bumpstobabes.config;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ConfigManager {

    public interface ConfigChangeListener {
        void onConfigChange();
    }

    private static ConfigManager instance;
    private List<ConfigChangeListener> listeners = new ArrayList<>();

    private ConfigLoader.Callback loadCallback = new ConfigManagerCallback(this);
    private ConfigLoader loader = new ConfigLoader(BumpsApplication.getInstance());
    /**
     * Package-private so that ConfigManagerCallback can replace it wholesale after a fetch.
     */
    JSONObject config;

    private ConfigManager() {
        config = loader.getConfig();
        Log.d("ConfigManager", "mConfig: " + config.toJSONString());
        EventBus.getDefault().register(this);
    }

    public static ConfigManager getInstance() {
        // Created on the first call; the constructor reads the cache and registers with EventBus.
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void reload() {
        loader.fetch(loadCallback);
    }

    public String getString(String key, String defaultValue) {
        // Uses containsKey rather than a null check, so a key present with a null value returns
        // null instead of the default.
        return config.containsKey(key) ? config.getString(key) : defaultValue;
    }

    public <T> T getObject(String key, Class<T> clazz, T defaultValue) {
        String strObj = config.getString(key);
        // A missing or empty value gives the default; otherwise the value's string form is parsed
        // as JSON into clazz.
        return !TextUtils.isEmpty(strObj) ? JSON.parseObject(strObj, clazz) : defaultValue;
    }

    public <T> List<T> getList(String key, Class<T> clazz) {
        String strObj = config.getString(key);
        // A missing key yields a new empty list rather than null.
        return !TextUtils.isEmpty(strObj) ? JSON.parseArray(strObj, clazz) : new ArrayList<T>();
    }

    public void addListener(ConfigChangeListener listener) {
        // Duplicates by equals are skipped, so each listener is called once per change; nothing
        // here removes listeners.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyListeners() {
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChange();
        }
    }

    /**
     * EventBus calls this on each activation resume, so the config is refreshed whenever the app
     * returns to the front.
     */
    public void onEvent(BaseActivity.ResumeEvent event) {
        reload();
    }
}
