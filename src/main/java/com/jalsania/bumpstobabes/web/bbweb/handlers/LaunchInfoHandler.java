/*
 * Answers a page request by calling the page function named in cb with launch information as a
 * JSON object. The header holds device information plus the current session id as launchId. The
 * body holds the spm, ref and refParams given at construction, so every call reports the same body
 * while the header is rebuilt each time.
 */
package com.jalsania.bumpstobabes.web.bbweb.handlers;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;
import com.jalletra.stats.DcTracker;
import com.jalletra.dc.event.DeviceInfoEvent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动信息 Js 请求
 */
public class LaunchInfoHandler implements JsHandler {
    private static final String TAG = LaunchInfoHandler.class.getSimpleName();

    private String spm;
    private String ref;
    private String refParams;

    public LaunchInfoHandler(String spm, String ref, String refParams) {
        this.spm = spm;
        this.ref = ref;
        this.refParams = refParams;
    }

    @Override
    public void handle(BTProtocolWebView bbWebView, String method, String path, Map<String, String> param) {
        String cb = param.get("cb");
        // An empty or non-identifier cb ends handling with only a log line, so the page receives
        // no reply.
        if (TextUtils.isEmpty(cb)) {
            Log.d(TAG, "process cb is null");
            return;
        }
        if (!isCallbackName(cb)) {
            Log.d(TAG, "process cb is not a function name");
            return;
        }

        // refParams that is not JSON object text is logged and left out of body; any other
        // JSONException is logged, ends handling and cb is never called.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject header = new DeviceInfoEvent().buildContent();
            header.put("launchId", DcTracker.getSessionId());

            JSONObject body = new JSONObject();
            // Android's JSONObject drops a key whose value is null, so a null spm leaves spm out
            // of body.
            body.put("spm", spm);

            if(ref != null){
                body.put("ref", ref);
            }

            if(refParams != null){
                try {
                    body.put("refParams", NBSJSONObjectInstrumentation.init(refParams));
                } catch (JSONException e) {
                    Log.w(TAG, "refParams is not a JSON object", e);
                }
            }

            jsonObject.put("header", header);
            jsonObject.put("body", body);

            // For cb app.onLaunch this loads javascript:app.onLaunch({...}); with the JSON as an
            // object literal, not a quoted string.
            bbWebView.loadUrl(String.format("javascript:%s(%s);", cb, NBSJSONObjectInstrumentation.toString(jsonObject)));
        } catch (JSONException e) {
            Log.e(TAG, "build launch info failed", e);
        }
    }

    private static boolean isCallbackName(String name) {
        // Accepts dotted identifiers such as app.onLaunch and rejects empty text, calls or names
        // starting with a digit.
        return name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
