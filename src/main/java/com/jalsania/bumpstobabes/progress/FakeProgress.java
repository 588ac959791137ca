/*
 * Drives a simulated progress value from 0 to 1 on the constructing thread's Handler, with
 * ProgressTicker advancing it and finish jumping straight to 1.
 */
package com.jalsania.bumpstobabes.progress;

import android.os.Handler;

public class FakeProgress {
    private ProgressListener listener;

    public interface ProgressListener{
        public void onProgress(float progress);
    }

    private Runnable ticker = new ProgressTicker(this);

    float progress = 0f;

    Handler handler;

    public FakeProgress(ProgressListener listener) {
        this.listener = listener;
        handler = new Handler();
        start();
    }

    public void start() {
        progress = 0f;
        handler.post(ticker);
    }

    /**
     * Stops the ticker before reporting 1 so no later tick overwrites it.
     */
    public void finish() {
        progress = 1f;
        handler.removeCallbacks(ticker);
        notifyListener();
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
