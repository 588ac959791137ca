/*
 * Advances the launcher pager by one page every 3000 ms. It re-posts itself on the activity's
 * handler and stops once the activity is finishing.
 */
package com.jalsania.bumpstobabes.launcher;

class AutoScrollTask implements Runnable {
    final LauncherOperationActivity activity;

    AutoScrollTask(LauncherOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.mCurrentPosition++;
            activity.mViewPager.setCurrentItem(activity.mCurrentPosition);
            activity.mHandler.postDelayed(this, 3000);
        }
    }
}
