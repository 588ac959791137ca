/*
 * Listener for an update prompt built from a Popup. Cancel closes the prompt; confirm routes the
 * first button's action, unless it is empty or "null", from the current activity, then closes the
 * prompt.
 */
package com.jalsania.bumpstobabes.base;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.update.view.UpdateRemindDialog;

class UpdatePopupListener implements UpdateRemindDialog.UpdateRemindListener {

    final BaseActivity activity;
    final Popup popup;

    UpdatePopupListener(BaseActivity activity, Popup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onCancel(UpdateRemindDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(UpdateRemindDialog dialog) {
        // Only the first button counts, so popup.buttons needs at least one entry; showUpdatePopup
        // attaches this listener only when the array is non-null.
        Popup.Button2 button = popup.buttons[0];
        if (!TextUtils.isEmpty(button.action) && !"null".equals(button.action)) {
            BTRouter.startActionWithBumpsUrl(BaseActivity.getCurrentActivity(), button.action);
        }
        dialog.dismiss();
    }
}
