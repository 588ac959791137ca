package com.jalsania.bumpstobabes.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

public class WebRouterProcessor implements RouterProcessor {
    @Override
    public boolean process(Context context, Uri uri, int flags) {
        Set<String> params = uri.getQueryParameterNames();
        Bundle bundle = new Bundle();
        for (String key : params) {
            if ("url".equals(key)) {
                try {
                    bundle.putString(key, URLDecoder.decode(uri.getQueryParameter(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        BTRouter.startAction(context, flags, "web", bundle);
        return true;
    }
}
