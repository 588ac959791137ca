/*
 * Handles "go" requests from the page by rebuilding a bumps url from the path and parameter map
 * and handing it to the router. Before navigating, a "/login" request with a non-empty "cb" stores
 * a type-1 callback entity holding that function name on the web view. The entity is Parcelable,
 * carrying just its type and function name.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GoHostProcessor implements HostProcessor {

    @Override
    public void handle(BTProtocolWebView webView, String path, Map<String, String> map) {
        String functionName = map.get("cb");
        // Both conditions are needed: any other path, or a login without a callback name, only
        // navigates.
        if (!TextUtils.isEmpty(functionName) && "/login".equals(path)) {
            webView.setBBWebCallback(new BBWebCallbackEntity(1, functionName));
        }
        openPage(webView, path, map);
    }

    protected void openPage(WebView webView, String path, Map<String, String> map) {
        StringBuilder builder = new StringBuilder("bumps:/" + path + "?");
        for (Map.Entry<String, String> param : map.entrySet()) {
            if ("url".equals(param.getKey())) {
                // the url parameter is itself a url, so it is encoded before being passed on
                String value = "";
                try {
                    value = URLEncoder.encode(param.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Writing through the entry replaces the caller's url value with its encoded form,
                // and the format below uses it as is, so it is encoded only once.
                param.setValue(value);
            }
            builder.append(String.format("%s=%s&", param.getKey(),
                    "url".equals(param.getKey()) ? param.getValue() : encodeValue(param.getValue())));
        }
        Log.d("GoHostProcessor", "goToPage url=" + builder);
        BTRouter.startActionWithBumpsUrl(webView.getContext(), builder.toString());
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes "+". A null value stays null, and the format
     * call then prints it as "null".
     */
    private static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Parcelable pair of a callback type and a page function name; GoHostProcessor creates it with
     * type 1 for login callbacks.
     */
    public static final class BBWebCallbackEntity implements Parcelable {
        public static final Creator<BBWebCallbackEntity> CREATOR = new BBWebCallbackEntityCreator();

        private int type;
        private String functionName;

        public BBWebCallbackEntity(int type, String functionName) {
            this.type = type;
            this.functionName = functionName;
        }

        protected BBWebCallbackEntity(Parcel in) {
            this.type = in.readInt();
            this.functionName = in.readString();
        }

        public int getType() {
            return type;
        }

        public String getFunctionName() {
            return functionName;
        }

        @Override
        public String toString() {
            return "BBWebCallbackEntity{" +
                "mType=" + type +
                ", mFunctionName='" + functionName + '\'' +
                '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the parcel constructor: int first, then string.
            dest.writeInt(this.type);
            dest.writeString(this.functionName);
        }
    }
}
