/*
 * Handles the operating group reply by passing it to the presenter, which shows each group with
 * the banner style alias. Failures are ignored, so no banner appears.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OperatingGroupCallback extends NetResultHandler<OperatingGroupBean> {
    final BonusPointPresenter presenter;

    OperatingGroupCallback(BonusPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingGroupBean data, Object
            requestParams) {
        handleOperatingGroups(code, popup, data, requestParams);
    }

    protected void handleOperatingGroups(Code code, Popup popup, OperatingGroupBean data, Object
            requestParams) {
        // A null body is passed on as it is; showFloorBanner checks for null itself.
        presenter.showFloorBanner(data);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
    }
}
