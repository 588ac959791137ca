/*
 * Static entry point for the older HTTP layer, keeping a map of common request parameters, two
 * NetClient instances and a persistent cookie store. init must run before any request, since it
 * builds sNetClient for normal calls and sUploadClient for uploads. Both come from one builder
 * with the same home URL, cookie store, log parser, user agent and SSL factory. Each get, post or
 * postForUpload copies the common parameters into the request and loads the UUID when none is
 * stored yet. HomeConfigListener, registered by init, recomputes the home URL on config changes.
 */
package com.jalsania.bumpstobabes.net;

import android.content.Context;
import android.os.Build;

import com.jalsania.common.app.AppInfo;
import com.jalsania.common.app.AppIdProvider;
import com.jalsania.device.DeviceInfo;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetClient;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.channel.ChannelUtils;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.utils.SignatureUtil;
import com.jalsania.bumpstobabes.uuid.UuidManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;

import com.jalletra.net.ssl.SslFactories;

@Deprecated
public class BTNetService {

    private static final String KEY_UUID = "uuid";
    private static final String UUID_JSON = "uuid.json";

    public static final String COOKIE_NAME = "FOURB_UUID_TOKEN";
    public static Map<String, String> sBasicParams = new HashMap<String, String>();

    private static String sCookieString;
    private static FixedTimePersistentCookieStore mCookieStore;

    public static NetClient sNetClient;
    public static NetClient sUploadClient;

    private static ConfigManager.ConfigChangeListener mOnConfigChangeListener = new HomeConfigListener();

    static {
        sBasicParams.put("plat", "android");
        sBasicParams.put("verCode", String.valueOf(AppInfo.getVersionCode(BumpsApplication.getInstance())));
        sBasicParams.put("verName", AppInfo.getVersionName(BumpsApplication.getInstance()));
        sBasicParams.put("os", DeviceInfo.getBrand());
        sBasicParams.put("osVer", DeviceInfo.getOsVersion(BumpsApplication.getInstance()));
        sBasicParams.put("channel", ChannelUtils.getChannel());
        sBasicParams.put("im", DeviceInfo.getDeviceId3(BumpsApplication.getInstance()));
        sBasicParams.put("brand", Build.MANUFACTURER);
        sBasicParams.put("pMod", Build.MODEL);
        sBasicParams.put("subCode", String.valueOf(AppInfo.getSubCode(BumpsApplication.getInstance())));
        sBasicParams.put("appId", AppIdProvider.getAppId(BumpsApplication.getInstance()));
        sBasicParams.put("sg", SignatureUtil.getSignature(BumpsApplication.getInstance()));
        sBasicParams.put("ad", DeviceInfo.getDeviceId3(BumpsApplication.getInstance()));
    }

    public static String makeHome() {
        String mainDomain = AppDomain.getInstance().getMainDomain();
        String requestProtocol = ConfigManager.getInstance().getString("requestProtocol", "http");
        String protocol = (requestProtocol.contains("//")) ? requestProtocol
                : (requestProtocol.endsWith(":") ? requestProtocol + "//" : requestProtocol + "://");
        return mainDomain.matches("\\w+://.*") ? mainDomain : protocol + mainDomain;
    }

    public static Map<String, String> getBasicParams() {
        return sBasicParams;
    }

    public static void initUUID() {
        setUUID(UuidManager.getUuid());
    }

    public static String getUUID() {
        return sBasicParams.get(KEY_UUID);
    }

    /**
     * Writes the UUID both into the common parameters and into RequestClient, keeping the two
     * request layers on the same value.
     */
    public static void setUUID(String uuid) {
        sBasicParams.put(KEY_UUID, uuid);
        RequestClient.setUuid(uuid);
    }

