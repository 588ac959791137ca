package com.jalsania.bumpstobabes.router.scheme.http;

import android.content.Context;

import com.jalsania.bumpstobabes.router.BTRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * An http URL handed to the router opens as a web page: it becomes the encoded "url" of a
 * bumps://web action.
 */
public class HttpSchemeProcessor {

    public boolean process(Context context, String url) {
        try {
            return BTRouter.startActionWithBumpsUrl(context, "bumps://web?url=" + URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }
}
