/*
 * Hands a batch of newly read bytes to the task listener on its looper thread; the value is a
 * count, not a total.
 */
package com.jalsania.bumpstobabes.update.download;

class TaskProgressNotifier
        implements Runnable {
    final DownloadTask task;
    final long diffBytes;

    TaskProgressNotifier(DownloadTask task, long diffBytes) {
        this.task = task;
        this.diffBytes = diffBytes;
    }

    @Override
    public void run() {
        task.listener.onProgress(diffBytes);
    }
}
