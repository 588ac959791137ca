/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The "image" part of a multipart/form-data request, as the app's uploads send a picture.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class MultipartImage {

    private MultipartImage() {
    }

    /** The bytes of the part named "image", null when there is none. */
    static byte[] image(HttpRequest request) {
        String type = request.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) {
                return null;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
                if (headers.contains("name=\"image\"")) {
                    // The part ends with the CRLF before the next boundary.
                    return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
