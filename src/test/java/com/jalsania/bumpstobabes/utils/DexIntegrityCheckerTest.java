/*
 * Checks DexIntegrityChecker against the package Robolectric serves. First it confirms that the
 * classes.dex in that zip hashes to the MD5 stored in the dexmdf asset, so the check runs on
 * matching real data and must stay silent. It then points HostApplication.packageCodePath at a
 * copy whose classes.dex has one extra byte, and the check must show the dex_invalid toast. The
 * @After resets the path to null so later tests are not left reading the altered copy.
 */
package com.jalsania.bumpstobabes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DexIntegrityCheckerTest {

    @After
    public void restorePackage() {
        HostApplication.packageCodePath = null;
    }

    /**
     * The package the app reads is the one aapt made, holding the app's own classes.dex whose MD5
     * the dexmdf asset holds: the check passes on real values. An altered classes.dex fails it.
     */
    @Test
    public void passesOnThePackageAndFailsOnAnAlteredDex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String packagePath = app.getPackageCodePath();
        assertTrue(packagePath, packagePath.endsWith("target/aapt/resources.ap_"));
        try (ZipFile apk = new ZipFile(packagePath); InputStream asset = app.getAssets().open("dexmdf")) {
            assertNotNull(apk.getEntry("classes.dex"));
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The digest is read as a positive BigInteger (signum 1) and printed as 32 zero-padded
            // lowercase hex digits. This keeps leading zero bytes: a digest starting with byte
            // 0x0a prints as "0a…", not "a…", so it still matches the asset text.
            String dexMd5 = String.format("%032x", new BigInteger(1, md5.digest(apk.getInputStream(apk.getEntry("classes.dex")).readAllBytes())));
            assertEquals(dexMd5, new String(asset.readAllBytes(), StandardCharsets.US_ASCII));
        }
        DexIntegrityChecker.checkDexIntegrity();
        // The passing signal is that no toast was shown at all, so the latest toast is still null.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The checker reads the package from this field, so setting it swaps in the altered copy
        // without touching the real package.
        HostApplication.packageCodePath = alteredCopy(packagePath).getPath();
        DexIntegrityChecker.checkDexIntegrity();
        assertEquals(app.getString(R.string.dex_invalid), ShadowToast.getTextOfLatestToast());
        // The exit is due two seconds later; the test's clock never gets there, and Robolectric
        // empties the main looper when the test ends.
        assertEquals(SystemClock.uptimeMillis() + 2000, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
    }

    /**
     * Copies every entry by name and content into a temporary file, appending a single zero byte
     * only to classes.dex. A fresh ZipEntry that holds only the name lets ZipOutputStream work out
     * the size and CRC for the longer data; the original entry's stored values would not fit it.
     */
    private static File alteredCopy(String packagePath) throws Exception {
        File copy = File.createTempFile("altered", ".ap_");
        // The copy is removed when the JVM exits, not at the end of the test.
        copy.deleteOnExit();
        try (ZipFile apk = new ZipFile(packagePath); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy))) {
            for (Enumeration<? extends ZipEntry> entries = apk.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(apk.getInputStream(entry).readAllBytes());
                if (entry.getName().equals("classes.dex")) {
                    out.write(0);
                }
                out.closeEntry();
            }
        }
        return copy;
    }
}
