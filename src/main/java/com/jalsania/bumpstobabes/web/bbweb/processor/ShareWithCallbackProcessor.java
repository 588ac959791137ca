/*
 * Works like the plain share handler but sets "share_enable" to 2 and also keeps the page's "cb"
 * name in the bundle passed to the web view.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.os.Bundle;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class ShareWithCallbackProcessor implements RequestProcessor {
    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String title = map.get("title");
        String imgUrl = map.get("imgUrl");
        String url = map.get("url");
        String desc = map.get("desc");
        Bundle bundle = new Bundle();
        bundle.putInt("share_enable", 2);
        bundle.putString("title", title);
        bundle.putString("imgUrl", imgUrl);
        // "desc" goes under "content", matching the keys of the plain share bundle.
        bundle.putString("content", desc);
        bundle.putString("url", url);
        String callback = map.get("cb");
        // A missing cb is stored as null.
        bundle.putString("cb", callback);
        webView.setShareInfo(bundle);
    }
}
