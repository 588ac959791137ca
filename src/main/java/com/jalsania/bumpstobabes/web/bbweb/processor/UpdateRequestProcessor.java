/*
 * Starts an update check with the web view's context each time the page asks, using a new
 * UpdateChecker per request; the request's parameters are ignored.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import com.jalsania.bumpstobabes.update.UpdateChecker;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class UpdateRequestProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.check(webView.getContext(), true);
    }

}
