/*
 * Replays JsonResultHandler's cancel path on the main looper, calling onCancelled and then
 * onFinished in the same order as the direct path in onNetCancelled.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import com.jalletra.net.NetRequest;

class CancelRunnable implements Runnable {
    final JsonResultHandler owner;
    final NetRequest task;

    CancelRunnable(JsonResultHandler owner, NetRequest task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        owner.onCancelled(task.getExtras());
        owner.onFinished(task.getExtras());
    }
}
