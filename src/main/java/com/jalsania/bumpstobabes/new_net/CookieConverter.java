/*
 * Converts between the two cookie types. Apache form is produced by wrapping in CookieAdapter.
 * HttpCookie form is produced by copying the name, value, comment, comment URL, domain, path,
 * version and secure flag. Each result is logged under the tag CookieUtils.
 */
package com.jalsania.bumpstobabes.new_net;

import android.util.Log;

import java.net.HttpCookie;
import java.util.Date;

import org.apache.http.cookie.Cookie;

public class CookieConverter {

    public static org.apache.http.cookie.Cookie convertToCookie(HttpCookie httpCookie) {
        Cookie cookie = new CookieAdapter(httpCookie);
        Log.d("CookieUtils", "convertToCookie() returned: " + cookie);
        return cookie;
    }

    public static HttpCookie convertToHttpCookie(org.apache.http.cookie.Cookie cookie) {
        HttpCookie httpCookie = new HttpCookie(cookie.getName(), cookie.getValue());
        httpCookie.setComment(cookie.getComment());
        httpCookie.setCommentURL(cookie.getCommentURL());
        // Discard is set when the cookie has already expired at the current local time.
        httpCookie.setDiscard(cookie.isExpired(new Date()));
        httpCookie.setDomain(cookie.getDomain());
        httpCookie.setPath(cookie.getPath());
        httpCookie.setVersion(cookie.getVersion());
        httpCookie.setSecure(cookie.isSecure());
        Log.d("CookieUtils", "convertToHttpCookie() returned: " + httpCookie);
        return httpCookie;
    }

}
