/*
 * Cancel button of BabyInfoActivity's delete-baby dialog: it only dismisses the dialog and leaves
 * the baby untouched.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class CancelDeleteListener implements BTDialog.OnButtonClickListener {
  final BabyInfoActivity activity;

  CancelDeleteListener(BabyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClicked(BTDialog dialog, int index, TextView textView) {
    dialog.dismiss();
  }
}
