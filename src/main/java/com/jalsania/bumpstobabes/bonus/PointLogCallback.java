/*
 * Handles a standalone point log reply from loadPointLog, apart from the mall's parallel request.
 * It hides loading only when the caller showed it, and it hands a non-null log list to the view.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLogBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class PointLogCallback extends NetResultHandler<BonusPointLogBean> {
    final BonusPointPresenter presenter;
    /**
     * Mirrors the showLoading argument, so a quiet refresh, such as the one after sign-in, never
     * hides a loading state it did not start.
     */
    final boolean showloading;

    PointLogCallback(BonusPointPresenter presenter, boolean showloading) {
        this.presenter = presenter;
        this.showloading = showloading;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, BonusPointLogBean data, Object
            requestParams) {
        handlePointLogResult(code, popup, data, requestParams);
    }

    protected void handlePointLogResult(Code code, Popup popup, BonusPointLogBean bonusPointLogBean, Object params) {
        if (showloading) presenter.view.hideLoading();
        // A null body or a null list shows nothing, so the view keeps its previous list.
        if(bonusPointLogBean!= null && bonusPointLogBean.bonusPointLogList != null) {
            presenter.view.onGetPointLog(bonusPointLogBean.bonusPointLogList);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
        if (showloading) presenter.view.hideLoading();
    }
}
