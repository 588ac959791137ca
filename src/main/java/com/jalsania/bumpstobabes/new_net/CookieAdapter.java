/*
 * Presents a java.net.HttpCookie through the Apache Cookie interface, reading each field through
 * to the wrapped cookie; ports are reported as an empty array.
 */
package com.jalsania.bumpstobabes.new_net;

import java.net.HttpCookie;
import java.util.Date;

import org.apache.http.cookie.Cookie;

import com.jalsania.bumpstobabes.servertime.ServerTime;

final class CookieAdapter implements Cookie {

    final HttpCookie cookie;

    CookieAdapter(HttpCookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public String getName() {
        return cookie.getName();
    }

    @Override
    public String getValue() {
        return cookie.getValue();
    }

    @Override
    public String getComment() {
        return cookie.getComment();
    }

    @Override
    public String getCommentURL() {
        return cookie.getCommentURL();
    }

    @Override
    public Date getExpiryDate() {
        // Expiry is server time plus max-age seconds; e.g. a max-age of 3600 gives the server's
        // current millis plus 3,600,000.
        return new Date(ServerTime.getInstance().currentMillis() + cookie.getMaxAge() * 1000);
    }

    @Override
    public boolean isPersistent() {
        // HttpCookie uses a negative max-age (by default -1) for a session cookie, so only zero or
        // a positive value counts as persistent.
        return cookie.getMaxAge() >= 0;
    }

    @Override
    public String getDomain() {
        return cookie.getDomain();
    }

    @Override
    public String getPath() {
        return cookie.getPath();
    }

    @Override
    public int[] getPorts() {
        return new int[0];
    }

    @Override
    public boolean isSecure() {
        return cookie.getSecure();
    }

    @Override
    public int getVersion() {
        return cookie.getVersion();
    }

    @Override
    public boolean isExpired(Date date) {
        return cookie.hasExpired();
    }
}
