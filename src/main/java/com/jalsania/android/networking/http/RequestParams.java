/*
 * Collects the text and stream parameters of one request and renders them as a query string for
 * GET or as a body for POST. Text values are kept as a list per key and flattened by pairs into
 * name/value pairs in insertion order; streams are kept separately. getEntity makes a URL-encoded
 * form when there are no streams, and otherwise builds the whole multipart body in memory.
 */
package com.jalsania.android.networking.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The parameters of one request, in the order they were first put. put replaces a key's values,
 * add appends another value under it. Streams make a POST multipart (an upload).
 */
public class RequestParams {

    private static final String CHARSET = "UTF-8";

    /**
     * LinkedHashMap keeps first-put order; putting an existing key again replaces its list but
     * keeps its position.
     */
    private final Map<String, List<String>> urlParams = new LinkedHashMap<String, List<String>>();
    /**
     * One stream per key; a second put under the same key replaces the first.
     */
    private final Map<String, StreamWrapper> streamParams = new LinkedHashMap<String, StreamWrapper>();

    public void put(String key, String value) {
        // A null key or value is dropped rather than sent as empty text.
        if (key != null && value != null) {
            List<String> values = new ArrayList<String>();
            values.add(value);
            urlParams.put(key, values);
        }
    }

    /**
     * Numbers and booleans as their text.
     */
    public void put(String key, Object value) {
        if (value != null) {
            // String.valueOf gives 1.5 for 1.5 and true for true.
            put(key, String.valueOf(value));
        }
    }

    public void add(String key, String value) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null) {
                values = new ArrayList<String>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
    }

    /**
     * A file part named after the key, of type application/octet-stream.
     */
    public void put(String key, InputStream stream) {
        put(key, stream, key, "application/octet-stream");
    }

    /**
     * @param name        the part's file name
     * @param contentType e.g. image/jpeg
     */
    public void put(String key, InputStream stream, String name, String contentType) {
        if (key != null && stream != null) {
            streamParams.put(key, new StreamWrapper(stream, name, contentType));
        }
    }

    /**
     * URL-encoded (UTF-8) text params as key=value pairs joined by '&'; streams are left out.
     */
    String getParamString() {
        // Example: put(a, "x y") then add(a, "z") gives a=x+y&a=z; params with no text values give
        // an empty string.
        return URLEncodedUtils.format(pairs(), CHARSET);
    }

    HttpEntity getEntity() {
        try {
            return streamParams.isEmpty() ? new UrlEncodedFormEntity(pairs(), CHARSET) : multipartEntity();
        } catch (IOException e) {
            // The failure is rethrown unchecked, so it reaches the caller of post on the calling
            // thread before any request is queued.
            throw new IllegalArgumentException("can't read a stream param", e);
        }
    }

    private List<NameValuePair> pairs() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                pairs.add(new BasicNameValuePair(entry.getKey(), value));
            }
        }
        return pairs;
    }

    /**
     * multipart/form-data: the text params first, then each stream, read whole.
     */
    private HttpEntity multipartEntity() throws IOException {
        // A random UUID as boundary makes a clash with the parts' contents unlikely.
        String boundary = UUID.randomUUID().toString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (NameValuePair pair : pairs()) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                    + "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n" + pair.getValue() + "\r\n");
        }
        for (Map.Entry<String, StreamWrapper> entry : streamParams.entrySet()) {
            StreamWrapper part = entry.getValue();
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + part.name + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n");
            byte[] buffer = new byte[4096];
            // Each stream is read to its end and then closed, so a RequestParams holding streams
            // can build its body only once.
            for (int len = part.stream.read(buffer); len != -1; len = part.stream.read(buffer)) {
                out.write(buffer, 0, len);
            }
            part.stream.close();
            write(out, "\r\n");
        }
        // The closing delimiter is the boundary followed by two dashes.
        write(out, "--" + boundary + "--\r\n");
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        // The boundary has to be in the content type so the server can split the parts.
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private static void write(ByteArrayOutputStream out, String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes(CHARSET);
        out.write(bytes, 0, bytes.length);
    }

    static final class StreamWrapper {
        final InputStream stream;
        final String name;
        final String contentType;

        StreamWrapper(InputStream stream, String name, String contentType) {
            this.stream = stream;
            this.name = name;
            this.contentType = contentType;
        }
    }
}
