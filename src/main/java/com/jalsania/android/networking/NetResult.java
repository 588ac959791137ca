package com.jalsania.android.networking;

/**
 * The outcome of one request: the envelope's code (0 or above is success) and a detail text for
 * the user. The popup message read with it travels here to the handler.
 */
public class NetResult {

    private int code;
    private String detail;

    /**
     * The envelope's "popups", or null.
     */
    BTMsg msg;

    public NetResult(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "NetResult{code=" + code + ", detail='" + detail + "'}";
    }
}
