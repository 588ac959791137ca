/*
 * Persistent cookie store whose expiry check can use server time. When ServerTime has a non-zero
 * offset, cookies are judged against ServerTime's current millis instead of the device clock; with
 * a zero offset, the given now is passed through unchanged.
 */
package com.jalsania.bumpstobabes.net;

import android.content.Context;

import com.jalsania.android.networking.http.PersistentCookieStore;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import java.util.Date;

import org.apache.http.cookie.Cookie;

public class FixedTimePersistentCookieStore extends PersistentCookieStore {

    public FixedTimePersistentCookieStore(Context context) {
        super(context);
    }

    @Override
    protected boolean isCookieExpired(Cookie oldCookie, Date now) {
        return super.isCookieExpired(oldCookie,
                ServerTime.getInstance().getOffsetMillis() != 0L ? new Date(ServerTime.getInstance().currentMillis()) : now);
    }

}
