package com.jalsania.android.networking.http;

/**
 * Lets the sender cancel a request it has queued. A handle of no request (null) cancels nothing.
 */
public class RequestHandle {

    private final AsyncHttpRequest request;

    public RequestHandle(AsyncHttpRequest request) {
        this.request = request;
    }

    /**
     * @param mayInterruptIfRunning also aborts a connection already open
     * @return false if there was nothing left to cancel
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return request != null && request.cancel(mayInterruptIfRunning);
    }

    boolean isFinished() {
        return request == null || request.isDone();
    }
}
