/*
 * Listener for an update prompt built from a BTMsg. Cancel just closes the prompt. Confirm routes
 * the first button's action, unless it is empty or the literal "null", from the current activity
 * and then closes the prompt.
 */
package com.jalsania.bumpstobabes.base;

import android.text.TextUtils;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.update.view.UpdateRemindDialog;

@SuppressWarnings("deprecation")
class UpdateDialogListener implements UpdateRemindDialog.UpdateRemindListener {

    final BaseActivity activity;
    final BTMsg msg;

    UpdateDialogListener(BaseActivity activity, BTMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onCancel(UpdateRemindDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(UpdateRemindDialog dialog) {
        // Only the first button is used, so msg.buttons must hold at least one entry;
        // showUpdateDialog attaches this listener only when the array is non-null.
        BTMsg.ButtonEntity entity = msg.buttons[0];
        if (!TextUtils.isEmpty(entity.action) && !"null".equals(entity.action)) {
            BTRouter.startActionWithBumpsUrl(BaseActivity.getCurrentActivity(), entity.action);
        }
        dialog.dismiss();
    }
}
