package com.jalsania.base.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Reversible DES encryption of short texts kept on the device (the last signed-in user name), so
 * they are not stored readable. The result is Base64 text fit for SharedPreferences; decrypt with
 * the same key gives the text back.
 */
public class StringCipher {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private final String key;

    /**
     * DES uses the first 8 bytes of the key.
     */
    public StringCipher(String key) {
        this.key = key;
    }

    public String encrypt(String text) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that was not made by encrypt with this key gives "", as if nothing had been saved.
     */
    public String decrypt(String encrypted) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
