package com.jalletra.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request for a {@link NetClient}: url (with any query already in it), method "get" or
 * "post", headers, form params for a POST, and a tag. The tag comes back to the callbacks as the
 * request's extras, and {@link NetClient#cancel} finds requests by it.
 */
public class NetRequest {

    private String url;
    private String method = "get";
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private ParamsBuilder params;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * @return the tag set with setTag
     */
    public Object getExtras() {
        return tag;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setParams(ParamsBuilder params) {
        this.params = params;
    }

    public ParamsBuilder getParams() {
        return params;
    }

    /**
     * Form params; a later value replaces an earlier one of the same key.
     */
    public static class ParamsBuilder {

        private final Map<String, String> params = new LinkedHashMap<String, String>();

        public ParamsBuilder addAll(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        /**
         * application/x-www-form-urlencoded text (UTF-8); null keys and values are left out.
         */
        public String build() {
            StringBuilder builder = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        if (builder.length() > 0) {
                            builder.append('&');
                        }
                        builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return builder.toString();
        }
    }

    public static class ParamsFactory {

        private ParamsFactory() {
        }

        public static ParamsBuilder create() {
            return new ParamsBuilder();
        }
    }
}
