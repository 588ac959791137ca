/*
 * Handles the discount request result for the presenter. Success renders the bean, failure shows
 * the network error view, and code -4 shows the out-of-date view before the base result handling
 * is consulted.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import com.jalsania.bumpstobabes.entity.MultiXSelectNBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class PresenterResultCallback extends NetResultHandler<MultiXSelectNBean> {
    final MultiXSelectNPresenter presenter;

    PresenterResultCallback(MultiXSelectNPresenter entity) {
        presenter = entity;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, MultiXSelectNBean data, Object originalData) {
        presenter.renderBean(data);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object originalData) {
        presenter.view.onNetError();
    }

    @Override
    protected boolean processResultCode(Code code) {
        // -4: the activity is out of date
        if (code.getCode() == -4) {
            presenter.view.showOutDate();
            // Returns true here instead of falling through to the base handling.
            return true;
        }
        return super.processResultCode(code);
    }
}
