/*
 * Carries one progress fraction from the looper thread to the main thread and hands it to the
 * listener unless cancel detached it.
 */
package com.jalsania.bumpstobabes.update.download;

class DownloadProgressNotifier implements Runnable {
    final ChunkDownloader.ProgressTracker tracker;
    final float progress;

    DownloadProgressNotifier(ChunkDownloader.ProgressTracker tracker,
                             float progress) {
        this.tracker = tracker;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (tracker.listener != null) {
            tracker.listener.onProgress(progress);
        }
    }
}
