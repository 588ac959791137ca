package com.jalsania.android.networking.http;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.net.URI;

/**
 * What an {@link AsyncHttpRequest} reports to while it runs, from the request's own thread. The
 * handler decides on which thread its callbacks run.
 */
public interface ResponseHandlerInterface {

    void sendStartMessage();

    /**
     * Reads the whole body; a status of 300 or above is reported as a failure.
     */
    void sendResponseMessage(HttpResponse response) throws IOException;

    void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    void sendFinishMessage();

    URI getRequestURI();

    void setRequestURI(URI requestURI);

    /**
     * True runs the callbacks on the request's thread instead of posting them to the handler's
     * Looper.
     */
    void setUseSynchronousMode(boolean useSynchronousMode);
}
