/*
 * Compares the version field data.v in the locally available area JSON with the areaJson version
 * from ConfigManager, and downloads a new copy when the local one is older. The constructor
 * registers a listener, so every config change repeats the check.
 */
package com.jalsania.bumpstobabes.user.address.area;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.AreaVersion;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class AreaVersionChecker {

    private static AreaVersionChecker instance;

    private AreaVersionChecker() {
        ConfigManager.getInstance().addListener(new AreaVersionListener(this));
    }

    public static AreaVersionChecker getInstance() {
        if (instance == null) {
            instance = new AreaVersionChecker();
        }
        return instance;
    }

    public void checkVersion() {
        try {
            AreaJsonStore store = new AreaJsonStore();
            JSONObject obj = NBSJSONObjectInstrumentation.init(store.load());
            obj = obj.getJSONObject("data");
            long version = obj.getLong("v");
            AreaVersion localVersionObj = ConfigManager.getInstance().getObject("areaJson", AreaVersion.class, new AreaVersion());
            // Example: a local data.v of 3 and a config v of 5 trigger fetchRemote with the config
            // url; an equal or newer local version does nothing.
            if (version < localVersionObj.v) {
                store.fetchRemote(localVersionObj.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
