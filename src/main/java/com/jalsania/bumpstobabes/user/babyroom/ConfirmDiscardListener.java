/*
 * Confirm button of the discard-edits dialog: it closes the dialog and calls superOnBackPressed,
 * so the activity leaves without asking again.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ConfirmDiscardListener implements BTDialog.OnButtonClickListener {
  final BabyInfoActivity activity;

  ConfirmDiscardListener(BabyInfoActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onButtonClicked(BTDialog dialog, int index, TextView textView) {
    dialog.dismiss();
    activity.superOnBackPressed();
  }
}
