/*
 * Runs each request on the calling thread. sendRequest adds the content type, puts the handler
 * into synchronous mode, builds the request with newAsyncHttpRequest and calls its run method
 * directly, so the call returns only after run has finished.
 */
package com.jalsania.android.networking.http;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 用于进行同步请求的{@link AsyncHttpClient}增强实体
 */
public class SyncHttpClient extends AsyncHttpClient {

    public SyncHttpClient() {
        // Defaults: the flag is false, HTTP uses port 80 and HTTPS uses port 443.
        super(false, 80, 443);
    }

    public SyncHttpClient(int httpPort) {
        super(false, httpPort, 443);
    }

    public SyncHttpClient(int httpPort, int httpsPort) {
        super(false, httpPort, httpsPort);
    }

    public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    public SyncHttpClient(SchemeRegistry schemeRegistry) {
        super(schemeRegistry);
    }


    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
                                        HttpUriRequest uriRequest,
                                        String contentType,
                                        ResponseHandlerInterface responseHandler,
                                        Object context) {
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }

        // Set before run(), so the handler is already in synchronous mode when the request calls
        // it.
        responseHandler.setUseSynchronousMode(true);

        newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context).run();
        // The request has already finished here, so the returned handle wraps null instead of the
        // request.
        return new RequestHandle(null);
    }

}
