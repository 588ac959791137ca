/*
 * Starts a payment by opening the router's web action with a POST to the given url. The params
 * become the form body: each value is URL-encoded, and the pairs are joined as key=value with '&'
 * in the map's iteration order.
 */
package com.jalsania.bumpstobabes.pay.union;

import android.app.Activity;
import android.util.Log;

import com.jalsania.bumpstobabes.pay.launcher.PayChannel;
import com.jalsania.bumpstobabes.router.BTRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 银联
 */
public class UnionPayService implements PayChannel {

    @Override
    public void pay(Activity activity, String orderNo, String url, Map<String, String> params) {
        String paramString = null;
        if (params == null) {
            Log.d("UnionPayService", "pay params is null");
        } else {
            StringBuffer sbuffer = new StringBuffer();
            Set<Entry<String, String>> entrys = params.entrySet();
            for (Entry<String, String> entry : entrys) {
                sbuffer.append(String.format("%s=%s&", entry.getKey(), URLEncoder.encode(entry.getValue())));
            }
            // Drops the trailing '&' left by the loop; for entries a=1 then b=2, the buffer
            // a=1&b=2& becomes a=1&b=2.
            paramString = sbuffer.substring(0, sbuffer.length() - 1);
            Log.d("UnionPayService", "pay paramString=" + paramString);
        }

        try {
            // The router takes its arguments as alternating name and value strings. The body's
            // bytes in the platform default charset are decoded as GBK before they are passed.
            BTRouter.startAction(activity,"web",new String[]{"url", url,"method", "post", "postStringParam",new String(paramString.getBytes(), "GBK")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
