/*
 * Routes both outcomes of the restock-subscription request to
 * ArriveAlertPresenter.onSubscribeResult, passing only the result code. Because failures take the
 * same path, the presenter can dismiss its loading dialog however the request ends.
 */
package com.jalsania.bumpstobabes.detail.argusselection.presenter;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SubscribeCallback extends NetResultHandler<Object> {

    final ArriveAlertPresenter presenter;

    SubscribeCallback(ArriveAlertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object result, Object targetArray) {
        presenter.onSubscribeResult(code);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object targetArray) {
        presenter.onSubscribeResult(code);
    }
}
