/*
 * Background thread that clears the disk cache, then posts a CallbackRunner to the given handler
 * so the callback runs on that handler's thread.
 */
package com.jalsania.bumpstobabes.utils.cache;

import android.os.Handler;

/**
 * @用途 清理缓存线程
 */

final class ClearCacheThread extends Thread {
    final Handler handler;
    final DiskCache.Callback callback;
    ClearCacheThread(Handler handler, DiskCache.Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }
    @Override
    public void run() {
        DiskCache.clear();
        this.handler.post(new CallbackRunner(this));
        super.run();
    }
}
