package com.jalsania.bumpstobabes.application;

import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.jalsania.android.networking.cache.NetTotalSizeLimitedDiscCacheImp;

import com.jalsania.bumpstobabes.patch.HotFixManager;

import java.io.IOException;

import de.greenrobot.event.EventBus;

import shopserver.ShopServer;

/**
 * The app as Robolectric hosts it (robolectric.properties names it): before BumpsApplication's own
 * onCreate runs it lets Fresco start without native libraries and points the app at the shop
 * server replacement through the app's own setting, the cached config that ConfigLoader reads
 * (disc cache entry "Config", prefs config_ver/config_ver_code at the bundled version 60). One
 * server serves the whole run: the app's singletons keep the domain they read first.
 */
public class HostApplication extends BumpsApplication {

    private static ShopServer server;
    /** Whether an app already started in this JVM (Robolectric makes one per test). */
    private static boolean started;

    /** The server of this run, started on first use on 127.0.0.1 and a free port. */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("the shop server replacement did not start", e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        new NetTotalSizeLimitedDiscCacheImp(getCacheDir(), 8 * 1024 * 1024).put("Config", server().settingJson());
        getSharedPreferences("config_ver", Context.MODE_PRIVATE).edit().putInt("config_ver_code", 60).commit();
        if (started) {
            // A new process starts with no subscribers; here the app's singletons outlive the
            // previous start, whose hot-fix manager would otherwise be registered twice.
            EventBus.getDefault().unregister(HotFixManager.getInstance(this));
        }
        started = true;
        super.onCreate();
    }
}
