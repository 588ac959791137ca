package com.jalsania.android.networking;

/**
 * Result codes. The server's own codes are negative numbers kept by the app (BTResultCode); these
 * two are the ones this library sets itself when no server code could be read.
 */
public interface ResultCode {

    /**
     * The request failed: no connection, a timeout or an HTTP error status.
     */
    int NET_ERROR = -2;

    /**
     * The body was not the JSON envelope, or its data did not fit the handler's bean.
     */
    int JSON_ERROR = -1000;
}