    public static void init(Context context) {
        if (mCookieStore == null) {
            // The cookie store is created on the first init and reused by later calls, so cookies
            // persist when the clients are rebuilt.
            mCookieStore = new FixedTimePersistentCookieStore(context);
        }
        String home = makeHome();

        NetClient.Builder builder = new NetClient.Builder(context)
                .setCookieStore(mCookieStore)
                .setHome(home)
                .addNetParser(new NetLogParser());

        builder.setUserAgent(RequestClient.getUserAgent());

        SSLSocketFactory sslSocketFactory = SslFactories.createSocketFactory(context);

        sNetClient = builder.Build();
        // Both clients come from the same builder, so they share cookies and settings; only the
        // upload client gets the longer timeout, half of Integer.MAX_VALUE (1073741823).
        sUploadClient = builder.Build();
        sUploadClient.setTimeout(Integer.MAX_VALUE / 2);

        sNetClient.setSSLSocketFactory(sslSocketFactory);
        sUploadClient.setSSLSocketFactory(sslSocketFactory);

        ConfigManager.getInstance().addListener(mOnConfigChangeListener);
    }

    public static <T extends NetBean> void get(String url, SimpleNetHandler<T> handler) {
        get(null, url, null, handler);
    }

    public static <T extends NetBean> void get(String url, RequestParams params, SimpleNetHandler<T> handler) {
        get(null, url, params, handler);
    }

    public static <T extends NetBean> void get(BTTag tag, String url, RequestParams params, final SimpleNetHandler<T> handler) {
        if (params == null) {
            params = new RequestParams();
        }

        // The common parameters are written into the caller's params object, so that object is
        // changed by this call.
        putBaseParams(params);
        checkUUIDIfNeeded(url);

        sNetClient.get(tag, url, params, handler);
    }

    private static void putBaseParams(RequestParams params) {
        for (Map.Entry<String, String> entry : sBasicParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
    }

    public static <T extends NetBean> void post(String url, SimpleNetHandler<T> handler) {
        post(null, url, null, handler);
    }

    public static <T extends NetBean> void post(String url, RequestParams params, SimpleNetHandler<T> handler) {
        post(null, url, params, handler);
    }

    public static <T extends NetBean> void post(BTTag tag, String url, RequestParams params, final SimpleNetHandler<T> handler) {
        if (params == null) {
            params = new RequestParams();
        }

        putBaseParams(params);
        checkUUIDIfNeeded(url);

        sNetClient.post(tag, url, params, handler);
    }

    public static <T extends NetBean> void postForUpload(BTTag tag, String url, RequestParams params, final SimpleNetHandler<T> handler) {
        if (params == null) {
            params = new RequestParams();
        }

        putBaseParams(params);
        checkUUIDIfNeeded(url);

        sUploadClient.post(tag, url, params, handler);
    }

    /**
     * URLs containing uuid.json are exempt, so requests to that resource never trigger a UUID
     * load.
     */
    private static void checkUUIDIfNeeded(String url) {
        if (!url.contains(UUID_JSON)) {
            checkUUID();
        }
    }

    /**
     * Loads the UUID only while none is stored; once it is set, later requests skip UuidManager.
     */
    private static void checkUUID() {
        if (sBasicParams.get(KEY_UUID) == null) {
            initUUID();
        }
    }

    public static void cancel(BTTag tag, boolean mayInterruptIfRunning) {
        // Only requests on sNetClient are cancelled; uploads sent through sUploadClient are not
        // reached by this call.
        sNetClient.cancelRequests(tag, mayInterruptIfRunning);
    }

    public static void clearCookies() {
        sNetClient.clearCookies();
    }

    public static FixedTimePersistentCookieStore getCookieStore() {
        return mCookieStore;
    }

    public static String getCookieValue(String cookieName) {
        return sNetClient.getCookieValue(cookieName);
    }

    public static List<Cookie> getCookies() {
        return sNetClient.getCookies();
    }

    public static void clearCookie() {
        sNetClient.clearCookies();
    }

    /**
     * Joins every cookie as name=value with "; " between them, so cookies a=1 and b=2 give "a=1;
     * b=2" and an empty cookie list gives an empty string.
     */
    public static String getCookieString() {
        List<Cookie> cookies = sNetClient.getCookies();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cookies.size(); i++) {
            builder.append(cookies.get(i).getName() + "=" + cookies.get(i).getValue());
            if (i != cookies.size() - 1) {
                builder.append("; ");
            }
        }
        return builder.toString();
    }

}
