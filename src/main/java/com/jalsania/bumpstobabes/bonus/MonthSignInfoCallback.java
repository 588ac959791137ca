/*
 * Handles the month sign info reply. It hides loading, marks the month info as loaded, works out
 * whether today is signed, shows the month data and then tries to set the sign button.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.MonthSignInfo;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class  MonthSignInfoCallback extends NetResultHandler<MonthSignInfo> {
    final BonusPointPresenter presenter;

    MonthSignInfoCallback(BonusPointPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, MonthSignInfo data, Object
            requestParams) {
        handleMonthSignInfo(code, popup, data, requestParams);
    }
    protected void handleMonthSignInfo(Code code, Popup popup, MonthSignInfo monthSignInfo, Object params) {
        presenter.view.hideLoading();
        // The flag and signedToday must both be set before updateSignButton runs. The flag is set
        // even for a null body, and today then counts as unsigned.
        presenter.monthInfoLoaded = true;

        presenter.updateSignedToday(monthSignInfo);
        presenter.view.onGetMonthSignInfo(monthSignInfo);
        presenter.updateSignButton();
    }
    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
        presenter.view.hideLoading();
    }
}
