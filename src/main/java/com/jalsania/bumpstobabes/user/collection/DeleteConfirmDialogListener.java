/*
 * Handles the delete confirmation dialog: button index 1 clears select-all, shows loading and
 * deletes the selected items, reporting through the fragment's edit listener. Every button press
 * then dismisses the dialog.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DeleteConfirmDialogListener implements BTDialog.OnButtonClickListener {

    final MyCollectionFragment fragment;

    DeleteConfirmDialogListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView button) {
        if (which == 1) {
            fragment.mTextViewSelectAll.setSelected(false);
            fragment.showLoading();
            fragment.mEditModePresenter.deleteSelected(fragment.mOnEditCollectionListener);
        }
        dialog.dismiss();
    }
}
