/*
 * Handles the two buttons of the cancel-return confirmation dialog built by
 * ReturnGoodsViewHolder.showCancelConfirm: index 0 only closes the dialog, and index 1 posts a
 * cancel request for the holder's current entity.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import android.widget.TextView;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.net.BTNetService;

class CancelDialogListener implements BTDialog.OnButtonClickListener {

    final ReturnGoodsViewHolder holder;

    CancelDialogListener(final ReturnGoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int index, TextView button) {
        // These indexes match the ids passed to addButton in showCancelConfirm; any other index
        // does nothing.
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // CancelReturnHandler dismisses this loading dialog on success or error, and it
                // gets the confirmation dialog so it can close that dialog then as well.
                BaseActivity.requestShowLoadingDialog();
                RequestParams params = new RequestParams();
                params.put("returnGoodsId", holder.entity.returnGoodsId);
                BTNetService.post("/a/return_goods/cancel.json", params, new CancelReturnHandler(this, dialog));
                break;
        }
    }
}
