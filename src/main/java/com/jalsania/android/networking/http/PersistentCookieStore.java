/*
 * Keeps HTTP cookies both in an in-memory ConcurrentHashMap and in a private SharedPreferences
 * file, so they outlive the process. Each cookie is stored under cookie_ plus its key as hex text
 * of a Java-serialised SerializableCookie, and a names entry holds all keys joined by commas; the
 * constructor reads that list back to rebuild the map. Each change goes through an editor ended by
 * apply, so the map changes at once while the disk write happens in the background.
 */
package com.jalsania.android.networking.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cookie store kept in the app's preferences (each cookie serialised through
 * {@link SerializableCookie}), so the session survives a restart and is shared by every client
 * made over the same preferences. A cookie is known by its name and domain.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String COOKIE_NAME_STORE = "names";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    /**
     * Keyed by name followed by domain, e.g. name SID and domain d give key SIDd; two cookies that
     * differ only in path share a key and replace each other.
     */
    private final Map<String, Cookie> cookies = new ConcurrentHashMap<String, Cookie>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Absent until the first cookie is saved, which leaves the store empty.
        String names = cookiePrefs.getString(COOKIE_NAME_STORE, null);
        if (names != null) {
            // Keys whose entry fails to decode are skipped, so one bad entry does not stop the
            // rest from loading.
            for (String name : TextUtils.split(names, ",")) {
                Cookie cookie = decodeCookie(cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null));
                if (cookie != null) {
                    cookies.put(name, cookie);
                }
            }
        }
    }

    /**
     * An expired cookie deletes the stored one of its name, which is how a server ends a session.
     */
    @Override
    public void addCookie(Cookie cookie) {
        String name = cookie.getName() + cookie.getDomain();
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (isCookieExpired(cookie, new Date())) {
            cookies.remove(name);
            editor.remove(COOKIE_NAME_PREFIX + name);
        } else {
            cookies.put(name, cookie);
            editor.putString(COOKIE_NAME_PREFIX + name, encodeCookie(new SerializableCookie(cookie)));
        }
        // The names list is rewritten from the map after each change, so it matches the keys now
        // in memory.
        editor.putString(COOKIE_NAME_STORE, TextUtils.join(",", cookies.keySet()));
        editor.apply();
    }

    /**
     * The unexpired cookies.
     */
    @Override
    public List<Cookie> getCookies() {
        // One timestamp for the whole pass, so every cookie is judged against the same moment.
        Date now = new Date();
        List<Cookie> result = new ArrayList<Cookie>();
        for (Cookie cookie : cookies.values()) {
            if (!isCookieExpired(cookie, now)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public boolean clearExpired(Date date) {
        boolean cleared = false;
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // A ConcurrentHashMap allows removals while its entry set is iterated, so no copy is
        // needed.
        for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
            if (isCookieExpired(entry.getValue(), date)) {
                cookies.remove(entry.getKey());
                editor.remove(COOKIE_NAME_PREFIX + entry.getKey());
                cleared = true;
            }
        }
        if (cleared) {
            editor.putString(COOKIE_NAME_STORE, TextUtils.join(",", cookies.keySet()));
        }
        // apply runs even when nothing was removed; the edit is then empty.
        editor.apply();
        return cleared;
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (String name : cookies.keySet()) {
            editor.remove(COOKIE_NAME_PREFIX + name);
        }
        // With the names entry gone, a new store built over these preferences starts empty.
        editor.remove(COOKIE_NAME_STORE);
        editor.apply();
        // The map is emptied only after its keys were handed to the editor; clearing it first
        // would leave the stored cookie entries behind.
        cookies.clear();
    }

    /**
     * Every expiry check of the store goes through here, so a subclass can judge by another
     * clock.
     */
    protected boolean isCookieExpired(Cookie cookie, Date now) {
        return cookie.isExpired(now);
    }

    private static String encodeCookie(SerializableCookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(cookie);
            out.close();
        } catch (IOException e) {
            Log.d("PersistentCookieStore", "IOException in encodeCookie", e);
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Each byte becomes two lowercase hex digits, high nibble first; the mask undoes sign
            // extension, so byte -1 gives ff.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /**
     * Null for text that is missing or not a serialised cookie.
     */
    private static Cookie decodeCookie(String hex) {
        if (hex == null) {
            return null;
        }
        // Two hex digits per byte; with an odd length the last digit is dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low 8 bits, so ff comes back as -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Log.d("PersistentCookieStore", "can't decode cookie", e);
            return null;
        }
    }
}
