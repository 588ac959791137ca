/*
 * Wraps one AsyncHttpResponseHandler callback as a Runnable. The what code picks which handler
 * method run() calls, and the other fields are that call's arguments.
 */
package com.jalsania.android.networking.http;

import org.apache.http.Header;

/**
 * One callback of an {@link AsyncHttpResponseHandler}, carried to the handler's thread.
 */
class ResponderRunnable implements Runnable {

    /**
     * Codes held in what. run() tests START, SUCCESS and FAILURE by value and lets anything else
     * fall to onFinish.
     */
    static final int START = 0;
    static final int SUCCESS = 1;
    static final int FAILURE = 2;
    static final int FINISH = 3;

    final AsyncHttpResponseHandler owner;
    final int what;
    final int statusCode;
    final Header[] headers;
    final byte[] body;
    /**
     * Only the FAILURE branch passes this on; the other branches ignore it.
     */
    final Throwable error;

    ResponderRunnable(AsyncHttpResponseHandler owner, int what, int statusCode, Header[] headers, byte[] body,
                      Throwable error) {
        this.owner = owner;
        this.what = what;
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.error = error;
    }

    @Override
    public void run() {
        switch (what) {
            case START:
                owner.onStart();
                break;
            case SUCCESS:
                owner.onSuccess(statusCode, headers, body);
                break;
            case FAILURE:
                owner.onFailure(statusCode, headers, body, error);
                break;
            // Reached by FINISH and also by any code outside 0 to 2, so an unknown what ends in
            // onFinish rather than doing nothing.
            default:
                owner.onFinish();
                break;
        }
    }
}
