/*
 * Receives a freshly fetched config, replaces the manager's whole config object with it, and then
 * notifies the manager's listeners.
 */
package com.jalsania.bumpstobabes.config;

import com.alibaba.fastjson.JSONObject;

class ConfigManagerCallback implements ConfigLoader.Callback {

    final ConfigManager manager;

    ConfigManagerCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigLoaded(JSONObject config) {
        manager.config = config;
        manager.notifyListeners();
    }
}
