/*
 * Hands the "url" parameter to the system as a view intent, so any installed app that claims the
 * uri can open it. A missing or empty url, or no matching app, only writes a debug log.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class OpenLinkProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String url = map.get("url");

        if (TextUtils.isEmpty(url)) {
            Log.d("OpenLinkProcessor", "process url is null, so dont jump !");
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        try {
            // startActivity throws ActivityNotFoundException when no app accepts the uri, for
            // example an unknown scheme; catching it keeps a page request from crashing the app.
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("OpenLinkProcessor", "no activity can handle url, so dont jump !");
        }
    }

}
