/*
 * Runs a callback repeatedly on a Handler at a fixed interval until stop is called or the callback
 * returns false. The timer holds the handler, interval and callback, and RepeatingTimerRunnable
 * reads them on each tick and reposts itself. The running flag makes repeated start or stop calls
 * do nothing.
 */
package com.jalsania.timer;

import android.os.Handler;

public class RepeatingTimer {

    public interface TimerCallback {
        public boolean onTick(RepeatingTimer timer);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the timer, so ticks run
     * on that thread.
     */
    protected Handler handler = new Handler();

    protected long interval;
    protected TimerCallback callback;
    protected Runnable tickRunnable = new RepeatingTimerRunnable(this);
    private boolean running;

    public Object tag;
    public String name;

    public RepeatingTimer(long interval, TimerCallback callback) {
        this(interval, null, callback);
    }

    public RepeatingTimer(long interval, String tag, TimerCallback callback) {
        this(interval, tag, null, callback);
    }

    public RepeatingTimer(long interval, Object tag, String name, TimerCallback callback) {
        this.interval = interval;
        this.tag = tag;
        this.name = name;
        this.callback = callback;
    }

    public void start() {
        if (!running) {
            // The first tick comes one interval after start, not at once.
            handler.postDelayed(tickRunnable, interval);
            running = true;
        }
    }

    public void stop(){
        if(running){
            handler.removeCallbacks(tickRunnable);
            running = false;
        }
    }

    public void restart(){
        stop();
        start();
    }

    public boolean isRunning() {
        return running;
    }
}
