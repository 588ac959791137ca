/*
 * Sends the network layer's common request parameters to the page as a JSON object passed to the
 * page's "cb" function. Without a callback name, nothing is sent.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

import org.json.JSONObject;

public class UserAgentProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String cb = map.get("cb");

        if (TextUtils.isEmpty(cb)) {
            Log.d("UserAgentProcessor", "process cb is null");
            return;
        }

        Map<String, String> uaMap = RequestClient.getCommonParams();
        Log.d("UserAgentProcessor", "process map=" + uaMap);
        JSONObject jsonObject = new JSONObject(uaMap);
        // Example: cb "onUa" with parameters {a=1} loads "javascript:onUa({"a":"1"});".
        String jsString = String.format("javascript:%s(%s);", cb, jsonObject.toString());
        webView.loadUrl(jsString);
    }
}
