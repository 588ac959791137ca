package com.jalsania.bumpstobabes.event;

import android.view.Gravity;

/**
 * Shows the share sheet over the whole window once the window can hold a popup.
 */
class ShowSharePopupTask implements Runnable {

    private final ShareActivity activity;

    ShowSharePopupTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.mSharePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
