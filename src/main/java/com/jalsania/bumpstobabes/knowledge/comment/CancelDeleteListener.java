/*
 * Handles the Cancel button of the delete confirmation dialog: it clears the popup's listener so
 * no delete can be requested, then dismisses the dialog.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class CancelDeleteListener implements BTDialog.OnButtonClickListener {
    final DeleteCommentPopup popup;

    CancelDeleteListener(DeleteCommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView button) {
        this.popup.listener = null;
        dialog.dismiss();
    }
}
