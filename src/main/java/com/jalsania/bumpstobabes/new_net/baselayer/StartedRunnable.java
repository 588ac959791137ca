/*
 * Posted by JsonResultHandler.onNetStarted when the start arrives off the handler's thread, so
 * onStarted runs on the main looper ahead of any posted cache hit.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import com.jalletra.net.NetRequest;

class StartedRunnable implements Runnable {
    final JsonResultHandler owner;
    final NetRequest task;

    StartedRunnable(JsonResultHandler owner, NetRequest task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        owner.onStarted(task.getExtras());
    }
}
