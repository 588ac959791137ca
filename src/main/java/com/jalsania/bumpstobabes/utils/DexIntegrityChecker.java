/*
 * Checks the APK's classes.dex against an MD5 digest stored in the "dexmdf" asset. On a mismatch
 * it shows a toast and ends the process two seconds later. verifyDexMd5 hashes the dex entry,
 * writes the digest as lower-case hex and compares it with the text from readExpectedDigest; a
 * read or hashing error counts as a mismatch.
 */
package com.jalsania.bumpstobabes.utils;

import android.os.Handler;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DexIntegrityChecker {
    public static void checkDexIntegrity() {
        if (!verifyDexMd5()) {
            ToastUtils.showToast(BumpsApplication.getInstance().getString(R.string.dex_invalid));
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new ExitRunnable(), 2000);
        }
    }

    private static boolean verifyDexMd5() {
        try {
            String apkPath = BumpsApplication.getInstance().getPackageCodePath();
            ZipFile zipFile = new ZipFile(apkPath);
            ZipEntry dex = zipFile.getEntry("classes.dex");
            InputStream is = zipFile.getInputStream(dex);

            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f' };
            byte[] bs = digest.digest();
            char[] str = new char[bs.length * 2];
            int k = 0;
            for (int i = 0; i < bs.length; i += 1) {
                byte b = bs[i];
                // The byte is widened with its sign, but masking after the shift keeps only the
                // high nibble, so the byte 0xA3 yields 'a' then '3'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            String dexMd5 = new String(str);
            is.close();
            String storedDexMd5 = readExpectedDigest();
            // The comparison is exact, so the asset must hold only the 32 hex characters, with no
            // line break or spaces.
            return dexMd5.equals(storedDexMd5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String readExpectedDigest(){
        String expectedDigest = null;
        try {
            InputStream inputStream = BumpsApplication.getInstance().getAssets().open("dexmdf");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            expectedDigest = new String(bytes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return expectedDigest;
    }
}
