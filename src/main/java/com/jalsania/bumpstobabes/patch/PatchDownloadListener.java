/*
 * Writes the body of a successful patch download to a fixed file, patch.zip, in the app's cache
 * directory. It then reports that path to the DownloadCallback, or reports failure on a network or
 * write error.
 */
package com.jalsania.bumpstobabes.patch;

import android.content.Context;

import com.jalletra.net.NetRequest;
import com.jalletra.net.NetResponse;
import com.jalletra.net.ResponseCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class PatchDownloadListener implements ResponseCallback
{
    final PatchFetcher fetcher;
    final Context context;
    final PatchFetcher.DownloadCallback callback;

    PatchDownloadListener(PatchFetcher fetcher, Context context, PatchFetcher.DownloadCallback callback)
    {
        this.fetcher = fetcher;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onNetStarted(NetRequest netRequest)
    {
    }

    @Override
    public void onNetSuccess(NetRequest netRequest, NetResponse netResponse)
    {
        // The same path is reused each time, and append is false, so a new download replaces the
        // previous zip.
        File patchFile = new File(context.getCacheDir() + File.separator + "patch.zip");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new ByteArrayInputStream(netResponse.getBody());
            os = new FileOutputStream(patchFile, false);
            // The body is already held in memory as a byte array. This loop only copies it to disk
            // in 1024-byte chunks.
            byte[] buffer = new byte[1024];
            int length;

            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // The callback runs inside the try, before the finally block closes the streams. The
            // extraction and verification that follow therefore run on this thread.
            callback.onDownloaded(patchFile.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onDownloadFailure();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onDownloadFailure();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNetFailure(NetRequest netRequest)
    {
        // A network failure leads to the same rollback-restart decision as a write failure.
        callback.onDownloadFailure();
    }

    @Override
    public void onNetCancelled(NetRequest netRequest)
    {
    }
}
