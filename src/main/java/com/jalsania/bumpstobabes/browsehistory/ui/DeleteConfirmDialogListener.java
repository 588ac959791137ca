/*
 * Handles the delete confirmation dialog. Button 1 clears the select-all control, shows loading
 * and starts deleting the selection. Every button, including 1, dismisses the dialog.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

/* package */
class DeleteConfirmDialogListener implements BTDialog.OnButtonClickListener {

  final BrowseHistoryFragment fragment;

  DeleteConfirmDialogListener(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClicked(BTDialog dialog, int which, TextView button) {
    if (which == 1){
      fragment.mTextViewSelectAll.setSelected(false);
      fragment.showLoading();
      fragment.mEditModePresenter.deleteSelected(fragment.mOnEditBrowseHistoryListener);
    }
    dialog.dismiss();
  }
}
