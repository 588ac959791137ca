/*
 * Carries a task's exception onto its looper thread and passes it to the task listener, which must
 * already be set.
 */
package com.jalsania.bumpstobabes.update.download;

class TaskErrorNotifier
        implements Runnable {
    final DownloadTask task;
    final Exception e;

    TaskErrorNotifier(DownloadTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        task.listener.onError(e);
    }
}
