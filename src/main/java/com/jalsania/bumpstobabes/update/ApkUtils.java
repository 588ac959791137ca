/*
 * Helpers for the update flow: launching the system installer for an APK file and checking a
 * file's MD5 against an expected value. install starts a VIEW intent over a file URI with the APK
 * MIME type. checkMd5 memory-maps the whole file, digests it and compares the hex strings.
 */
package com.jalsania.bumpstobabes.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Apk文件工具
 *
 */
public class ApkUtils {

    /**
     * 安装apk
     */
    public static void install(final Context context,
            final String apkFilePath) {
        context.startActivity(buildInstallIntent(context, apkFilePath));
    }

    /**
     * 构建安装apk的intent
     */
    private static Intent buildInstallIntent(final Context context,
            final String apkFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed to start an activity from a Context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = Uri.parse("file://" + apkFilePath);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        return intent;
    }

    /**
     * 校验文件的MD5值
     *
     * @param filePath 文件路径
     * @param md5 比较MD5值
     */
    public static boolean checkMd5(final String filePath,
            final String md5) {
        File file;
        FileInputStream fileInputStream = null;
        MessageDigest messageDigest;
        String realMd5 = null;

        try {
            file = new File(filePath);

            fileInputStream = new FileInputStream(file);
            // Maps the file read-only from offset 0 for its full length, so the digest covers
            // every byte.
            MappedByteBuffer byteBuffer = fileInputStream.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            // Signum 1 reads the digest bytes as a positive number, and toString(16) gives
            // lowercase hex. Because equals is case-sensitive, md5 must also be lowercase to
            // match.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            realMd5 = bi.toString(16);
        } catch (final FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (final IOException ioException) {
            ioException.printStackTrace();
        } catch (final NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any exception above leaves realMd5 null, so a missing file or a read error reports false
        // instead of throwing.
        return realMd5 != null && realMd5.equals(md5);
    }

}
