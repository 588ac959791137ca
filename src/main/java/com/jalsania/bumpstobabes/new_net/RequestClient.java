/*
 * Static HTTP entry point that prefixes every request path with baseUrl and adds a shared set of
 * device and app parameters. The static block builds the client with SSL and a cookie manager
 * backed by the app's cookie store, fills commonParams and sets baseUrl from the main domain.
 * DomainConfigListener then rewrites baseUrl on each config change. GET puts the parameters in the
 * URL and POST puts them in the body. Both send the same User-Agent and set a tag that cancel can
 * use.
 */
package com.jalsania.bumpstobabes.new_net;

import android.os.Build;
import android.text.TextUtils;

import com.jalsania.common.app.AppIdProvider;
import com.jalsania.common.app.AppInfo;
import com.jalsania.device.DeviceInfo;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.channel.ChannelUtils;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.UrlBuilder;
import com.jalsania.bumpstobabes.utils.SignatureUtil;
import com.jalletra.net.NetClient;
import com.jalletra.net.NetRequest;
import com.jalletra.net.ResponseCallback;
import com.jalletra.net.ssl.SslFactories;
import com.jalletra.net.impl.DefaultNetClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

public class RequestClient {
    /**
     * Shared by all requests and live: setUuid adds to it, and getCommonParams hands out this same
     * map.
     */
    private final static Map<String, String> commonParams = new HashMap<>();

    private static String userAgent = null;

    static String baseUrl = "http://www.mainsite.example";

    private static ConfigManager.ConfigChangeListener domainListener = new DomainConfigListener();

    public static NetClient httpClient;

    static {
        httpClient = new DefaultNetClient();
        httpClient.setSslFactory(SslFactories.createSocketFactory(BumpsApplication.getInstance()));
        commonParams.put("plat", "android");
        commonParams.put("verCode", String.valueOf(AppInfo.getVersionCode(BumpsApplication.getInstance())));
        commonParams.put("verName", AppInfo.getVersionName(BumpsApplication.getInstance()));
        commonParams.put("os", DeviceInfo.getBrand());
        commonParams.put("osVer", DeviceInfo.getOsVersion(BumpsApplication.getInstance()));
        commonParams.put("channel", ChannelUtils.getChannel());
        commonParams.put("im", DeviceInfo.getDeviceId3(BumpsApplication.getInstance()));
        commonParams.put("brand", Build.MANUFACTURER);
        commonParams.put("pMod", Build.MODEL);
        commonParams.put("subCode", String.valueOf(AppInfo.getSubCode(BumpsApplication.getInstance())));
        commonParams.put("appId", AppIdProvider.getAppId(BumpsApplication.getInstance()));

        commonParams.put("sg", SignatureUtil.getSignature(BumpsApplication.getInstance()));
        commonParams.put("ad", DeviceInfo.getDeviceId3(BumpsApplication.getInstance()));

        // ACCEPT_ALL keeps every cookie the server sets, stored through the shared cookie store.
        httpClient.setCookieManager(new CookieManager(
                new HttpPersistentCookieStore(BTNetService.getCookieStore()),
                CookiePolicy.ACCEPT_ALL
        ));
        userAgent = getUserAgent();

        String host = AppDomain.getInstance().getMainDomain();
        baseUrl = (host.startsWith("http") ? host : "http://" + host);
        ConfigManager.getInstance().addListener(domainListener);
    }

    public static void get(String url, ResponseCallback callback) {
        get(null, url, null, callback);
    }


    public static void get(String url, Map<String, String> params, ResponseCallback callback) {
        get(null, url, params, callback);
    }

    public static void get(Object tag, String url, Map<String, String> params, ResponseCallback callback) {
        NetRequest request = new NetRequest();
        request.setTag(tag);
        // When params are given, the common parameters are copied into the caller's map, replacing
        // any same-named keys, so that map is changed by the call.
        if (params == null) {
            request.setUrl(UrlBuilder.buildUrl(baseUrl, url, commonParams));
        } else {
            params.putAll(commonParams);
            request.setUrl(UrlBuilder.buildUrl(baseUrl, url, params));
        }
        request.setMethod("get");
        request.addHeader("User-Agent", getUserAgent());
        httpClient.get(request, callback);
    }

    public static void post(String url, Map<String, String> params, JsonResultHandler<?> handler) {
        post(null, url, params, handler);
    }

    public static void post(Object tag, String url, Map<String, String> params, JsonResultHandler<?> handler) {
        NetRequest request = new NetRequest();
        // For POST the URL is just the joined base and path. Common parameters go into the body
        // before the caller's parameters.
        request.setUrl(UrlBuilder.joinUrl(baseUrl, url));
        request.setTag(tag);
        request.setMethod("post");
        NetRequest.ParamsBuilder builder = NetRequest.ParamsFactory.create();
        builder.addAll(commonParams);
        if (params != null) {
            builder.addAll(params);
        }
        request.setParams(builder);
        request.addHeader("User-Agent", getUserAgent());
        httpClient.post(request, handler);

    }

    /**
     * The uuid is sent with every later request, GET or POST.
     */
    public static void setUuid(String uuid) {
        commonParams.put("uuid", uuid);
    }


    public static void cancel(Object tag) {
        httpClient.cancel(tag);
    }

    public static String getUserAgent() {
        // Built once from a fixed prefix and the app name, then cached; the static block calls
        // this first, so later calls reuse it.
        if (TextUtils.isEmpty(userAgent)) {
            final StringBuilder builder = new StringBuilder();
            builder.append("Bumps_Android_");
            builder.append(AppIdProvider.getAppName(BumpsApplication.getInstance()));

            userAgent = builder.toString();
        }
        return userAgent;
    }

    public static Map<String, String> getCommonParams() {
        return commonParams;
    }
}
