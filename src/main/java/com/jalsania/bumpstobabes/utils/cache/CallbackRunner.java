/*
 * Runs the callback of a ClearCacheThread; the thread posts this to its handler after clearing the
 * cache.
 */
package com.jalsania.bumpstobabes.utils.cache;

/**
 * @用途 回调Runnable
 */
class CallbackRunner implements Runnable {
    final ClearCacheThread _this;

    CallbackRunner(ClearCacheThread t) {
        super();
        this._this = t;
    }

    @Override
    public void run() {
        this._this.callback.onComplete();
    }
}
