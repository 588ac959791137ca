/*
 * Handles the reply to setNotifyRemind. Both outcomes clear the presenter's pending flag so a new
 * request can go out; success then reports the requested status and failure reports a failure.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SignNotifyCallback extends NetResultHandler<Object> {

    final BonusPointPresenter presenter;
    /**
     * The status that was sent, kept so the view learns which setting took effect, since the reply
     * body is not read.
     */
    final boolean status;

    SignNotifyCallback(BonusPointPresenter presenter, boolean status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, Object data, Object requestParams) {
        presenter.notifyPending = false;
        presenter.view.onSetNotifyStatusSuccess(status);
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object header) {
        presenter.notifyPending = false;
        presenter.view.onSetNotifyStatusFail();
    }
}
