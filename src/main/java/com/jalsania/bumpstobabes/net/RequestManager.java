/*
 * Sends a batch of requests together, holds every result until the last one returns, then gives
 * each request its own outcome. Callers add WrappedRequest subclasses and call sendRequests. A new
 * ParallelRequestDelegate then collects each result's code, popup and bean by tag through the
 * NetHandlerDelegate callbacks. Once the recorded count matches the number of requests, it calls
 * onRequestSuccess or onRequestFail on each request, in the order added.
 */
package com.jalsania.bumpstobabes.net;

import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {

    /**
     * Requests in the order added. This list is never cleared here, so calling sendRequests again
     * sends them all again with a fresh delegate.
     */
    private List<WrappedRequest> mRequests = new ArrayList<>();

    private RequestType mRequestType;

    public enum RequestType {
        PARALLEL
    }

    public enum RequestMethod {
        GET, POST
    }

    private interface NetHandlerDelegate {

        void onResultSuccess(Code code, Popup popup, Object bean, Object tag);

        void onResultError(Code code, Popup popup, Object tag);
    }

    public RequestManager(RequestType requestType) {
        mRequestType = requestType;
    }

    public void addRequest(WrappedRequest request) {
        mRequests.add(request);
    }

    /**
     * With a null request type nothing is sent.
     */
    public void sendRequests() {
        if (mRequestType == RequestType.PARALLEL) {
            sendParallelRequest();
        }
    }

    private void sendParallelRequest() {
        ParallelRequestDelegate delegate = new ParallelRequestDelegate();
        // Every request is registered before any is sent. Otherwise a request that finished early
        // would be compared against a shorter list and trigger dispatch too soon.
        for (WrappedRequest request : mRequests) {
            delegate.addWrappedRequest(request);
        }
        for (WrappedRequest request : mRequests) {
            // The delegate must be set before sending, because the result callbacks forward
            // straight to it.
            request.setHandlerDelegate(delegate);
            if (request.getRequestMethod() == RequestMethod.GET) {
                RequestClient.get(request.getTag(), request.getUrl(), request.getRequestParams(), (ResponseCallback) request.getWrappedHandler());
            } else {
                RequestClient.post(request.getTag(), request.getUrl(), request.getRequestParams(), request.getWrappedHandler());
            }
        }
    }

    private class ParallelRequestDelegate implements NetHandlerDelegate {

        private List<WrappedRequest> mWrappedRequests = new ArrayList<>();

        /**
         * Results are keyed by tag, so each request needs a distinct tag. Two requests sharing a
         * tag fill a single entry, and the count may not reach the request total.
         */
        private Map<Object, WrappedRequest> mSuccessHandlerMap = new HashMap<>();

        private Map<Object, WrappedRequest> mFailHandlerMap = new HashMap<>();

        private Map<Object, Code> mNetResultMap = new HashMap<>();

        private Map<Object, Popup> mBTMsgMap = new HashMap<>();

        private Map<Object, Object> mNetBeanMap = new HashMap<>();

        public ParallelRequestDelegate() {

        }

        public void addWrappedRequest(WrappedRequest request) {
            mWrappedRequests.add(request);
        }

        @Override
        public void onResultSuccess(Code code, Popup popup, Object bean, Object tag) {
            mSuccessHandlerMap.put(tag, getWrapRequestFromTag(tag));
            mNetResultMap.put(tag, code);
            mNetBeanMap.put(tag, bean);
            mBTMsgMap.put(tag, popup);
            if (shouldDispatchResult()) {
                dispatchResult();
            }
        }

        @Override
        public void onResultError(Code code, Popup popup, Object tag) {
            mFailHandlerMap.put(tag, getWrapRequestFromTag(tag));
            mNetResultMap.put(tag, code);
            mBTMsgMap.put(tag, popup);
            if (shouldDispatchResult()) {
                dispatchResult();
            }
        }

        /**
         * Linear search by equals on the tag passed back by the callback. A null tag throws here,
         * and an unknown tag yields null.
         */
        private WrappedRequest getWrapRequestFromTag(Object tag) {
            for (WrappedRequest request : mWrappedRequests) {
                if (tag.equals(request.getTag())) {
                    return request;
                }
            }
            return null;
        }

        /**
         * Example: with three requests, where A and C succeed and B fails, the counts give 2 + 1 =
         * 3. The third callback, whichever it is, triggers dispatch.
         */
        private boolean shouldDispatchResult() {
            return (mSuccessHandlerMap.size() + mFailHandlerMap.size()) == mWrappedRequests.size();
        }

        private void dispatchResult() {
            for (WrappedRequest request : mWrappedRequests) {
                Object tag = request.getTag();
                // Success is decided by whether onResultSuccess stored this request; every other
                // request goes to onRequestFail.
                if (mSuccessHandlerMap.containsValue(request)) {
                    request.onRequestSuccess(mNetResultMap.get(tag), mBTMsgMap.get(tag), mNetBeanMap.get(tag), tag);
                } else {
                    request.onRequestFail(mNetResultMap.get(tag), mBTMsgMap.get(tag), tag);
                }
            }
            // Clearing the list means a later callback can no longer match the emptied count, so
            // dispatch cannot happen a second time.
            mWrappedRequests.clear();
        }
    }

    /**
     * One request in a batch: holds its URL, method, params and tag, and redirects its own results
     * to the batch delegate. Subclasses receive the final outcome only through onRequestSuccess
     * and onRequestFail.
     */
    public static abstract class WrappedRequest<T> extends NetResultHandler<T> {

        private String mUrl;

        private RequestMethod mRequestMethod;

        private Map<String, String> mRequestParams;

        private Object mTag;

        private NetHandlerDelegate mHandlerDelegate;

        /**
         * url and requestMethod must be non-null. Params may be null, in which case only the
         * common parameters are sent.
         */
        public WrappedRequest(Map<String, String> requestParams, String url, RequestMethod requestMethod, Object tag) {
            if (url == null) {
                throw new IllegalArgumentException("url can not be null");
            }
            if (requestMethod == null) {
                throw new IllegalArgumentException("requestMethod can not be null");
            }
            this.mTag = tag;
            this.mRequestParams = requestParams;
            this.mUrl = url;
            this.mRequestMethod = requestMethod;
        }

        public Map<String, String> getRequestParams() {
            return mRequestParams;
        }

        public String getUrl() {
            return mUrl;
        }

        public RequestMethod getRequestMethod() {
            return mRequestMethod;
        }

        public Object getTag() {
            return mTag;
        }

        public void setHandlerDelegate(NetHandlerDelegate handlerDelegate) {
            this.mHandlerDelegate = handlerDelegate;
        }

        @Override
        protected void onResultSuccess(Code code, Popup popup, T bean, Object object) {
            mHandlerDelegate.onResultSuccess(code, popup, bean, object);
        }

        @Override
        protected void onResultFailure(Code code, Popup popup, Object object) {
            mHandlerDelegate.onResultError(code, popup, object);
        }

        /**
         * Returns this object, which is the callback handed to RequestClient.
         */
        public NetResultHandler<T> getWrappedHandler() {
            return this;
        }

        public abstract void onRequestSuccess(Code code, Popup popup, T bean, Object object);

        public abstract void onRequestFail(Code code, Popup popup, Object object);

    }
}
