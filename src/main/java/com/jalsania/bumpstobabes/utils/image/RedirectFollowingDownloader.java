/*
 * UIL downloader that follows 3xx redirects itself, up to five hops, opening each hop through the
 * cookie-adding createConnection. It wraps the body in a 32 KB buffered stream that carries the
 * content length.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.content.Context;

import com.jalsania.bumpstobabes.net.BTNetService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

final class RedirectFollowingDownloader extends CookieDownloader {
    RedirectFollowingDownloader(Context context) {
        // Each connection, redirects too, gets only the cookies of its own host.
        super(context, BTNetService.getCookieStore());
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUrl, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUrl, extra);

        int redirectCount = 0;
        // Integer division maps 301, 302 and 307 to 3. After five hops the loop stops, and the
        // current response is read as it is.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
            //手动跟随 3xx 重定向，最多 5 次
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            conn = createConnection(location, extra);
            redirectCount++;
        }
        InputStream imageStream;
        imageStream = conn.getInputStream();
        return new com.nostra13.universalimageloader.core.assist.ContentLengthInputStream(new BufferedInputStream(imageStream, 32 * 1024), conn.getContentLength());
    }
}
