/*
 * Tests the hot-fix check that runs when the app comes back to the foreground. keytool makes a key
 * and self-signed certificate; the in-process ShopServer answers TLS with them, and the app's HTTP
 * client trusts the same key store. The test switches hot-fix on in the server's config, reloads
 * it, records patch version 3, then stops and restarts an activity while the shadow
 * ActivityManager reports the process as cached and then foreground. It waits for the stored
 * version to become 0 and checks that the last match request reported 3. The server's previous
 * "hotfix" config is put back in finally.
 */
package com.jalsania.bumpstobabes.patch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.HotFixConfig;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.user.about.AboutUsActivity_;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import shopserver.HttpRequest;
import shopserver.ShopServer;

/**
 * The hot-fix match goes to the main domain over https (PatchFetcher), so the shop server replacement
 * answers TLS here with a certificate made for this run, which the app's client is given to trust as a
 * device would trust the shop's. The JDK's own TLS runs both ends (Conscrypt off for this class only).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HotFixManagerTest {

    /**
     * Used for both the PKCS12 store and its key; keytool keeps the key under the store password,
     * and serverTls opens the key with the same one.
     */
    private static final char[] PASSWORD = "shopserver".toCharArray();

    /**
     * Back in the foreground with hot-fix on, the app reports its installed patch; the server has
     * withdrawn it, so the app rolls it back and records no patch.
     */
    @Test
    public void backInForegroundAsksForPatchInfoAndRollsBackTheWithdrawnPatch() throws Exception {
        ShopServer server = HostApplication.server();
        KeyStore keys = keys();
        // From here on the shop server answers over TLS with the certificate made for this run.
        server.serveTls(serverTls(keys));
        // Apache's SSLSocketFactory takes this KeyStore as its trust store, so the client accepts
        // the self-signed certificate in it.
        RequestClient.httpClient.setSslFactory(new SSLSocketFactory(keys));
        // The previous value is saved so that finally can restore it, even when a wait below
        // fails.
        Object hotfix = server.config().get("hotfix");
        server.config().put("hotfix", new JSONObject().fluentPut("isOpen", true));
        try {
            ConfigManager.getInstance().reload();
            // getObject falls back to a new HotFixConfig while the key is absent; the wait ends
            // once the reloaded config has isOpen true.
            MainLooper.until("hot-fix on", () -> ConfigManager.getInstance().getObject("hotfix", HotFixConfig.class, new HotFixConfig()).isOpen);
            // 3 is the installed version the app is expected to report as installPatchingVersion.
            PatchVersionStore.setPatchVersion(3);

            ActivityController<AboutUsActivity_> about = Robolectric.buildActivity(AboutUsActivity_.class).setup();
            ActivityManager activityManager = (ActivityManager) about.get().getSystemService(Context.ACTIVITY_SERVICE);
            // The process is reported as cached before pause and stop, and as foreground before
            // restart, so what the app reads from the ActivityManager at each step matches a move
            // to the background and back.
            importance(activityManager, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
            about.pause().stop();
            importance(activityManager, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            about.restart().start().resume();

            // A patch version of 0 means no patch is recorded, i.e. the roll-back happened.
            MainLooper.until("the roll-back", () -> PatchVersionStore.getPatchVersion() == 0);
        } finally {
            server.config().put("hotfix", hotfix);
        }
        // reduce keeps the last match request, the one sent on this return to the foreground;
        // get() fails if no match request was made.
        HttpRequest match = server.requests().stream().filter(r -> r.toString().startsWith("GET /a/patching/match.json"))
                .reduce((first, second) -> second).get();
        assertEquals("3", match.param("installPatchingVersion"));
    }

    private static void importance(ActivityManager activityManager, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The process name is the app's package name, so the entry stands for the app's own
        // process.
        process.processName = BumpsApplication.getInstance().getPackageName();
        process.importance = importance;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
    }

    /** A key and self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static KeyStore keys() throws Exception {
        File store = File.createTempFile("shopserver", ".p12");
        // createTempFile leaves an empty file, which keytool would try to load as an existing
        // store; deleting it lets keytool create a fresh one at that path.
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                "-alias", "shopserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").inheritIO().start();
        // waitFor returns keytool's exit code; anything but 0 fails the test before the store is
        // read.
        assertEquals("keytool's exit code", 0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        return keys;
    }

    private static SSLContext serverTls(KeyStore keys) throws Exception {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The key manager opens the private key with the same password the store was made with.
        keyManagers.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source select the JDK defaults; the server side needs
        // only its own key to answer TLS.
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}
