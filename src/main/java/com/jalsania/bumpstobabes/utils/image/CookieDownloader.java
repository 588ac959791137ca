/*
 * UIL downloader that adds a Cookie header to every connection it opens. The header comes from the
 * shared cookie store, limited to cookies whose domain covers the request's host; a null store
 * sends no Cookie header.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class CookieDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader{
    private CookieStore cookieStore;

    public CookieDownloader(Context context, CookieStore cookieStore) {
        super(context);

        setCookieStore(cookieStore);
    }

    public void setCookieStore(CookieStore cookieStore){
        this.cookieStore = cookieStore;
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);

        applyCookies(connection);

        return connection;
    }

    private void applyCookies(HttpURLConnection connection){
        if(cookieStore != null){
            String cookie = buildCookieHeader(connection.getURL().getHost());
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Joins each match as name=value followed by a semicolon, e.g. "a=1;b=2;". No match gives an
     * empty header value.
     */
    private String buildCookieHeader(String host){
        List<Cookie> cookies = cookieStore.getCookies();
        StringBuilder buffer = new StringBuilder();
        for(Cookie cookie: cookies){
            if(!domainMatches(host, cookie.getDomain())){
                continue;
            }
            buffer.append(cookie.getName());
            buffer.append("=");
            buffer.append(cookie.getValue());
            buffer.append(";");
        }

        return buffer.toString();
    }

    /**
     * Case-insensitive: the host must equal the domain or be a subdomain of it, with a leading dot
     * ignored. Domain ".x.y" matches "x.y" and "img.x.y" but not "imgx.y". A domain of only "."
     * matches nothing.
     */
    private static boolean domainMatches(String host, String domain){
        if(host == null || domain == null){
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        if(d.startsWith(".")){
            d = d.substring(1);
        }
        return d.length() > 0 && (h.equals(d) || h.endsWith("." + d));
    }
}
