/*
 * Carries one request on a pool thread. run reports started, execute builds and sends the
 * HttpURLConnection, and run then reports the outcome. cancel may come from any thread, and the
 * ended flag lets only the first of run's end and cancel report. The connection field lets cancel
 * disconnect a request under way.
 */
package com.jalletra.net.impl;

import android.text.TextUtils;
import android.util.Log;

import com.jalletra.net.NetRequest;
import com.jalletra.net.NetResponse;
import com.jalletra.net.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

/**
 * One request of a {@link DefaultNetClient}: started, then exactly one of success, failure or
 * cancelled.
 */
class NetTask implements Runnable {

    private static final int TIMEOUT = 15 * 1000;

    final DefaultNetClient owner;
    final NetRequest request;
    final ResponseCallback callback;

    /**
     * Set by whichever of the end of run() and cancel() comes first; only that one reports.
     */
    private final AtomicBoolean ended = new AtomicBoolean();
    private volatile HttpURLConnection connection;

    NetTask(DefaultNetClient owner, NetRequest request, ResponseCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A task cancelled while still queued does nothing, because cancel has already reported.
        if (ended.get()) {
            return;
        }
        callback.onNetStarted(request);
        NetResponse response = null;
        try {
            response = execute();
        } catch (IOException | RuntimeException e) {
            Log.d("NetTask", "request failed: " + request.getUrl(), e);
        }
        // The task is removed before reporting, so a cancel with the same tag made from inside the
        // callback no longer finds it. A second finished call from cancel removes nothing.
        owner.finished(this);
        // This fails when cancel came first, so an IOException caused by cancel's disconnect is
        // not reported as a failure.
        if (ended.compareAndSet(false, true)) {
            if (response != null) {
                callback.onNetSuccess(request, response);
            } else {
                callback.onNetFailure(request);
            }
        }
    }

    void cancel() {
        if (ended.compareAndSet(false, true)) {
            // The field is read once into a local because the worker thread assigns it. If cancel
            // comes before that assignment, the request runs on, but its result is dropped.
            HttpURLConnection open = connection;
            if (open != null) {
                open.disconnect();
            }
            owner.finished(this);
            callback.onNetCancelled(request);
        }
    }

    /**
     * @return the answer for a 2xx status, else null
     */
    private NetResponse execute() throws IOException {
        URL url = new URL(request.getUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        connection = conn;
        if (conn instanceof HttpsURLConnection && owner.sslFactory != null) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(owner.sslFactory);
        }
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        CookieManager cookieManager = owner.cookieManager;
        URI cookieUri = cookieUri(url);
        if (cookieManager != null) {
            // The manager returns header lists by name. Empty lists are skipped, and a non-empty
            // one replaces any header of the same name that the request set.
            Map<String, List<String>> cookies = cookieManager.get(cookieUri, conn.getRequestProperties());
            for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    conn.setRequestProperty(entry.getKey(), TextUtils.join("; ", entry.getValue()));
                }
            }
        }
        // Any method other than post, in any case, goes as the connection's default GET. Without
        // params the POST body is empty. The form Content-Type is set after the request's headers,
        // so it replaces one of theirs.
        if ("post".equalsIgnoreCase(request.getMethod())) {
            byte[] body = request.getParams() == null ? new byte[0] : request.getParams().build().getBytes("UTF-8");
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        int status = conn.getResponseCode();
        if (cookieManager != null) {
            cookieManager.put(cookieUri, conn.getHeaderFields());
        }
        // An error status has its body on the error stream, which may be null; readAll then gives
        // an empty array. Only bodies with a 2xx status reach the callback.
        byte[] body = readAll(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
        return status >= 200 && status < 300 ? new NetResponse(body) : null;
    }

    /**
     * Only scheme, host, port and path decide cookies. The query may hold unencoded JSON, which
     * URL.toURI() would refuse, so it is left out.
     */
    private static URI cookieUri(URL url) throws IOException {
        try {
            // A port of -1, from a url without one, means no port here too. A URISyntaxException
            // becomes an IOException, so run reports a failure.
            return new URI(url.getProtocol(), null, url.getHost(), url.getPort(), url.getPath(), null, null);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int len = stream.read(buffer); len != -1; len = stream.read(buffer)) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return out.toByteArray();
    }
}
