package com.jalletra.net;

/**
 * What a {@link NetClient} reports for one request. Calls come from the client's worker thread;
 * an implementation moves them to its own thread when it needs to.
 */
public interface ResponseCallback {

    void onNetStarted(NetRequest request);

    /**
     * The server answered with a 2xx status.
     */
    void onNetSuccess(NetRequest request, NetResponse response);

    /**
     * No answer, or a status outside 2xx.
     */
    void onNetFailure(NetRequest request);

    /**
     * Cancelled through {@link NetClient#cancel}; no success or failure follows.
     */
    void onNetCancelled(NetRequest request);
}
