/*
 * Handles the settlement-data response requested by SettlementPresenter.generateOrder. It passes
 * the SettlementBean or the error detail to the presenter's view when one is set.
 */
package com.jalsania.bumpstobabes.settlement;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/**
 * 获取结算页数据
 */
class SettlementRequestHandler extends SimpleNetHandler<SettlementBean> {

    final SettlementPresenter presenter;
    /**
     * Mirrors generateOrder's isNeedLoading, so the dialog is dismissed only when that call opened
     * it; a refresh called with false leaves any other dialog alone.
     */
    final boolean showLoading;

    SettlementRequestHandler(SettlementPresenter settlementPresenter, boolean showLoading) {
        this.presenter = settlementPresenter;
        this.showLoading = showLoading;
    }

    @Override
    public void onResultSuccess(NetResult rs, BTMsg btMsg, SettlementBean detail, Object ex) {
        handleSuccess(rs, btMsg, detail, ex);
    }

    public void handleSuccess(NetResult rs, BTMsg msg, SettlementBean bean, Object ex) {
        if (presenter.view != null) {
            presenter.view.onSettlementSuccess(bean);
        }

        if (showLoading) {
            BaseActivity.requestDismissLoadingDialog();
        }
    }

    @Override
    public void onResultError(NetResult rs, BTMsg msg, Object ex) {
        if (presenter.view != null) {
            // The error detail comes from the NetResult, and the view is notified before the
            // dialog is closed, in the same order as on success.
            presenter.view.onSettlementError(rs.getDetail());
        }
        if (showLoading) {
            BaseActivity.requestDismissLoadingDialog();
        }
    }
}
