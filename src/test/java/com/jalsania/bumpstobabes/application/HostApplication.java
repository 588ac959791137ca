package com.jalsania.bumpstobabes.application;

import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.jalsania.android.networking.cache.NetTotalSizeLimitedDiscCacheImp;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.patch.HotFixManager;
import com.jalsania.bumpstobabes.user.session.Sessions;
import com.jalsania.bumpstobabes.uuid.UuidManager;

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
    /**
     * The app of the JVM's first start (Robolectric makes one per test, each with its own data
     * folder). The app's process-wide singletons (the cookie store, the preference holders) keep
     * its context for the whole run, as they keep one for the life of a real process.
     */
    private static BumpsApplication firstStart;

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

    /** Where the app's singletons keep their files: what a restarted process would read. */
    public static BumpsApplication processContext() {
        return firstStart;
    }

    /** When set, the package the app reads instead of the one aapt made (a test's altered copy). */
    public static String packageCodePath;

    @Override
    public String getPackageCodePath() {
        return packageCodePath != null ? packageCodePath : super.getPackageCodePath();
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        new NetTotalSizeLimitedDiscCacheImp(getCacheDir(), 8 * 1024 * 1024).put("Config", server().settingJson());
        getSharedPreferences("config_ver", Context.MODE_PRIVATE).edit().putInt("config_ver_code", 60).commit();
        boolean first = firstStart == null;
        if (!first) {
            // A new process starts with no subscribers; here the app's singletons outlive the
            // previous start, whose hot-fix manager would otherwise be registered twice.
            EventBus.getDefault().unregister(HotFixManager.getInstance(this));
            // Nor has it a user refresh in flight: one that a test left unanswered was dropped with
            // its main looper, and would keep UserSession from ever refreshing again.
            Sessions.clearRefreshing();
        } else {
            firstStart = this;
        }
        super.onCreate();
        if (first) {
            // The first start asks for the device's uuid, which the whole run keeps. A test that
            // ended before the answer came would drop it (Robolectric clears the main looper
            // between tests) and leave UuidManager waiting for it to the end of the run.
            MainLooper.until("the first start's uuid", () -> UuidManager.getUuid() != null);
        }
    }
}
