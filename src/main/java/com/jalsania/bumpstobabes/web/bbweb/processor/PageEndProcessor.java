/*
 * Sets the web view's page-end flag from the "isEnd" parameter.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class PageEndProcessor implements RequestProcessor {
    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String jsonValue = map.get("isEnd");
        // The match ignores case: "TRUE" gives true, while a missing, empty or any other value
        // such as "1" gives false.
        webView.setPageEnd(!TextUtils.isEmpty(jsonValue) && jsonValue.equalsIgnoreCase("true"));
    }
}
