/*
 * Handles the current point reply: it hides loading, stores the total in the presenter and shows
 * it. A failure only hides loading.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.bonus.CurrentPoint;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CurrentPointCallback extends NetResultHandler<CurrentPoint> {
    final BonusPointPresenter presenter;

    CurrentPointCallback(BonusPointPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CurrentPoint data, Object
            requestParams) {
        handleCurrentPoint(code, popup, data, requestParams);
    }
    protected void handleCurrentPoint(Code code, Popup popup, CurrentPoint currentPoint, Object params) {
        presenter.view.hideLoading();
        if (currentPoint != null) {
            // This total is the base that SignCallback adds each sign-in's points to, so it must
            // be loaded before a sign-in for the shown sum to be right.
            presenter.point = currentPoint.point;
            presenter.view.onGetCurrentPoint(currentPoint.point);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
        presenter.view.hideLoading();
    }
}
