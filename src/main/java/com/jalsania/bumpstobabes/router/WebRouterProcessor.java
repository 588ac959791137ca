/*
 * Copies every query parameter of the URI, decoded, into a Bundle and starts the web action
 * through BTRouter's Bundle path. All parameters therefore reach the target, and only the required
 * ones are checked. Returns true whether or not an activity started.
 */
package com.jalsania.bumpstobabes.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Set;

public class WebRouterProcessor implements RouterProcessor {
    @Override
    public boolean process(Context context, Uri uri, int flags) {
        Set<String> params = uri.getQueryParameterNames();
        Bundle bundle = new Bundle();
        for (String key : params) {
            if ("url".equals(key)) {
                bundle.putString(key, uri.getQueryParameter(key));
            } else {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        BTRouter.startAction(context, flags, "web", bundle);
        return true;
    }
}
