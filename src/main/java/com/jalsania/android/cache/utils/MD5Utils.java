package com.jalsania.android.cache.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as text, e.g. for the login password, which the server expects hashed.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * Hashes the UTF-8 bytes of origin. The result is always 32 lower-case hex digits: leading
     * zeros of each byte are kept, so "a" gives 0cc175b9c0f1b6a831c399e269772661.
     */
    public static String MD5Encode(String origin) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every JVM and Android ships MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
