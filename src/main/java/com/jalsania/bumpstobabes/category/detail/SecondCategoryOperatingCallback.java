/*
 * Passes the operating list from a successful request to the callback held by
 * SecondCategoryOperatingPresenter. A failed request is ignored, so second-level rows simply keep
 * showing no promo images.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SecondCategoryOperatingCallback extends NetResultHandler<OperatingBean> {
    final SecondCategoryOperatingPresenter presenter;

    SecondCategoryOperatingCallback(SecondCategoryOperatingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingBean object, Object extra) {
        handleOperatings(code, popup, object, extra);
    }

    protected void handleOperatings(Code code, Popup popup, OperatingBean operatingBean, Object extra) {
        // When the bean or its list is null, the callback is not called at all, not even with an
        // empty list.
        if (operatingBean != null && operatingBean.operatings != null) {
            presenter.callback.onGetSecondCategoryOperatingList(operatingBean.operatings);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
    }
}
