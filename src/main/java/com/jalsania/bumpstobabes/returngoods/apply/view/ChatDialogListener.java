/*
 * Dialog button handler that starts the chat action through BTRouter using the SKU view's context,
 * then dismisses the dialog; the which and button arguments are not used.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * 打开聊天并关闭弹窗.
 */
class ChatDialogListener implements BTDialog.OnButtonClickListener {
    final ApplySKUInfoView skuInfoView;

    ChatDialogListener(final ApplySKUInfoView skuInfoView) {
        this.skuInfoView = skuInfoView;
    }

    @Override
    public void onButtonClicked(final BTDialog dialog, final int which, final TextView button) {
        BTRouter.startAction(skuInfoView.getContext(), "chat");
        dialog.dismiss();
    }
}
