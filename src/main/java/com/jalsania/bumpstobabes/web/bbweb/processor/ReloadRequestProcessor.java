/*
 * Asks the web view to reload its page; the host, path and parameters are all ignored.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class ReloadRequestProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        webView.reloadPage();
    }

}
