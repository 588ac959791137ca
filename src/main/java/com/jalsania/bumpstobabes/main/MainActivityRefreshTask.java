/*
 * Runnable that calls the activity's onRefresh when run, so a refresh can be posted or scheduled.
 */
package com.jalsania.bumpstobabes.main;

class MainActivityRefreshTask implements Runnable {

    final MainActivity_ activity;

    MainActivityRefreshTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRefresh();
    }
}
