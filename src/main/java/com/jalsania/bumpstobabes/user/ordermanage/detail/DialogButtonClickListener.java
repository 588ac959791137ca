/*
 * Handles the buttons of the dialog shown after a cancellation. A check-record press opens the
 * refund list and reloads the order, a cancel press reloads it with the other flag, and every
 * press ends by dismissing the dialog.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

class DialogButtonClickListener implements BTDialog.OnButtonClickListener {
    final OrderDetailAcitivty activity;

    DialogButtonClickListener(OrderDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(BTDialog btDialog, int buttonId, TextView view) {
        if (buttonId == R.string.check_record) {
            // The route name and the pageName/refund_list pair go to the router as given.
            BTRouter.startAction(activity, "return_goods", new String[]{"pageName", "refund_list"});
            activity.getOrderDetail(false);
        } else if (buttonId == R.string.cancel) {
            activity.getOrderDetail(true);
        }
        // Runs for any button id, including ones matched by neither branch, so the dialog never
        // stays open after a press.
        activity.cancelSuccessDialog.dismiss();
    }
}
