/*
 * Each tick reschedules itself after 500 ms and adds 0.05 below 0.8, then 0.02 below 0.95.
 */
package com.jalsania.bumpstobabes.progress;

class ProgressTicker implements Runnable {
    final FakeProgress owner;

    ProgressTicker(FakeProgress owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.postDelayed(this, 500);

        if (owner.progress < 0.8f) {
            owner.progress += 0.05f;
        } else if (owner.progress < 0.95f) {
            owner.progress += 0.02f;
        } else {
            // Cancels the repost made above, so progress stops at the first value of 0.95 or more.
            owner.handler.removeCallbacks(this);
        }

        owner.notifyListener();
    }
}
