/*
 * Handles any BTDialog button the same way, whichever button was pressed: it asks BTRouter to
 * start the "coupon" action from the activity, then dismisses the dialog.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

class CouponDialogListener implements BTDialog.OnButtonClickListener {

    final OrderListActivity activity;

    CouponDialogListener(OrderListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onButtonClicked(BTDialog dialog, int viewId, TextView button) {
        BTRouter.startAction(activity, "coupon");
        dialog.dismiss();
    }

}
