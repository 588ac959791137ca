/*
 * Sends the current session user's name, id and phone to the page's "cb" function as a JSON
 * object. Nothing is sent when no callback name is given.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoProcessor implements RequestProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String cb = map.get("cb");

        if (TextUtils.isEmpty(cb)) {
            Log.d("UserInfoProcessor", "process cb is null ");
            return;
        }

        Map<String, String> userInfoMap = new HashMap<>();
        UserSession userSession = UserSession.getInstance();
        User user = userSession.currentUser;
        // With no current user the map stays empty, so the page still gets a call, for example
        // "javascript:cb({});".
        if (user != null) {
            userInfoMap.put("userName", user.name);
            // The numeric id is sent as a string, so the JSON holds "userId":"42" rather than 42.
            userInfoMap.put("userId", String.valueOf(user.id));
            userInfoMap.put("phoneNo", user.phone);
        }
        Log.d("UserInfoProcessor", "process jsonObject=" + userInfoMap);
        JSONObject jsonObject = new JSONObject(userInfoMap);
        String jsString = String.format("javascript:%s(%s);", cb, jsonObject.toString());
        webView.loadUrl(jsString);
    }
}
