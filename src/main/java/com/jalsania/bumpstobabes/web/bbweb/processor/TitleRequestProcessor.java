/*
 * Sets the web view's page title from the "content" parameter and leaves the current title as it
 * is when that parameter is missing or empty.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class TitleRequestProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String content = map.get("content");
        // An empty string counts as missing, so a page cannot clear the title this way.
        if (!TextUtils.isEmpty(content)) {
            Log.d("TitleRequestProcessor", "process content = " + content);
            webView.setPageTitle(content);
        } else {
            Log.d("TitleRequestProcessor", "process content is null!");
        }
    }
}
