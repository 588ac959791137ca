/*
 * Posted by requestShowUpdateDialog; at run time it shows the update prompt on the current
 * activity only when canShowDialog approves, and drops the message otherwise.
 */
package com.jalsania.bumpstobabes.base;

import com.jalsania.android.networking.BTMsg;

@SuppressWarnings("deprecation")
final class ShowUpdateDialogTask implements Runnable {

    final BTMsg msg;

    ShowUpdateDialogTask(BTMsg msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (BaseActivity.canShowDialog(msg)) {
            activity.showUpdateDialog(msg);
        }
    }

}
