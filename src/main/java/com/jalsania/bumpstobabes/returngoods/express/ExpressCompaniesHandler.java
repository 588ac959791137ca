/*
 * Receives the answer to the carrier-list request that ReturnExpressActivity.init sends, and
 * stores the list in the activity's mCompanies, which chooseCompany and onItemClick read.
 */
package com.jalsania.bumpstobabes.returngoods.express;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.ExpressCompanyListBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/** Keeps the server's carriers for the picker; on error the picker stays closed. */
class ExpressCompaniesHandler extends SimpleNetHandler<ExpressCompanyListBean> {

    final ReturnExpressActivity activity;

    ExpressCompaniesHandler(ReturnExpressActivity activity) {
        this.activity = activity;
    }

    @Override public void onResultSuccess(NetResult netResult, BTMsg msg, ExpressCompanyListBean bean, Object fillObj) {
        // A null list here makes chooseCompany return early, just as before any answer came.
        activity.mCompanies = bean.expressCompanies;
    }

    @Override public void onResultError(NetResult netResult, BTMsg msg, Object fillObj) {
    }
}
