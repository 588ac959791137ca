/*
 * Passes a download error to the tracker's listener on the main thread, and skips it when cancel
 * has detached the listener.
 */
package com.jalsania.bumpstobabes.update.download;

class DownloadErrorNotifier implements Runnable {
    final ChunkDownloader.ProgressTracker tracker;
    final Exception e;

    DownloadErrorNotifier(ChunkDownloader.ProgressTracker tracker,
                          Exception e) {
        this.tracker = tracker;
        this.e = e;
    }

    @Override
    public void run() {
        if (tracker.listener != null) {
            tracker.listener.onError(e);
        }
    }
}
