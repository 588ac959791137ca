/*
 * Contract for page request handlers, which receive the web view, the host, the path and the
 * parameter map.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public interface RequestProcessor {
    /**
     * js请求Native，处理请求
     */
    void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map);
}
