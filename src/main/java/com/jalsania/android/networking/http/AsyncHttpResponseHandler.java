/*
 * Base handler that turns an HTTP response into byte-array callbacks. AsyncHttpRequest calls the
 * send methods on its worker thread, each wraps the event in a ResponderRunnable, and deliver
 * either runs it at once or posts it to the creating thread's Looper. A status of 300 or more is
 * sent as a FAILURE message with headers and body still attached; anything lower is sent as
 * SUCCESS. Subclasses implement onSuccess and onFailure and may override onStart and onFinish.
 */
package com.jalsania.android.networking.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URI;

/**
 * Receives a response as bytes. Callbacks are posted to the Looper of the thread that created
 * the handler; a handler made on a thread without one gets them on the request's thread.
 */
public abstract class AsyncHttpResponseHandler implements ResponseHandlerInterface {

    private String charset = "UTF-8";
    private final Handler handler;
    private boolean useSynchronousMode;
    private URI requestURI;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        // myLooper returns null on a plain worker thread, so no Handler can be made there and the
        // constructor falls back to synchronous delivery.
        handler = looper == null ? null : new Handler(looper);
        useSynchronousMode = handler == null;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public URI getRequestURI() {
        return requestURI;
    }

    @Override
    public void setRequestURI(URI requestURI) {
        this.requestURI = requestURI;
    }

    /**
     * Asynchronous mode needs the creating thread's Looper; without one the handler stays
     * synchronous.
     */
    @Override
    public void setUseSynchronousMode(boolean useSynchronousMode) {
        this.useSynchronousMode = useSynchronousMode || handler == null;
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    @Override
    public void sendStartMessage() {
        deliver(new ResponderRunnable(this, ResponderRunnable.START, 0, null, null, null));
    }

    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        StatusLine status = response.getStatusLine();
        HttpEntity entity = response.getEntity();
        // The body is read whole on the request thread before any callback is built.
        byte[] body = entity == null ? null : EntityUtils.toByteArray(entity);
        Header[] headers = response.getAllHeaders();
        // Example: 404 gives a FAILURE with statusCode 404, the error page's bytes and an
        // HttpResponseException; 204 gives SUCCESS, with a null body when there is no entity.
        if (status.getStatusCode() >= 300) {
            sendFailureMessage(status.getStatusCode(), headers, body,
                    new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
        } else {
            deliver(new ResponderRunnable(this, ResponderRunnable.SUCCESS, status.getStatusCode(), headers, body, null));
        }
    }

    @Override
    public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        deliver(new ResponderRunnable(this, ResponderRunnable.FAILURE, statusCode, headers, responseBody, error));
    }

    @Override
    public void sendFinishMessage() {
        deliver(new ResponderRunnable(this, ResponderRunnable.FINISH, 0, null, null, null));
    }

    private void deliver(ResponderRunnable message) {
        if (useSynchronousMode) {
            message.run();
        } else {
            // Posted messages run later on the Looper thread, in the order they were sent.
            handler.post(message);
        }
    }
}
