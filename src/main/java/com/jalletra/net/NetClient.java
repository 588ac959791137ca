package com.jalletra.net;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.net.CookieManager;

/**
 * Sends {@link NetRequest}s in the background and reports each to its {@link ResponseCallback}.
 */
public interface NetClient {

    /**
     * For https urls; see {@link com.jalletra.net.ssl.SslFactories}.
     */
    void setSslFactory(SSLSocketFactory sslFactory);

    /**
     * Cookies are sent from and stored to this manager; without one none are handled.
     */
    void setCookieManager(CookieManager cookieManager);

    void get(NetRequest request, ResponseCallback callback);

    void post(NetRequest request, ResponseCallback callback);

    /**
     * Cancels the requests sent with this tag that have not ended yet.
     */
    void cancel(Object tag);
}
