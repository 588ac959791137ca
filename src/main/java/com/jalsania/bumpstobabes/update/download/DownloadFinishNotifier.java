/*
 * Sets progress to 1 first, because bytes a task read below its report threshold are never
 * counted, then passes on the saved path.
 */
package com.jalsania.bumpstobabes.update.download;

class DownloadFinishNotifier implements Runnable {
    final ChunkDownloader.ProgressTracker tracker;

    DownloadFinishNotifier(ChunkDownloader.ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.listener != null) {
            tracker.listener.onProgress(1);
            tracker.listener.onSuccess(tracker.savePath);
        }
    }
}
