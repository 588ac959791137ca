/*
 * Entry point for navigation. Bumps URLs are dispatched by host to a registered processor, and any
 * host not registered falls back to the table-driven activity processor; http URLs are handed to
 * web handling. The processor map and the default processor are static and built at class load, so
 * router.json is read then too. The startAction and startActionForResult methods skip URL parsing
 * and call the default processor directly.
 */
package com.jalsania.bumpstobabes.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.router.scheme.http.HttpSchemeProcessor;

import java.util.HashMap;
import java.util.Map;

public class BTRouter {

    public static final String BUMPS = "bumps";
    public static final String HTTP = "http";

    /**
     * Keyed by URL host. A later register with the same name replaces the earlier processor.
     */
    private static Map<String, RouterProcessor> sProcessors = new HashMap<>();
    /**
     * Handles every bumps host absent from sProcessors and every direct startAction call.
     */
    private static ActivityRouterProcessor sDefaultProcessor = new ActivityRouterProcessor();

    static {
        register("toast", new ToastRouterProcessor());
        register("web", new WebRouterProcessor());
    }


    public static void register(String actionName, RouterProcessor processor) {
        sProcessors.put(actionName, processor);
    }

    public static void unregister(String actionName) {
        sProcessors.remove(actionName);
    }

    /**
     * Uses flags -1. An http URL goes to a new HttpSchemeProcessor as the raw string. The scheme
     * match ignores case but is otherwise exact, so https and any other scheme are only logged and
     * false is returned. Empty input also returns false.
     */
    public static boolean startActionWithBumpsUrl(Context context, String actionName) {
        boolean result = false;
        if (!TextUtils.isEmpty(actionName)) {
            Uri uri = Uri.parse(actionName);
            if (BUMPS.equalsIgnoreCase(uri.getScheme())) { //本地协议
                RouterProcessor routerProcessor = sProcessors.get(uri.getHost());
                result = routerProcessor != null ? routerProcessor.process(context, uri, -1)
                        : sDefaultProcessor.process(context, uri, -1);
            } else if (HTTP.equalsIgnoreCase(uri.getScheme())) { //http协议
                HttpSchemeProcessor httpSchemeProcessor = new HttpSchemeProcessor();
                result = httpSchemeProcessor.process(context, actionName);
            } else {
                Log.e(BTRouter.class.getSimpleName(), "wrong schema!! " + actionName);
            }
        }
        return result;
    }

    public static boolean startActionWithBumpsUrl(Context context, String actionName, int flags) {
        boolean result = false;
        if (!TextUtils.isEmpty(actionName)) {
            Uri uri = Uri.parse(actionName);
            if (BUMPS.equalsIgnoreCase(uri.getScheme())) { //本地协议
                RouterProcessor routerProcessor = sProcessors.get(uri.getHost());
                result = routerProcessor != null ? routerProcessor.process(context, uri, flags)
                        : sDefaultProcessor.process(context, uri, flags);
            } else if (HTTP.equalsIgnoreCase(uri.getScheme())) { //http协议
                result = startActionWithBumpsUrl(context, "bumps://web?url=" + Uri.encode(actionName), flags);
            } else {
                Log.e(BTRouter.class.getSimpleName(), "wrong schema!! " + actionName);
            }
        }
        return result;
    }
    @Deprecated
    public static void startAction(Context context, String actionName, Bundle bundle) {
        sDefaultProcessor.startAction(context, -1, actionName, bundle);
    }

    public static void startAction(Context context, String actionName, String... args) {
        startAction(context, -1, actionName, args);
    }

    @Deprecated
    public static void startAction(Context context, int flags, String actionName, Bundle bundle) {
        sDefaultProcessor.startAction(context, flags, actionName, bundle);
    }

    public static void startAction(Context context, int flags, String actionName, String... args) {
        sDefaultProcessor.startAction(context, flags, actionName, args);
    }

    public static void startActionForResult(Activity activity, String actionName, int requestCode, String... args) {
        sDefaultProcessor.startActionForResult(activity, actionName, requestCode, args);
    }
    @Deprecated
    public static void startActionForResult(Activity activity, String actionName, int requestCode, Bundle bundle) {
        sDefaultProcessor.startActionForResult(activity, actionName, requestCode, bundle);
    }

}
