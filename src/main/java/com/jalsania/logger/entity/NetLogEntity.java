package com.jalsania.logger.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One network exchange as the net-log screen shows it: the title line, and the detail that a click
 * on the row unfolds.
 */
public class NetLogEntity {
    @JSONField(name = "code")
    public int code;

    /**
     * Host plus path; NetLogManager's filter searches it together with response and header.
     */
    @JSONField(name = "url")
    public String url;

    @JSONField(name = "header")
    public String header;

    /**
     * The query string of the request.
     */
    @JSONField(name = "request")
    public String request;

    @JSONField(name = "response")
    public String response;

    public static NetLogEntity newResponseInstance(int code, String url, String header, String request, String response) {
        NetLogEntity entity = new NetLogEntity();
        entity.code = code;
        entity.url = url;
        entity.header = header;
        entity.request = request;
        entity.response = response;
        return entity;
    }

    public String formatTitle() {
        return "[" + code + "] " + url;
    }

    public String formatContent() {
        return "Request: " + request + "\nHeader:\n" + header + "\nResponse:\n" + response;
    }
}
