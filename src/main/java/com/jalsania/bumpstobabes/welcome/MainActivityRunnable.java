/*
 * When run, calls WelcomeActivity_.superGotoMainActivity on the activity captured at construction.
 */
package com.jalsania.bumpstobabes.welcome;

class MainActivityRunnable implements Runnable {
    final WelcomeActivity_  activity;
    MainActivityRunnable(WelcomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity_.superGotoMainActivity(activity);
    }
}
