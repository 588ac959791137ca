/*
 * Downloads one byte range of a URL, or the whole body when no range is set, and writes it at that
 * offset in a shared file. The owner sets the file, URL, range and listener before starting it on
 * a thread, and run streams 1 KB reads into a RandomAccessFile. Progress, completion and errors
 * are posted through a Handler on the looper given to the constructor. TaskListener methods
 * therefore run on that looper's thread, not on the download thread.
 */
package com.jalsania.bumpstobabes.update.download;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

class DownloadTask
        implements Runnable {

    // bytes collected before a progress update is posted
    private static final long PROGRESS_UPDATE_THRESHOLD = 65536L;

    private String url;
    private File file;
    private Handler handler;
    /**
     * -1 means unset. The Range header needs both fields set, while the seek needs only this one.
     */
    private long rangeStart = -1;
    private long rangeLength = -1;
    /**
     * Bytes read since the last posted report, not a running total.
     */
    private long downloadedBytes;

    /**
     * The notifiers call this without a null check, so it must be set before run.
     */
    TaskListener listener;

    public DownloadTask(Looper looper) {
        handler = new Handler(looper);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeLength(long rangeLength) {
        this.rangeLength = rangeLength;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream is = null;
        RandomAccessFile raf = null;
        downloadedBytes = 0;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(urlObj.openConnection());
            configureConnection(connection, url);
            connection.connect();

            is = connection.getInputStream();
            raf = new RandomAccessFile(file, "rw");
            // With no range, the body is written from the start of the file.
            if (rangeStart != -1) {
                raf.seek(rangeStart);
            }
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                raf.write(buffer, 0, len);

                reportProgress(len);
            }

            // Posted only after the stream ends; bytes still held in downloadedBytes are not
            // reported.
            handler.post(new TaskCompleteNotifier(this));
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                reportError(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Accumulates read sizes and posts the batch once it reaches 65536: sixty-four full 1024-byte
     * reads post 65536 and reset the count to 0.
     */
    private void reportProgress(long downloadedBytes) {
        this.downloadedBytes += downloadedBytes;
        if (this.downloadedBytes >= PROGRESS_UPDATE_THRESHOLD) {
            long diffBytes = this.downloadedBytes;
            this.downloadedBytes = 0;
            handler.post(new TaskProgressNotifier(this, diffBytes));
        }
    }

    private void configureConnection(HttpURLConnection connection,
                                     String url) {
        connection.setConnectTimeout(5 * 1000);
        try {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Language", "zh-CN");
            connection.setRequestProperty("Referer", url);
            connection.setRequestProperty("Charset", "UTF-8");
            if (rangeStart != -1 && rangeLength != -1) {
                // HTTP range ends are inclusive, so start 101 with length 100 requests
                // bytes=101-201.
                connection.setRequestProperty("Range", String.format("bytes=%d-%d", rangeStart, rangeStart + rangeLength));
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    private void reportError(Exception e) {
        handler.post(new TaskErrorNotifier(this, e));
    }

    public interface TaskListener {
        void onProgress(long increment);

        void onComplete();

        void onError(Exception e);
    }

}
