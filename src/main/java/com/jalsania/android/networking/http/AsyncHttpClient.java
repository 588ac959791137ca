/*
 * Builds one shared Apache client with a pooled, thread-safe connection manager and runs each GET
 * or POST as an AsyncHttpRequest on a cached thread pool. get and post turn the URL and params
 * into an HttpGet or HttpPost and both go through sendRequest, which submits the work and files
 * the returned RequestHandle under the caller's context object in requestMap. cancelRequests takes
 * a context's whole list out of that map and cancels each handle. Each request gets its own
 * BasicHttpContext whose parent is the shared httpContext, so attributes set during one request
 * stay with it while the shared ones are visible to all.
 */
package com.jalsania.android.networking.http;

import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests on a thread pool through Apache's DefaultHttpClient and reports each to its
 * handler. Requests sent with the same context object can be cancelled together.
 */
public class AsyncHttpClient {

    /**
     * Used for both the connect and the socket read timeout until setTimeout changes them: 10 *
     * 1000 = 10000 ms.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    /**
     * Applied both as the pool total and as the per-route limit, so requests to a single host can
     * take up the whole pool of 10.
     */
    private static final int MAX_CONNECTIONS = 10;

    private final DefaultHttpClient httpClient;
    private final HttpContext httpContext = new BasicHttpContext();
    /**
     * A cached pool adds a thread whenever none is idle, so nothing here caps the threads; the
     * connection manager's limit is what bounds open connections.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * Context tag to the handles of the requests sent with it; every access synchronizes on the
     * map itself because sendRequest and cancelRequests can run on different threads.
     */
    private final Map<Object, List<RequestHandle>> requestMap = new HashMap<Object, List<RequestHandle>>();
    /**
     * Port used when setSSLSocketFactory re-registers https; it stays 443 when the client is built
     * with the SchemeRegistry constructor.
     */
    private int httpsPort = 443;

    /**
     * @param fixNoHttpResponseException also retry a request already sent when the server closed
     *                                   a kept-alive connection without answering (POSTs too)
     */
    public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        // The delegated constructor creates httpClient, so the retry handler can only be set after
        // it.
        this(defaultSchemeRegistry(httpPort, httpsPort));
        this.httpsPort = httpsPort;
        if (fixNoHttpResponseException) {
            // Three retries; the true flag lets the handler also retry requests that were already
            // sent.
            httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
        }
    }

    public AsyncHttpClient(SchemeRegistry schemeRegistry) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
        // A thread-safe manager is needed because the pool threads execute requests on this one
        // client at the same time.
        ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        connectionManager.setMaxTotal(MAX_CONNECTIONS);
        connectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS);
        httpClient = new DefaultHttpClient(connectionManager, params);
    }

    private static SchemeRegistry defaultSchemeRegistry(int httpPort, int httpsPort) {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPort));
        return registry;
    }

    public void setCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
    }

    public void setUserAgent(String userAgent) {
        HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent);
    }

    /**
     * Connect and read timeout, in milliseconds.
     */
    public void setTimeout(int timeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        // Registering under the name https replaces the scheme set up in the constructor, so later
        // https connections use this factory.
        httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sslSocketFactory, httpsPort));
    }

    /**
     * The params go into the query string, after any query the url has already.
     */
    public RequestHandle get(Object context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        // Example: url a?x=1 with params y=2 becomes a?x=1&y=2, and url a becomes a?y=2; null
        // params or an empty query leave the url unchanged.
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return sendRequest(httpClient, new BasicHttpContext(httpContext), new HttpGet(url), null, responseHandler, context);
    }

    /**
     * The params become a form body, or a multipart one when they hold streams.
     */
    public RequestHandle post(Object context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        HttpPost request = new HttpPost(url);
        if (params != null) {
            // Without params the POST is sent with no body.
            request.setEntity(params.getEntity());
        }
        return sendRequest(httpClient, new BasicHttpContext(httpContext), request, null, responseHandler, context);
    }

    /**
     * @param context the tag the requests were sent with
     */
    public void cancelRequests(Object context, boolean mayInterruptIfRunning) {
        List<RequestHandle> handles;
        synchronized (requestMap) {
            // The list is taken out under the lock but cancelled outside it, so aborting
            // connections does not hold up senders waiting on the map.
            handles = requestMap.remove(context);
        }
        if (handles != null) {
            for (RequestHandle handle : handles) {
                handle.cancel(mayInterruptIfRunning);
            }
        }
    }

    /**
     * Queues the request; a null context is not kept for cancelRequests.
     */
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                        String contentType, ResponseHandlerInterface responseHandler, Object context) {
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }
        // Built through the overridable factory so a subclass can supply its own request type.
        AsyncHttpRequest request = newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
        // The work may start, or even finish, before its handle is filed below.
        threadPool.submit(request);
        RequestHandle handle = new RequestHandle(request);
        if (context != null) {
            synchronized (requestMap) {
                List<RequestHandle> handles = requestMap.get(context);
                if (handles == null) {
                    handles = new ArrayList<RequestHandle>();
                    requestMap.put(context, handles);
                }
                // Finished handles are pruned on each send with the same context, so a long-lived
                // context does not keep growing a list of completed requests.
                for (Iterator<RequestHandle> it = handles.iterator(); it.hasNext(); ) {
                    if (it.next().isFinished()) {
                        it.remove();
                    }
                }
                handles.add(handle);
            }
        }
        return handle;
    }

    /**
     * Of the arguments, only client, HTTP context, request and handler reach the default request.
     */
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                                                   HttpUriRequest uriRequest, String contentType,
                                                   ResponseHandlerInterface responseHandler, Object context) {
        return new AsyncHttpRequest(client, httpContext, uriRequest, responseHandler);
    }
}
