/*
 * Serves the java.net.CookieStore interface from an Apache HTTP client cookie store, so both
 * networking stacks read and write one set of cookies. Every call first logs its arguments at
 * debug level and then converts between HttpCookie and Apache Cookie through CookieConverter. The
 * Apache store held in the field is the only state.
 */
package com.jalsania.bumpstobabes.new_net;

import android.util.Log;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class HttpPersistentCookieStore implements CookieStore {

    /**
     * All reads and writes go to this store; nothing is cached here.
     */
    private org.apache.http.client.CookieStore cookieStore;

    public HttpPersistentCookieStore(org.apache.http.client.CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        Log.d("HttpPersistentStore", "add() called with: " + "uri = [" + uri + "], cookie = [" + cookie + "]");
        // Ignores the URI; the cookie's own domain and path decide where it applies.
        Cookie apacheCookie = CookieConverter.convertToCookie(cookie);
        cookieStore.addCookie(apacheCookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        Log.d("HttpPersistentStore", "get() called with: " + "uri = [" + uri + "]");
        List<HttpCookie> cookies = new ArrayList<>();
        List<Cookie> apacheCookies = cookieStore.getCookies();
        for (Cookie cookie : apacheCookies) {
            // Matches by host suffix and path prefix: host a.b.c with domain b.c and path /x/y
            // with cookie path / both match, so the cookie is returned.
            if (uri.getHost().endsWith(cookie.getDomain()) && uri.getPath().startsWith(cookie.getPath())) {
                cookies.add(CookieConverter.convertToHttpCookie(cookie));
            }
        }
        return cookies;
    }

    @Override
    public List<HttpCookie> getCookies() {
        Log.d("HttpPersistentStore", "getCookies() called with: " + "");
        List<HttpCookie> cookies = new ArrayList<>();
        List<Cookie> apacheCookies = cookieStore.getCookies();
        for (Cookie apacheCookie : apacheCookies) {
            cookies.add(CookieConverter.convertToHttpCookie(apacheCookie));
        }

        return cookies;
    }

    @Override
    public List<URI> getURIs() {
        Log.d("HttpPersistentStore", "getURIs() called with: " + "");
        List<URI> uris = new ArrayList<>();
        List<Cookie> apacheCookies = cookieStore.getCookies();
        for (Cookie apacheCookie : apacheCookies) {
            try {
                uris.add(new URI(apacheCookie.isSecure() ? "https" : "http", apacheCookie.getDomain(), apacheCookie.getPath(), null));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return uris;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        Log.d("HttpPersistentStore", "remove() called with: " + "uri = [" + uri + "], cookie = [" + cookie + "]");
        // Removal overwrites the cookie with a zero max-age copy instead of deleting it, and the
        // caller's cookie object is changed too; whether it then leaves depends on the wrapped
        // store.
        cookie.setMaxAge(0);
        Cookie apacheCookie = CookieConverter.convertToCookie(cookie);
        cookieStore.addCookie(apacheCookie);
        // Reports true whether or not a matching cookie existed.
        return true;
    }

    @Override
    public boolean removeAll() {
        Log.d("HttpPersistentStore", "removeAll() called with: " + "");
        // Empties the wrapped store, so the Apache client loses its cookies too.
        cookieStore.clear();
        return true;
    }
}
