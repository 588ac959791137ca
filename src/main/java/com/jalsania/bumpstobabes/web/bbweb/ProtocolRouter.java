/*
 * Turns a page's bbweb link into a call on a request processor chosen by host and path, or hands
 * the link whole to a host processor. The constructor fills both tables, and handle parses the
 * link, trying the host table first and then the (method, path) table. Keys are case-folded, so a
 * screen's handler registered for a pair already present replaces the default. The return value
 * tells the caller whether the link was consumed.
 */
package com.jalsania.bumpstobabes.web.bbweb;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.web.bbweb.handlers.JsHandler;
import com.jalsania.bumpstobabes.web.bbweb.processor.AlertRequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.GoHostProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.HostProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.OpenLinkProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.PageEndProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.ReloadRequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.RequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.ShakeProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.ShareRequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.ShareWithCallbackProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.TitleRequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.ToastRequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.UpdateRequestProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.UserAgentProcessor;
import com.jalsania.bumpstobabes.web.bbweb.processor.UserInfoProcessor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Dispatches a page's protocol link, {@code bbweb://<method>/<path>?<params>}, to the processor
 * registered for (method, path), e.g. {@code bbweb://call/openShake?cb=page.onShake}. The host
 * "go" opens an app page instead ({@code bbweb://go/login?cb=..} opens {@code bumps://login}).
 * Method and path match in any case; a screen's own handlers replace the defaults.
 */
public class ProtocolRouter {

    private static final String TAG = "ProtocolRouter";

    public static final String SCHEME = "bbweb";

    private static final String HOST_GO = "go";

    /**
     * Entries are keyed by key(method, path); one processor may sit under several keys.
     */
    private final Map<String, RequestProcessor> mProcessors = new HashMap<>();

    /**
     * Entries are keyed by the lower-cased host, and a host listed here takes every path.
     */
    private final Map<String, HostProcessor> mHostProcessors = new HashMap<>();

    public ProtocolRouter() {
        mHostProcessors.put(HOST_GO, new GoHostProcessor());

        register("call", "/alert", new AlertRequestProcessor());
        register("call", "/openLink", new OpenLinkProcessor());
        register("call", "/reload", new ReloadRequestProcessor());
        register("call", "/toast", new ToastRequestProcessor());
        register("call", "/update", new UpdateRequestProcessor());
        register("call", "/share", new ShareWithCallbackProcessor());
        register("set", "/share", new ShareRequestProcessor());
        register("set", "/title", new TitleRequestProcessor());
        register("set", "/pageEnd", new PageEndProcessor());
        register("get", "/userAgent", new UserAgentProcessor());
        register("get", "/userInfo", new UserInfoProcessor());
        // One instance serves both paths, so opening and closing act on the same processor, which
        // tells them apart by the path it is given.
        ShakeProcessor shakeProcessor = new ShakeProcessor();
        register("call", "/openShake", shakeProcessor);
        register("call", "/closeShake", shakeProcessor);
    }

    public void registerProtocolHandler(String method, String protocol, JsHandler handler) {
        // A handler under the same key as a default pair overwrites it in the map. For example, a
        // handler for ("CALL", "/Share") replaces ShareWithCallbackProcessor.
        register(method, protocol, handler);
    }

    private void register(String method, String path, RequestProcessor processor) {
        mProcessors.put(key(method, path), processor);
    }

    private static String key(String method, String path) {
        // For example, ("SET", "/Title") gives "set /title". Locale.US keeps the case folding the
        // same whatever the device locale.
        return (method + " " + path).toLowerCase(Locale.US);
    }

    /** @return whether the url was a protocol link (handled, or unknown and dropped) */
    public boolean handle(BTProtocolWebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Other schemes, and a bbweb link with no host, are left for the web view to load as
        // usual.
        if (!SCHEME.equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String method = uri.getHost();
        String path = TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // For a name given twice, only its first value is kept; the LinkedHashMap keeps the
            // order of the query.
            params.put(name, uri.getQueryParameter(name));
        }

        // This is checked before the request table, so a "go" link in any case never reaches that
        // table, whatever its path.
        HostProcessor hostProcessor = mHostProcessors.get(method.toLowerCase(Locale.US));
        if (hostProcessor != null) {
            hostProcessor.handle(webView, path, params);
            return true;
        }
        RequestProcessor processor = mProcessors.get(key(method, path));
        if (processor != null) {
            processor.handle(webView, method, path, params);
        } else {
            // An unknown pair is still reported as handled, so the link is not loaded as a page.
            Log.d(TAG, "no handler for " + method + " " + path);
        }
        return true;
    }
}
