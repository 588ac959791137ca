/*
 * Stores share details from the page's parameters on the web view as a bundle, with "share_enable"
 * set to 1; the callback variant uses 2 and adds "cb".
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.os.Bundle;
import android.util.Log;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class ShareRequestProcessor implements RequestProcessor {
    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String title = map.get("title");
        String imgUrl = map.get("imgUrl");
        String url = map.get("url");
        String desc = map.get("desc");
        Bundle bundle = new Bundle();
        bundle.putInt("share_enable", 1);
        bundle.putString("title", title);
        bundle.putString("imgUrl", imgUrl);
        // The page's "desc" is stored under the key "content", and missing parameters are put in
        // as null values.
        bundle.putString("content", desc);
        bundle.putString("url", url);
        Log.d("ShareRequestProcessor", "title = " + title + ", desc = " + desc + ", imgUrl = " + imgUrl + ", url = " + url);
        webView.setShareInfo(bundle);
    }
}
