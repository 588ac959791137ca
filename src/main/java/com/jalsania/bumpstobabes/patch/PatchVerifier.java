/*
 * Decides whether a downloaded patch may be used. It hashes the patch script with MD5 into
 * lowercase hex, decrypts the patch's key bytes with an RSA public key built into the class, and
 * accepts the patch only when the two strings are equal. Every failure along the way ends in false
 * rather than an exception.
 */
package com.jalsania.bumpstobabes.patch;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PatchVerifier {

    // Compares the MD5 of the patch file with the MD5 decrypted from the signed value.
    public static boolean verifyPatch(PatchPackage patch) {
        // Stays false unless the comparison below runs and matches.
        boolean isValid = false;
        try {
            // A missing or unreadable file gives null here, which skips the comparison.
            String md5 = fileMd5(patch.scriptPath);

            if (md5 != null) {
                // The decrypted text must be exactly the 32 lowercase hex characters, for example
                // "0a1f…", with no padding or whitespace.
                isValid = md5.equals(decryptMd5(patch.key));
                Log.d("patchManager", "verify md5 result is " + isValid);
            }
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally means any exception thrown in the try, whether caught above
            // or not, ends with the current isValid, which is false at that point.
            return isValid;
        }
    }

    private static String fileMd5(String file) {
        File map_file = new File(file);
        String md5 = null;
        InputStream is = null;
        try {
            is = new FileInputStream(map_file);

            MessageDigest digest = MessageDigest.getInstance("MD5");

            // Reads in 1024-byte chunks and hashes only the bytes actually read: a 2500-byte file
            // is fed as 1024, 1024 and 452 bytes.
            byte[] b = new byte[1024];

            int read = 0;

            while ((read = is.read(b)) != -1) {
                digest.update(b, 0, read);
            }

            byte[] md5Bytes = digest.digest();

            // MD5 always gives 16 bytes, so the hex string is 32 characters long.
            md5 = toHex(md5Bytes);

            Log.d("patchManager", "md5 hash is " + md5);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether the read succeeded or failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Still null when opening, reading or getting the digest failed.
        return md5;
    }

    private static PublicKey parsePublicKey(String mPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException{
        // Decodes Base64 without line breaks into X.509 SubjectPublicKeyInfo bytes for an RSA key;
        // malformed Base64 throws an unchecked IllegalArgumentException.
        byte[] decoded = Base64.decode(mPublicKey, Base64.NO_WRAP);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(new X509EncodedKeySpec(decoded));
    }

    private static String decryptMd5(byte[] encryptedMd5) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeySpecException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException{

        // Base64 text of the RSA public key that the signed values are checked against.
        String encodePublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvF+l2/y1vW20XMLXJSLlqDWvp48po4+J7AVbe/Ds2y53U+ezrkHpP5S675KHq8JtWLkTAmF35IxqUfcy1sTsTNczYXKmfOs5c+oD/6hTNm77QwyqobndVFxldcQZ5T2OmnKIh6RXBxIzKA21ScPMSyNeZ60RafJCuPnYbMQajIQIDAQAB";

        PublicKey publicKey = parsePublicKey(encodePublicKey);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Decrypting with the public key recovers data processed with the matching private key;
        // any other key or damaged input fails the PKCS#1 padding check and throws
        // BadPaddingException.
        byte[] decryptedMd5 = cipher.doFinal(encryptedMd5);

        // The bytes become text in the platform default charset.
        String md5 =  new String(decryptedMd5);
        Log.d("patchManager", "decrypt md5 is " + md5);
        return md5;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int len = bytes.length;

        for (int i = 0; i < len; i++) {
            // Masking with 0xFF maps a negative byte such as -1 to 255, giving "ff"; a value below
            // 16, such as 10, gives "a" and is padded to "0a".
            String c = Integer.toHexString(bytes[i] & 0xFF);
            if (c.length() == 1)
                sb.append('0');

            sb.append(c);
        }
        return sb.toString();
    }
}
