/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * One HTTP/1.1 request read from a socket: the request line, the headers, a Content-Length or
 * chunked body, and the parameters of the query string and of a form-urlencoded body.
 */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HttpRequest {

    private static final int MAX_LINE = 64 * 1024;

    public final String method;
    /** The path without the query string, e.g. {@code /a/account/13800000001/login.json}. */
    public final String path;
    /** The query string as it arrived, still encoded. */
    public final String query;
    public final byte[] body;
    /** Query and form parameters, decoded; a form parameter wins over a query one of the same name. */
    public final Map<String, String> params;
    /** Header names in lower case. */
    final Map<String, String> headers;
    /** Filled by the router from the {x} parts of the matched endpoint. */
    final Map<String, String> pathVars = new HashMap<>();
    /** The signed-in account, set by the router on endpoints that need a session. */
    Account account;

    private HttpRequest(String method, String path, String query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        Map<String, String> all = new LinkedHashMap<>();
        parseParams(query, all);
        if (header("content-type").startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(body, StandardCharsets.UTF_8), all);
        }
        this.params = Collections.unmodifiableMap(all);
    }

    /** Reads one request; null when the client closed the connection before sending one. */
    static HttpRequest read(InputStream in, OutputStream out) throws IOException {
        in.mark(1);
        int first = in.read();
        if (first == -1) {
            return null;
        }
        in.reset();
        String line = readLine(in);
        // The target may hold raw spaces, so the method ends at the first space and the version
        // starts at the last one.
        int firstSpace = line.indexOf(' ');
        int lastSpace = line.lastIndexOf(' ');
        if (firstSpace <= 0 || lastSpace <= firstSpace) {
            throw new IllegalArgumentException("bad request line: " + line);
        }
        String target = line.substring(firstSpace + 1, lastSpace).trim();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        Map<String, String> headers = new HashMap<>();
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding"))
                ? readChunked(in) : readFully(in, Integer.parseInt(headers.getOrDefault("content-length", "0").trim()));
        int mark = target.indexOf('?');
        String path = decode(mark < 0 ? target : target.substring(0, mark), false);
        return new HttpRequest(line.substring(0, firstSpace).toUpperCase(), path,
                mark < 0 ? "" : target.substring(mark + 1), headers, body);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public long longParam(String name, long fallback) {
        try {
            return Long.parseLong(param(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The ids of a parameter the app joins with commas (ParamUtil.listToString), in order; parts
     * that are no number are left out, and a missing parameter gives none.
     */
    public List<Long> ids(String name) {
        List<Long> ids = new ArrayList<>();
        for (String part : param(name, "").split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    public String header(String name) {
        return headers.getOrDefault(name.toLowerCase(), "");
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The value of a cookie in the Cookie header. java.net.CookieManager may send version-1
     * cookies ({@code $Version="1"; NAME="value";$Path="/"}), so quotes and $-attributes are
     * dropped.
     */
    public String cookie(String name) {
        for (String part : header("cookie").split("[;,]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                return part.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : "?" + query);
    }

    private static void parseParams(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq), true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
        }
    }

    /**
     * Decoding that also takes raw text: "%XX" is a byte (and in a form value "+" a space), and
     * anything else, such as the braces and quotes of an unencoded JSON value, stays as it is.
     */
    static String decode(String text, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            if (b == '+' && plusIsSpace) {
                out.write(' ');
            } else if (b == '%' && i + 2 < bytes.length && hex(bytes[i + 1]) >= 0 && hex(bytes[i + 2]) >= 0) {
                out.write(hex(bytes[i + 1]) * 16 + hex(bytes[i + 2]));
                i += 2;
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte b) {
        return Character.digit((char) b, 16);
    }

    /** A line up to LF, without the CR before it; raw UTF-8 in the target is kept. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1 || line.size() > MAX_LINE) {
                throw new IOException("connection ended inside a line");
            }
            line.write(b);
        }
        String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int done = 0; done < length; ) {
            int n = in.read(data, done, length - done);
            if (n < 0) {
                throw new IOException("body shorter than Content-Length");
            }
            done += n;
        }
        return data;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int size = chunkSize(readLine(in)); size > 0; size = chunkSize(readLine(in))) {
            body.write(readFully(in, size));
            readLine(in);
        }
        while (!readLine(in).isEmpty()) {
            // trailers, up to the empty line that ends them
        }
        return body.toByteArray();
    }

    private static int chunkSize(String line) {
        int semicolon = line.indexOf(';');
        return Integer.parseInt((semicolon < 0 ? line : line.substring(0, semicolon)).trim(), 16);
    }
}
