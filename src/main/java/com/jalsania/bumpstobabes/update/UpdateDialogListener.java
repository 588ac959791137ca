/*
 * Handles the buttons of the update prompt built by UpdateChecker. Cancel only dismisses the
 * dialog, while confirm routes to the update action with the stored bean and then dismisses.
 */
package com.jalsania.bumpstobabes.update;

import android.content.Context;

import com.jalsania.bumpstobabes.entity.net.UpdateBean;
import com.jalsania.bumpstobabes.update.view.UpdateRemindDialog;

class UpdateDialogListener implements UpdateRemindDialog.UpdateRemindListener {


    final UpdateChecker checker;
    final Context context;
    final UpdateBean bean;

    UpdateDialogListener(UpdateChecker checker, Context context, UpdateBean bean) {
        this.checker = checker;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onCancel(final UpdateRemindDialog updateRemindDialog) {
        // The recorded prompt count is left as it is; cancelling only closes the dialog.
        updateRemindDialog.dismiss();
    }

    @Override
    public void onConfirm(final UpdateRemindDialog updateRemindDialog) {
        checker.routeToUpdate(context, bean);
        updateRemindDialog.dismiss();
    }
}
