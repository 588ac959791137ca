/*
 * Takes the response to a return-goods submission and reports it to the presenter's view. Both
 * outcomes end the loading state, and only a success calls onApplySuccess.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class ApplyResultHandler extends SimpleNetHandler<NetBean> {

    final ReturnGoodsPresenter presenter;

    ApplyResultHandler(ReturnGoodsPresenter returnGoodsPresenter) {
        super();
        this.presenter = returnGoodsPresenter;
    }

    @Override public void onResultSuccess(NetResult netResult, BTMsg msg, NetBean bean, Object fillObj) {
        presenter.view.cancelLoading();
        presenter.view.onApplySuccess();
    }

    @Override public void onResultError(NetResult netResult, BTMsg msg, Object fillObj) {
        // An error only ends loading, which clears the activity's loading flag so doApplay may
        // submit again.
        presenter.view.cancelLoading();
    }
}
