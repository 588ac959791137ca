/*
 * Runs each request as a NetTask on a cached thread pool, so every request in flight holds its own
 * thread. The running list is the state shared with the tasks. send adds a task before handing it
 * to the pool, and a task removes itself through finished when it ends or is cancelled. As a
 * result, cancel finds only requests that are still open.
 */
package com.jalletra.net.impl;

import com.jalletra.net.NetClient;
import com.jalletra.net.NetRequest;
import com.jalletra.net.ResponseCallback;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@link NetClient} over HttpURLConnection, one pooled thread per request in flight.
 */
public class DefaultNetClient implements NetClient {

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<NetTask> running = new ArrayList<NetTask>();

    /**
     * Each NetTask reads these as its request executes, so a change applies only to requests that
     * reach that point later.
     */
    volatile javax.net.ssl.SSLSocketFactory sslFactory;
    volatile CookieManager cookieManager;

    @Override
    public void setSslFactory(SSLSocketFactory sslFactory) {
        this.sslFactory = sslFactory == null ? null : new LayeredSslSocketFactory(sslFactory);
    }

    @Override
    public void setCookieManager(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public void get(NetRequest request, ResponseCallback callback) {
        // This overwrites whatever method the caller set on the request.
        request.setMethod("get");
        send(request, callback);
    }

    @Override
    public void post(NetRequest request, ResponseCallback callback) {
        request.setMethod("post");
        send(request, callback);
    }

    /**
     * A null tag cancels nothing.
     */
    @Override
    public void cancel(Object tag) {
        // Matches are collected under the lock and cancelled after it. Cancelling calls finished,
        // which removes tasks from the list being walked, and then runs the callback.
        List<NetTask> cancelled = new ArrayList<NetTask>();
        synchronized (running) {
            for (NetTask task : running) {
                if (tag != null && tag.equals(task.request.getExtras())) {
                    cancelled.add(task);
                }
            }
        }
        for (NetTask task : cancelled) {
            task.cancel();
        }
    }

    private void send(NetRequest request, ResponseCallback callback) {
        NetTask task = new NetTask(this, request, callback);
        synchronized (running) {
            running.add(task);
        }
        executor.execute(task);
    }

    void finished(NetTask task) {
        synchronized (running) {
            running.remove(task);
        }
    }
}
