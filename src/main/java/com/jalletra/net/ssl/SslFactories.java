package com.jalletra.net.ssl;

import android.content.Context;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The https socket factory shared by the app's clients.
 */
public class SslFactories {

    private SslFactories() {
    }

    /**
     * Trusts the system's certificate authorities and checks host names as browsers do. The app
     * ships no certificate of its own, so nothing is read from the context.
     */
    public static SSLSocketFactory createSocketFactory(Context context) {
        return SSLSocketFactory.getSocketFactory();
    }
}
