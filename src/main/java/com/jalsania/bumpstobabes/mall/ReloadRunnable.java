/*
 * Runnable bound at construction to one SpecialMallActivity_; run() calls its reLoad() on whatever
 * thread executes it.
 */
package com.jalsania.bumpstobabes.mall;

/**
 * Runs the activity's reload.
 */
class ReloadRunnable implements Runnable {

    final SpecialMallActivity_ activity;

    ReloadRunnable(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reLoad();
    }
}
