/*
 * Handles the buttons of the dialog that apply shows while images are still uploading.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;

class ConfirmDialogListener implements BTDialog.OnButtonClickListener {

    final EditReturnGoodsActivity activity;

    ConfirmDialogListener(EditReturnGoodsActivity returnGoodsActivity) {
        super();
        this.activity = returnGoodsActivity;
    }

    @Override public void onButtonClicked(BTDialog dialog, int result, TextView clickedButton) {
        // The confirm button was added with R.string.confirm2 as its result, so only it submits;
        // cancel was added with 0 and only closes.
        if (result == R.string.confirm2) {
            activity.doApplay();
        }
        activity.mUploadingImageDialog.dismiss();
    }
}
