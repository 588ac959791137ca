/*
 * Handles button taps on the order list fragment's cancel-success dialog. The check-record button
 * opens the refund list through the router.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

class CancelSuccessDialogListener implements BTDialog.OnButtonClickListener
{

    final OrderListFragment fragment;

    CancelSuccessDialogListener(OrderListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 监听点击按钮事件
     *
     * @param dialog     当前操作的Dialog
     * @param btnId      用来标识点击按钮的Id
     */
    @Override
    public void onButtonClicked(BTDialog dialog, int btnId, TextView titleTv) {
        if (btnId == R.string.check_record) {
            BTRouter.startAction(fragment.getActivity(), "return_goods",
                    new String[]{
                            "pageName", "refund_list"
                    });
        }
        // Runs for every button id, so the fragment's shared dialog closes whether or not
        // navigation started.
        fragment.cancelSuccessDialog.dismiss();
    }
}
