/*
 * Handles the coupon exchange reply. Success tells the view the exchange went through and then
 * hides loading, failure only hides loading, and the reply body is never read.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ExchangeCallback extends NetResultHandler<Object> {

    final BonusPointPresenter presenter;

    ExchangeCallback(BonusPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object data, Object
            requestParams) {
        presenter.view.onExchangeSuccess();
        presenter.view.hideLoading();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
        presenter.view.hideLoading();
    }
}
