/*
 * Runs on the task's looper and tells the task listener that this download finished.
 */
package com.jalsania.bumpstobabes.update.download;

class TaskCompleteNotifier implements Runnable {

    final DownloadTask task;

    TaskCompleteNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onComplete();
    }
}
