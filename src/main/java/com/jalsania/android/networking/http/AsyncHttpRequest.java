/*
 * Executes a single HTTP request on a pool thread and drives its response handler through the
 * start, response or failure, and finish callbacks. The volatile flags cancelled and done are
 * shared with cancel and isDone, which other threads call: RequestHandle to cancel and the client
 * to prune finished handles.
 */
package com.jalsania.android.networking.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

/**
 * Runs one request and reports it: start, then the response or the failure, then finish. Once
 * cancelled it reports no result; a request cancelled before it starts reports nothing.
 */
public class AsyncHttpRequest implements Runnable {

    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final ResponseHandlerInterface responseHandler;
    private volatile boolean cancelled;
    private volatile boolean done;

    public AsyncHttpRequest(AbstractHttpClient client, HttpContext context, HttpUriRequest request,
                            ResponseHandlerInterface responseHandler) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.responseHandler = responseHandler;
        // Set at construction so the handler knows its URI before any callback.
        responseHandler.setRequestURI(request.getURI());
    }

    @Override
    public void run() {
        if (cancelled) {
            done = true;
            return;
        }
        responseHandler.sendStartMessage();
        try {
            HttpResponse response = client.execute(request, context);
            if (!cancelled) {
                responseHandler.sendResponseMessage(response);
            } else if (response.getEntity() != null) {
                // The body of a cancelled response is drained so the pooled connection can be
                // reused.
                response.getEntity().consumeContent();
            }
        } catch (IOException | RuntimeException e) {
            if (!cancelled) {
                // Status 0 with no headers or body marks a failure that produced no HTTP response.
                responseHandler.sendFailureMessage(0, null, null, e);
            }
        }
        // Set before the finish callback, so from here on cancel returns false.
        done = true;
        responseHandler.sendFinishMessage();
    }

    boolean cancel(boolean mayInterruptIfRunning) {
        if (done || cancelled) {
            return false;
        }
        cancelled = true;
        if (mayInterruptIfRunning) {
            request.abort();
        }
        return true;
    }

    boolean isDone() {
        return done;
    }
}
