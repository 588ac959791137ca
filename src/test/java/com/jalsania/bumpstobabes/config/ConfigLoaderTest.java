/*
 * Checks where ConfigLoader gets its config from. The first test deletes the cached "Config" entry
 * and the "config_ver" preferences, then expects the "conf" object of the bundled
 * setting_release.json. After a fetch it expects the server's config, both in that loader and in a
 * new one. The second test changes the server's image widths, reloads through ConfigManager, and
 * waits for AppDomain and ImageSizeConfig to follow. Both tests share the application's cache, its
 * preferences and the server's config object, so the second test puts the original image sizes
 * back in a finally block.
 */
package com.jalsania.bumpstobabes.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.android.networking.cache.NetTotalSizeLimitedDiscCacheImp;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.image.ImageSizeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    /** On a first start (nothing cached, no version kept) the bundled config is the config. */
    @Test
    public void firstStartUsesTheBundledConfigUntilTheServersReplacesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Deletes any config cached by an earlier fetch, so the loader has to start from the
        // bundled asset.
        new NetTotalSizeLimitedDiscCacheImp(app.getCacheDir(), 8 * 1024 * 1024).remove("Config");
        // commit() writes synchronously, so the cleared version is stored before the loader is
        // built.
        app.getSharedPreferences("config_ver", Context.MODE_PRIVATE).edit().clear().commit();

        ConfigLoader loader = new ConfigLoader(app);
        JSONObject bundled = JSON.parseObject(AssetTextReader.readAssetFile("setting_release.json")).getJSONObject("conf");
        assertEquals(bundled, loader.getConfig());
        // The bundled release config has no "domain" key, so a "domain" object can only come from
        // the server's config.
        assertNull(loader.getConfig().get("domain"));

        // A one-element array lets the callback store its result, because a lambda can only
        // capture effectively final locals.
        JSONObject[] fetched = new JSONObject[1];
        loader.fetch(json -> fetched[0] = json);
        MainLooper.until("the server's config", () -> fetched[0] != null);
        assertEquals(HostApplication.server().baseUrl(), fetched[0].getJSONObject("domain").getString("mainDomain"));
        assertEquals(fetched[0], loader.getConfig());
        // A second loader on the same application must read the same config, so the fetched config
        // outlives the loader that fetched it.
        assertEquals(fetched[0], new ConfigLoader(app).getConfig());
    }

    /** A config fetched again reaches the listeners: the domains and the image sizes follow it. */
    @Test
    public void listenersHearOfANewerConfig() {
        ShopServer server = HostApplication.server();
        // Under the sizes in use before the reload, a request of 100 maps to 160.
        assertEquals(160, ImageSizeConfig.getSuitableSize(100));
        // The stale domain makes the wait below pass only once the reload has rewritten the main
        // domain.
        AppDomain.getInstance().setMainDomain("http://stale.example");
        Object sizes = server.config().get("imageSize");
        // With widths [120, 480] the asserts below expect the smallest width that is not under the
        // request: 100 gives 120, and 200 (over 120, within 480) gives 480.
        server.config().put("imageSize", new JSONObject().fluentPut("width", JSON.parseArray("[120, 480]")));
        try {
            ConfigManager.getInstance().reload();
            MainLooper.until("the domains", () -> server.baseUrl().equals(AppDomain.getInstance().getMainDomain()));
            assertEquals(120, ImageSizeConfig.getSuitableSize(100));
            assertEquals(480, ImageSizeConfig.getSuitableSize(200));
        } finally {
            // Puts the server's original imageSize back, even when an assert fails, so other tests
            // see the original sizes.
            server.config().put("imageSize", sizes);
        }
    }
}
