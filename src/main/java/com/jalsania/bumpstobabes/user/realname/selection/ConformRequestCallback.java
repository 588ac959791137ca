/*
 * Receives the result of the request started by RealNameSelectionPresenter and routes it back to
 * that presenter. A successful entity goes to the presenter's setEntity, which redraws the list; a
 * failure makes the presenter's view show its network error page.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;

/**
 * 请求实名列表的回调
 */
class ConformRequestCallback extends NetResultHandler<RealNameSelectionEntity> {

    final RealNameSelectionPresenter presenter;

    ConformRequestCallback(RealNameSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, RealNameSelectionEntity result, Object extra) {
        onConformSuccess(code, popup, result, extra);
    }

    /**
     * Kept separate from onResultSuccess so a subclass can change what happens on success without
     * overriding the base handler.
     */
    protected void onConformSuccess(Code code, Popup popup, RealNameSelectionEntity entity, Object extra) {
        presenter.setEntity(entity);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object result) {
        presenter.view.showNetErrorView();
    }
}
