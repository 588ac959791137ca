package com.jalletra.net;

/**
 * A server's 2xx answer: the whole body.
 */
public class NetResponse {

    private final byte[] body;

    public NetResponse(byte[] body) {
        this.body = body;
    }

    /**
     * The body bytes, as a text reply's callers read them.
     */
    public byte[] getData() {
        return body;
    }

    /**
     * The same body bytes, as a download's callers read them.
     */
    public byte[] getBody() {
        return body;
    }
}
