/*
 * Receives the reply to the cancel request sent by CancelDialogListener. On success it posts the
 * new status on EventBus, so ReturnGoodsPresenter can update the matching row in place without
 * reloading the list. On error it shows a failure toast instead. Either way it closes the
 * confirmation dialog and the loading dialog opened before the request.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.returngoods.ReturnGoodsOption;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import de.greenrobot.event.EventBus;

class CancelReturnHandler extends SimpleNetHandler<NetBean> {

    final CancelDialogListener listener;
    final BTDialog dialog;

    CancelReturnHandler(final CancelDialogListener listener, final BTDialog dialog) {
        super();
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, NetBean response, Object reason) {
        // 6 is the canceled return status
        EventBus.getDefault().post(new ReturnGoodsOption(String.valueOf(listener.holder.entity.returnGoodsId), 6));
        dialog.dismiss();
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object reason) {
        ToastUtils.showToast(R.string.text_return_goods_cancel_fail);
        dialog.dismiss();
        BaseActivity.requestDismissLoadingDialog();
    }
}
