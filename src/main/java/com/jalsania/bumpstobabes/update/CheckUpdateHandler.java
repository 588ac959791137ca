/*
 * Receives the response to the update-check request sent by UpdateChecker.check. On success it
 * passes the body back to the checker's handleUpdateResult. For manual checks, both success and
 * error dismiss the loading dialog that check showed.
 */
package com.jalsania.bumpstobabes.update;

import android.content.Context;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.UpdateBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class CheckUpdateHandler extends SimpleNetHandler<UpdateBean> {

    final UpdateChecker checker;
    final boolean manual;
    final Context context;

    CheckUpdateHandler(UpdateChecker checker, boolean manual, Context context) {
        this.checker = checker;
        this.manual = manual;
        this.context = context;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg response, UpdateBean body, Object param) {
        handleUpdate(result, response, (UpdateBean)body, param);
    }

    public void handleUpdate(NetResult result, BTMsg response, UpdateBean body, Object param) {
        // Dismissed only for manual checks, matching check, which shows the dialog only in that
        // case.
        if (manual) {
            BaseActivity.requestDismissLoadingDialog();
        }
        checker.handleUpdateResult(context, body, manual);
    }

    @Override
    public void onResultError(NetResult result, BTMsg response, Object param) {
        // Nothing else happens on error, so an automatic check that fails gives the user no
        // feedback.
        if (manual) {
            BaseActivity.requestDismissLoadingDialog();
        }
    }

}
