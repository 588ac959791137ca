/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The update package that /a/ver/check.json names: bytes made from the release's version (the
 * same every run), served whole or in the byte ranges that the app's chunk downloader asks for,
 * and their MD5 in the form the app's ApkUtils.checkMd5 compares.
 */
package shopserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UpdateApi {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final int PACKAGE_SIZE = 300 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final ShopState state;

    UpdateApi(ShopState state) {
        this.state = state;
    }

    /** The package of the current release; other names are not found. */
    byte[] releasePackage() {
        String file = state.release.getString("file");
        byte[] bytes = new byte[PACKAGE_SIZE];
        new Random((file + state.release.getLongValue("vercode")).hashCode()).nextBytes(bytes);
        return bytes;
    }

    /** Lower-case hex without leading zeros, as ApkUtils.checkMd5 writes the file's digest. */
    static String md5(byte[] bytes) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Reply download(HttpRequest request) {
        if (!state.release.getString("file").equals("/download/" + request.pathVar("name"))) {
            return Reply.status(404, "no such package");
        }
        byte[] bytes = releasePackage();
        Matcher range = RANGE.matcher(request.header("range"));
        if (!range.matches()) {
            return Reply.bytes(APK_TYPE, bytes);
        }
        long first = Long.parseLong(range.group(1));
        // An end past the file is cut to the file's last byte (RFC 9110 14.1.2).
        long last = range.group(2).isEmpty() ? bytes.length - 1
                : Math.min(Long.parseLong(range.group(2)), bytes.length - 1);
        if (first > last) {
            return Reply.status(416, "bytes */" + bytes.length);
        }
        return Reply.partial(APK_TYPE, Arrays.copyOfRange(bytes, (int) first, (int) last + 1), first, last, bytes.length);
    }
}
