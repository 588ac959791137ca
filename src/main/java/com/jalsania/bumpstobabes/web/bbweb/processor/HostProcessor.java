/*
 * Contract for per-host handlers; unlike RequestProcessor, handle receives no host argument.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public interface HostProcessor {
    void handle(BTProtocolWebView webView, String path, Map<String, String> map);
}
