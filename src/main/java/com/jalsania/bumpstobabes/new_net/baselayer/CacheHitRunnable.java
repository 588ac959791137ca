/*
 * Carries a bean parsed from the cache to the main looper, so that JsonResultHandler.checkCache
 * can deliver onCacheHit there when the cache is read on another thread. The raw owner type lets
 * the bean travel as Object.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import com.jalletra.net.NetRequest;

class CacheHitRunnable implements Runnable {
    final JsonResultHandler owner;
    final NetRequest task;
    final Object data;

    CacheHitRunnable(JsonResultHandler owner, Object data, NetRequest task) {
        this.owner = owner;
        this.data = data;
        this.task = task;
    }

    @Override
    public void run() {
        owner.onCacheHit(data, task.getExtras());
    }
}
