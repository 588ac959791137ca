package com.jalsania.android.networking;

import android.content.Context;

import com.jalsania.android.networking.http.AsyncHttpClient;
import com.jalsania.android.networking.http.PersistentCookieStore;
import com.jalsania.android.networking.http.RequestParams;

import org.apache.http.client.CookieStore;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests to the server's home and hands the parsed envelope to a NetHandler. Paths are
 * joined to the home; a url that starts with "http" is used as given. Cookies live in the store
 * the builder was given, so clients built over one store share the session.
 */
public class NetClient {

    private final AsyncHttpClient httpClient;
    private final CookieStore cookieStore;
    private final NetParser parser;
    private String home;

    NetClient(AsyncHttpClient httpClient, CookieStore cookieStore, NetParser parser, String home) {
        this.httpClient = httpClient;
        this.cookieStore = cookieStore;
        this.parser = parser;
        this.home = home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * Connect and read timeout, in milliseconds.
     */
    public void setTimeout(int timeout) {
        httpClient.setTimeout(timeout);
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        httpClient.setSSLSocketFactory(sslSocketFactory);
    }

    /**
     * @param tag groups requests for cancelRequests; may be null
     */
    public <T extends NetBean> void get(Object tag, String url, RequestParams params, NetHandler<T> handler) {
        handler.parser = parser;
        httpClient.get(tag, makeUrl(url), params, handler);
    }

    public <T extends NetBean> void post(Object tag, String url, RequestParams params, NetHandler<T> handler) {
        handler.parser = parser;
        httpClient.post(tag, makeUrl(url), params, handler);
    }

    /**
     * A cancelled request calls back no result.
     */
    public void cancelRequests(Object tag, boolean mayInterruptIfRunning) {
        httpClient.cancelRequests(tag, mayInterruptIfRunning);
    }

    public List<Cookie> getCookies() {
        return cookieStore.getCookies();
    }

    /**
     * @return the value of the first stored cookie of that name, or null
     */
    public String getCookieValue(String name) {
        for (Cookie cookie : cookieStore.getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }
        return null;
    }

    public void clearCookies() {
        cookieStore.clear();
    }

    private String makeUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return url.startsWith("/") ? home + url : home + "/" + url;
    }

    public static class Builder {

        private final Context context;
        private final List<NetParser> parsers = new ArrayList<NetParser>();
        private CookieStore cookieStore;
        private String home = "";
        private String userAgent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCookieStore(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder setHome(String home) {
            this.home = home;
            return this;
        }

        /**
         * Parsers see each result in the order they were added.
         */
        public Builder addNetParser(NetParser parser) {
            parsers.add(parser);
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Each call makes a new client over the same settings; without a cookie store one
         * persisted in the app's preferences is made and kept for later builds.
         */
        public NetClient Build() {
            if (cookieStore == null) {
                cookieStore = new PersistentCookieStore(context);
            }
            AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
            httpClient.setCookieStore(cookieStore);
            if (userAgent != null) {
                httpClient.setUserAgent(userAgent);
            }
            for (int i = 0; i < parsers.size(); i++) {
                parsers.get(i).next = i + 1 < parsers.size() ? parsers.get(i + 1) : null;
            }
            NetParser head = parsers.isEmpty() ? new NetParser() : parsers.get(0);
            return new NetClient(httpClient, cookieStore, head, home);
        }
    }
}
