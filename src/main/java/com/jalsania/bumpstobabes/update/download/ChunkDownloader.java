/*
 * Downloads one URL into a cache file by splitting it into byte ranges that are fetched in
 * parallel. run works on its own thread: it reads the length, empties the cache directory, creates
 * the target file, starts one DownloadTask per range, then loops on a Looper it prepared. Tasks
 * post their callbacks to that looper, so ProgressTracker counts them on a single thread and
 * forwards DownloadListener calls to the main thread. The looper quits once every task has
 * reported, and run then returns.
 */
package com.jalsania.bumpstobabes.update.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalsania.bumpstobabes.update.download.Downloader.DownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class ChunkDownloader implements Runnable {

    // bytes collected before a progress update is posted
    private static final long PROGRESS_UPDATE_THRESHOLD = 65536L;

    private String url;
    private Context context;

    private DownloadListener listener;

    /**
     * Bound to the main looper, so every DownloadListener call made through the notifiers runs on
     * the UI thread.
     */
    private Handler handler;

    private int threadCount;
    /**
     * Prepared by run on its own thread; tasks post their callbacks here, and quitLooper ends
     * Looper.loop.
     */
    private Looper looper;

    private ProgressTracker tracker;

    public ChunkDownloader(Context context, String url,
                           int threadCount, DownloadListener listener) {

        this.threadCount = threadCount;
        this.url = url;
        this.context = context;
        this.listener = listener;
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();

        long contentLength = fetchContentLength(url);
        // Deletes the files in the cache directory first, so resolveCacheFile creates a fresh
        // empty file rather than reusing earlier bytes.
        clearCache();
        File cacheFile = resolveCacheFile(url);

        if (tracker == null) {
            tracker = new ProgressTracker(listener,
                    cacheFile.getPath(), contentLength, threadCount);
        }

        // getContentLength gives -1 for an unknown length, and fetchContentLength leaves 0 on
        // failure. Either way one error is posted and the looper is quit before it is entered.
        if (contentLength <= 0) {
            handler.post(new DownloadErrorNotifier(tracker,
                    new IOException("Content length unavailable: " + contentLength)));
            quitLooper();
            return;
        }

        long chunkSize = contentLength / threadCount;
        for (int i = 0; i < threadCount; i++) {
            DownloadTask task = new DownloadTask(looper);
            task.setFile(cacheFile);
            task.setUrl(url);
            assignRange(task, i, chunkSize, contentLength);
            task.setListener(tracker);

            new Thread(task).start();
        }

        // Blocks here, dispatching task callbacks, until ProgressTracker calls quitLooper.
        Looper.loop();
    }

    /**
     * The last task takes everything up to contentLength. For 300 bytes and 3 threads, chunkSize
     * is 100: task 0 gets start 0, length 100; task 1 start 101, length 100; task 2 start 201,
     * length 99. With one thread, the i == 0 branch gives the whole length.
     */
    private void assignRange(DownloadTask task, int i,
                             long chunkSize, long contentLength) {
        if (i == 0) {
            task.setRangeStart(0);
            task.setRangeLength(chunkSize);
        } else if (i == threadCount - 1) {
            task.setRangeStart(i * chunkSize + 1);
            task.setRangeLength(contentLength - (i * chunkSize + 1));
        } else {
            task.setRangeStart(i * chunkSize + 1);
            task.setRangeLength(chunkSize);
        }
    }

    /**
     * Connects only to read the Content-Length header; an IOException is printed and 0 comes back.
     */
    private long fetchContentLength(String url) {
        HttpURLConnection connection = null;
        long contentLength = 0;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(urlObj.openConnection());
            configureConnection(connection, url);

            connection.connect();
            contentLength = connection.getContentLength();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return contentLength;
    }

    /**
     * factory method to resolve cache file for given url
     *
     * @param url requested resource url
     * @return cached file
     */
    private File resolveCacheFile(String url) {
        File cacheDir = getCacheDirectory();

        // Keeps the leading slash, so a URL ending in /app.apk yields /app.apk, appended directly
        // to the cache directory path.
        String fileName = url.substring(url.lastIndexOf('/'));
        File cacheFile = new File(cacheDir.getAbsoluteFile() + fileName);
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cacheFile;
    }

    private File getCacheDirectory() {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        return cacheDir;
    }

    private void clearCache() {
        File cacheDir = getCacheDirectory();
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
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
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field makes later calls do nothing, since onComplete and onError can both reach
     * here.
     */
    private void quitLooper() {
        if (looper != null) {
            looper.quit();
            looper = null;
        }
    }

    /**
     * Only detaches the listener. Task threads and the looper keep running, but each notifier
     * checks for a null listener and drops its call.
     */
    public void cancel() {
        if (tracker != null) {
            tracker.detachListener();
        }
    }

    /**
     * All calls arrive on the looper thread, so the counters need no locking. finishedCount counts
     * tasks that ended either way; at threadCount the looper quits, and success is posted only if
     * no task failed.
     */
    class ProgressTracker implements DownloadTask.TaskListener {
        private long totalDownloaded;
        private long chunkBytes;
        private long totalLength;
        private int finishedCount;
        private boolean failed;

        private int threadCount;

        String savePath;
        DownloadListener listener;

        public ProgressTracker(DownloadListener listener,
                               String savePath, long totalLength, int threadCount) {
            this.listener = listener;
            this.savePath = savePath;
            this.totalLength = totalLength;
            this.threadCount = threadCount;
            this.finishedCount = 0;
        }

        @Override
        public void onProgress(long increment) {
            chunkBytes += increment;
            totalDownloaded += increment;

            if (chunkBytes >= PROGRESS_UPDATE_THRESHOLD) {
                chunkBytes = 0;
                // Example: 131072 of 524288 bytes posts 0.25.
                float percent = (float) totalDownloaded / totalLength;
                handler.post(new DownloadProgressNotifier(this, percent));
            }
        }

        @Override
        public void onComplete() {
            finishedCount++;
            if (finishedCount == threadCount) {
                if (!failed) {
                    handler.post(new DownloadFinishNotifier(this));
                }
                quitLooper();
            }
        }

        @Override
        public void onError(Exception e) {
            finishedCount++;
            failed = true;
            // Each failing task posts its own error, so the listener can get onError more than
            // once.
            handler.post(new DownloadErrorNotifier(this, e));
            if (finishedCount == threadCount) {
                quitLooper();
            }
        }

        public void detachListener() {
            listener = null;
        }
    }

}
