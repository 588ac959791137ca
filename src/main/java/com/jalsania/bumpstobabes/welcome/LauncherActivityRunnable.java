/*
 * When run, calls WelcomeActivity_.superGotoLauncherActivity on the activity captured at
 * construction.
 */
package com.jalsania.bumpstobabes.welcome;

class LauncherActivityRunnable implements Runnable {

    final WelcomeActivity_ activity;

    LauncherActivityRunnable(WelcomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity_.superGotoLauncherActivity(activity);
    }
}
