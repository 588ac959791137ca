/*
 * Confirm button of the delete-baby dialog: it closes the dialog and asks the activity's presenter
 * to delete; success reaches onDeleteSuccess, which finishes the activity.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ConfirmDeleteListener implements BTDialog.OnButtonClickListener {
  final BabyInfoActivity activity;

  ConfirmDeleteListener(BabyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClicked(BTDialog dialog, int index, TextView textView) {
    dialog.dismiss();
    activity.mPresenter.delete();
  }
}
