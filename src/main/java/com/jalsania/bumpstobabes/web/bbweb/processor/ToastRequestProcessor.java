/*
 * Forwards the "content" parameter to the router as a toast url, so the router, not this class,
 * shows the message.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import android.net.Uri;

import java.util.Map;

public class ToastRequestProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String content = map.get("content");
        // Uri.encode escapes the text for the query, so "a b" becomes "content=a%20b".
        BTRouter.startActionWithBumpsUrl(webView.getContext(), "bumps://toast?content=" + Uri.encode(content));
    }
}
