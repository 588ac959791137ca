/*
 * Runnable bound at construction to one SpecialMallActivity_; run() calls its refresh() on
 * whatever thread executes it.
 */
package com.jalsania.bumpstobabes.mall;

/**
 * Runs the activity's refresh.
 */
class RefreshRunnable implements Runnable {

    final SpecialMallActivity_ activity;

    RefreshRunnable(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
