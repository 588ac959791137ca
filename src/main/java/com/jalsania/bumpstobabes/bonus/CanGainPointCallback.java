/*
 * Handles the gainable point reply. It hides loading, stores the value in the presenter, shows it,
 * and then tries the sign button update, which acts only once the month sign info is also loaded.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.bonus.CanGainBonusPoint;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CanGainPointCallback extends NetResultHandler<CanGainBonusPoint> {

    final BonusPointPresenter presenter;

    CanGainPointCallback(BonusPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CanGainBonusPoint data, Object
            requestParams) {
        handleCanGainPoint(code, popup, data, requestParams);
    }

    protected void handleCanGainPoint(Code code, Popup popup, CanGainBonusPoint canGainBonusPoint, Object params) {
        presenter.view.hideLoading();
        // A null body leaves canGainPoint at its last value, which starts at -1, so the sign
        // button stays unset.
        if (canGainBonusPoint != null) {
            presenter.canGainPoint = canGainBonusPoint.point;
            presenter.view.onGetCanGainPoint(canGainBonusPoint.point);
            presenter.updateSignButton();
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
        presenter.view.hideLoading();
    }
}
