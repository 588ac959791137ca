/*
 * Builds request URLs from a base, a relative path and optional query parameters. joinUrl decides
 * how base and path combine, and buildUrl appends an encoded query string when at least one
 * parameter survives filtering.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * 用于拼接url
 */
public class UrlBuilder {
    public static String buildUrl(String baseUrl, String relativeUrl, Map<String, String> params) {
        String url;
        if (params == null || params.isEmpty()) {
            url = joinUrl(baseUrl, relativeUrl);
        } else {
            StringBuilder sb = new StringBuilder();
            String key, value;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                // Pairs with an empty key or value are dropped. Keys and values are URL encoded
                // before they are inserted.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // Each kept pair gets a trailing '&', which is cut off below; pairs appear in
                    // the map's iteration order.
                    sb.append(String.format("%s=%s&", Uri.encode(key), Uri.encode(value)));
                }
            }
            // If every pair was dropped, sb is empty and no '?' is added.
            if (sb.length() == 0) {
                url = joinUrl(baseUrl, relativeUrl);
            } else {
                // For example, base B, relative "list" and params {q: "a b", x: ""} give
                // "B/list?q=a%20b": x is dropped and the last '&' is removed.
                url = joinUrl(baseUrl, relativeUrl) + "?" + sb.subSequence(0, sb.length() - 1);
            }
        }

        return url;
    }

    public static String joinUrl(String base, String rel) {
        String url;
        // A rel that starts with http is treated as absolute and returned unchanged, ignoring
        // base; rel must not be null.
        if (rel.startsWith("http") || rel.startsWith("https")) {
            url = rel;
        } else {
            // base is used as given, so a trailing slash on it is kept: "B/" and "x" give "B//x".
            if (rel.startsWith("/")) {
                url = base + rel;
            } else {
                url = base + "/" + rel;
            }
        }
        return url;
    }
}
