/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * One answer: the JSON envelope that both network layers of the app read,
 * {"code":0,"popups":{...},"data":{...}}, or raw bytes (images), or a bare HTTP status.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Reply {

    /** Popup type the app shows as a toast (baselayer.Popup.TYPE_TOAST). */
    static final int POPUP_TOAST = 1;

    final int status;
    final String contentType;
    final byte[] body;
    private final List<String> cookies = new ArrayList<>();
    private final List<String> headers = new ArrayList<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success (code 0); data may be null, then the envelope has no "data". */
    static Reply ok(Object data) {
        return envelope(0, null, data);
    }

    /**
     * A server error code (BTResultCode / baselayer.Code) with a toast showing the message under an
     * empty title (BTMsg and Popup "title"; handlers such as ChangePasswordHandler join title and
     * content); the legacy layer (NetResult.getDetail) reads the same text from "detail".
     */
    static Reply fail(int code, String message) {
        JSONObject popup = message == null ? null
                : new JSONObject().fluentPut("type", POPUP_TOAST).fluentPut("title", "").fluentPut("content", message);
        return envelope(code, popup, null, message);
    }

    static Reply envelope(int code, JSONObject popup, Object data) {
        return envelope(code, popup, data, null);
    }

    private static Reply envelope(int code, JSONObject popup, Object data, String detail) {
        JSONObject envelope = new JSONObject(true).fluentPut("code", code);
        if (detail != null) {
            envelope.put("detail", detail);
        }
        if (popup != null) {
            envelope.put("popups", popup);
        }
        if (data != null) {
            envelope.put("data", data);
        }
        // Without DisableCircularReferenceDetect fastjson writes {"$ref":..} for an object met twice.
        String text = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply status(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Part of a file, for a request with a Range header: 206 with its Content-Range. */
    static Reply partial(String contentType, byte[] part, long first, long last, long total) {
        Reply reply = new Reply(206, contentType, part);
        reply.headers.add("Content-Range: bytes " + first + "-" + last + "/" + total);
        return reply;
    }

    Reply cookie(String setCookie) {
        cookies.add(setCookie);
        return this;
    }

    private String reason() {
        switch (status) {
            case 200: return " OK";
            case 206: return " Partial Content";
            case 416: return " Range Not Satisfiable";
            case 400: return " Bad Request";
            case 404: return " Not Found";
            default: return " Internal Server Error";
        }
    }

    void write(OutputStream out) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(reason())
                .append("\r\nContent-Type: ").append(contentType)
                .append("\r\nContent-Length: ").append(body.length)
                .append("\r\nConnection: close\r\n");
        for (String header : headers) {
            head.append(header).append("\r\n");
        }
        for (String cookie : cookies) {
            head.append("Set-Cookie: ").append(cookie).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
