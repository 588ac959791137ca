/*
 * Receives the result of the make-order request sent by SettlementPresenter.makeOrder. It passes
 * either the created order or the error detail to the presenter's view, then closes the loading
 * dialog that makeOrder opened before posting.
 */
package com.jalsania.bumpstobabes.settlement;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.MakeOrderBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/**
 * 创建订单
 */
class MakeOrderRequestHandler extends SimpleNetHandler<MakeOrderBean> {

    final SettlementPresenter presenter;

    MakeOrderRequestHandler(SettlementPresenter settlementPresenter) {
        this.presenter = settlementPresenter;
    }

    @Override
    public void onResultSuccess(NetResult rs, BTMsg btMsg, MakeOrderBean detail, Object ex) {
        handleSuccess(rs, btMsg, detail, ex);
    }

    public void handleSuccess(NetResult rs, BTMsg msg, MakeOrderBean makeOrderBean, Object ex) {
        // The view is null-checked, so a missing view skips only the callback; the loading dialog
        // is still dismissed afterwards.
        if (presenter.view != null) {
            presenter.view.onCommitOrderSuccess(makeOrderBean);
        }

        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult rs, BTMsg msg, Object ex) {
        if (presenter.view != null) {
            presenter.view.onCommitOrderError(rs.getDetail());
        }

        BaseActivity.requestDismissLoadingDialog();
    }
}
