/*
 * Runs a once-per-second countdown on the activity's handler and opens home when it reaches zero.
 */
package com.jalsania.bumpstobabes.launcher;

import com.jalsania.bumpstobabes.router.BTRouter;

class CountDownTask implements Runnable {
    final LauncherOperationActivity activity;

    CountDownTask(LauncherOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            // With mTime 5 the label shows 5, 4, 3, 2, 1, 0. The run that shows 0 opens home and
            // finishes instead of re-posting.
            activity.updateCountString(activity.mTime);
            if (activity.mTime > 0) {
                activity.mHandler.postDelayed(this, 1000);
            } else {
                BTRouter.startAction(activity, "home");
                activity.finish();
            }
            activity.mTime--;
        }
    }
}
