/*
 * Click handler for one button of a server message dialog: it closes the dialog unless the button
 * is marked keep, then routes the button's action URL through BTRouter.
 */
package com.jalsania.bumpstobabes.base;

import android.text.TextUtils;
import android.widget.TextView;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

@SuppressWarnings("deprecation")
class MsgButtonListener implements BTDialog.OnButtonClickListener {

    final BaseActivity activity;
    final BTMsg.ButtonEntity entity;

    MsgButtonListener(BaseActivity activity, BTMsg.ButtonEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView button) {
        // With keep set, the dialog stays open after the click.
        if (!entity.keep) {
            dialog.dismiss();
        }
        // Both an empty action and the literal string "null" mean no navigation.
        if (!TextUtils.isEmpty(entity.action) && !"null".equals(entity.action)) {
            // Routes from whichever activity is current at click time, not the stored one.
            BTRouter.startActionWithBumpsUrl(BaseActivity.getCurrentActivity(), entity.action);
        }
    }
}
