/*
 * Handles the confirm button of the delete dialog. It passes the popup's comment id to the popup's
 * listener if one is still set, then clears the listener, so a repeated call does nothing, and
 * dismisses the dialog.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ConfirmDeleteListener implements BTDialog.OnButtonClickListener {
    final DeleteCommentPopup popup;

    ConfirmDeleteListener(DeleteCommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView button) {
        if (this.popup.listener != null) {
            this.popup.listener.onDeleteComment(this.popup.commentId);
        }
        this.popup.listener = null;
        dialog.dismiss();
    }
}
