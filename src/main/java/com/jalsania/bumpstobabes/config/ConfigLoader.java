/*
 * Keeps the app config as JSON text in an 8 MB disc cache under the key "Config", seeded from a
 * bundled asset. At construction, a version number in shared preferences decides whether the
 * cached copy is kept. fetch requests a fresh copy from the server, and ConfigFetchCallback saves
 * the version once that succeeds.
 */
package com.jalsania.bumpstobabes.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.android.cache.ICacheAware;
import com.jalsania.android.networking.cache.NetTotalSizeLimitedDiscCacheImp;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.net.ConfigBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.utils.AssetTextReader;

public class ConfigLoader {

    private ICacheAware<String, String> cache;
    private SharedPreferences prefs = BumpsApplication.getInstance()
            .getSharedPreferences("config_ver", Context.MODE_PRIVATE);

    public ConfigLoader(Context context) {
        initCache(context);
    }

    private void initCache(Context context) {
        final String KEY = "Config";
        cache = new NetTotalSizeLimitedDiscCacheImp(context.getCacheDir(),
                8 * 1024 * 1024);
        String config = cache.get(KEY);
        int currentVersion = prefs.getInt("config_ver_code", 0);
        // For example, a fresh install reads 0, which is below 60, so the bundled file is written;
        // once a fetch has saved 60, later starts keep the cached text. Nothing here saves the
        // version, so until a fetch succeeds, each start rewrites the cache from the asset.
        int localVersion = 60;
        // Fall back to the bundled config when nothing is cached or the cached one is older
        if (config == null || currentVersion < localVersion) {
            config = AssetTextReader.readAssetFile("setting_release.json");
            cache.put(KEY, config);
        }
    }

    public JSONObject getConfig() {
        String text = cache.get("Config");
        // Reads the cache on every call; the text must parse to a ConfigBean, whose config field
        // is what ConfigManager holds.
        ConfigBean config = JSON.parseObject(text, ConfigBean.class);
        return config.config;
    }

    public void fetch(Callback callback) {
        NetResultHandler<ConfigBean> handler = new ConfigFetchCallback(this, callback);
        // The handler gets the same cache and key that initCache and getConfig use.
        handler.setCache(cache, "Config");
        RequestClient.get("/a/setting.json", handler);
    }

    void saveVersion(int version) {
        // commit writes synchronously, so the version is stored before the fetched config reaches
        // the callback.
        prefs.edit().putInt("config_ver_code", version).commit();
    }

    public interface Callback {
        void onConfigLoaded(JSONObject json);
    }
}
