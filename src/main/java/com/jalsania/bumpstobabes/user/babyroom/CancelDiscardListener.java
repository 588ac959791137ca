/*
 * Cancel button of BabyInfoActivity's discard-edits dialog: it only closes the dialog, so the user
 * stays with the edits kept.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class CancelDiscardListener implements BTDialog.OnButtonClickListener {
  final BabyInfoActivity activity;

  CancelDiscardListener(BabyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClicked(BTDialog dialog, int index, TextView textView) {
    dialog.dismiss();
  }
}
