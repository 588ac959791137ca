/*
 * Opens a downloaded patch zip and picks out two entries. The "script" entry is copied to a new
 * .apatch file next to the zip. The "key" entry is read into memory. Both results go into a
 * PatchPackage for verification and for applying the patch.
 */
package com.jalsania.bumpstobabes.patch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PatchExtractor
{
    /**
     * Always returns a PatchPackage. Errors are printed and swallowed, so any field not yet filled
     * stays null and the caller's null check rejects the patch.
     */
    public static PatchPackage extract(String patchFilePath)
    {
        PatchPackage patchPackage = new PatchPackage();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(patchFilePath);
            File patchFile = new File(patchFilePath);
            // Scripts are extracted into the zip's own folder, which is the cache directory for
            // downloads.
            String scriptExtractDirPath = patchFile.getParent();
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                // Entries are processed in zip order. If a name appears twice, the later entry
                // overwrites the earlier field.
                extractEntry(patchPackage, zipFile, scriptExtractDirPath, (ZipEntry) entries.nextElement());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return patchPackage;
    }

    private static void extractEntry(PatchPackage patchPackage, ZipFile zipFile, String scriptDirPath, ZipEntry entry)
            throws IOException, NoSuchAlgorithmException
    {
        // A stream is opened for every entry, including ignored ones, and closed in finally.
        InputStream is = zipFile.getInputStream(entry);
        OutputStream os = null;
        byte[] buffer = new byte[1024];
        int length;
        try {
            // Names match case-insensitively and must be exactly "script" or "key". Entries in
            // subfolders or with other names are skipped.
            if ("script".equalsIgnoreCase(entry.getName())) {
                // The millisecond suffix gives every extraction a distinct file, for example
                // script1700000000000.apatch, so an earlier script is not overwritten.
                File script = new File(scriptDirPath, entry.getName() + System.currentTimeMillis() + ".apatch");
                os = new FileOutputStream(script);
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                patchPackage.scriptPath = script.getAbsolutePath();
            } else if ("key".equalsIgnoreCase(entry.getName())) {
                // The key is kept only in memory. 256 is just the starting buffer size and the
                // array grows for longer keys.
                os = new ByteArrayOutputStream(256);
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                patchPackage.key = ((ByteArrayOutputStream) os).toByteArray();
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }
}
