/*
 * Click handler for one popup button: a non-highlighted button closes the dialog, and any action
 * URL is routed through BTRouter from the activity current at click time.
 */
package com.jalsania.bumpstobabes.base;

import android.text.TextUtils;
import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.router.BTRouter;

class PopupButtonListener implements BTDialog.OnButtonClickListener {

    final BaseActivity activity;
    final Popup.Button2 button;

    PopupButtonListener(BaseActivity activity, Popup.Button2 button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView button) {
        // Highlighted buttons leave the dialog open after the click.
        if (!this.button.highlighted) {
            dialog.dismiss();
        }
        // An empty action or the literal text "null" means no navigation.
        if (!TextUtils.isEmpty(this.button.action) && !"null".equals(this.button.action)) {
            BTRouter.startActionWithBumpsUrl(BaseActivity.getCurrentActivity(), this.button.action);
        }
    }
}
