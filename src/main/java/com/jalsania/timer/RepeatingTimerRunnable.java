/*
 * One tick of RepeatingTimer: calls the callback, reposts itself after the interval on true,
 * otherwise stops the timer.
 */
package com.jalsania.timer;

class RepeatingTimerRunnable implements Runnable {

    final RepeatingTimer owner;

    RepeatingTimerRunnable(RepeatingTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean shouldContinue = owner.callback.onTick(owner);
        if (shouldContinue) {
            owner.handler.postDelayed(this, owner.interval);
        } else {
            owner.stop();
        }
    }
}
