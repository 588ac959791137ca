/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored SKU view and
 * the which and button arguments are not used.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

/**
 * 关闭弹窗.
 */
class DismissDialogListener implements BTDialog.OnButtonClickListener {
    final ApplySKUInfoView skuInfoView;

    DismissDialogListener(final ApplySKUInfoView skuInfoView) {
        this.skuInfoView = skuInfoView;
    }

    @Override
    public void onButtonClicked(final BTDialog btDialog, final int which, final TextView button) {
        btDialog.dismiss();
    }
}
