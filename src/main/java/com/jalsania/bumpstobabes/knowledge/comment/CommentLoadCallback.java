/*
 * Receives the result of one comment page request and hands it back to the presenter. The refresh
 * flag captured when the request was made decides whether the full-screen loading dialog or the
 * footer spinner is hidden, and whether the data replaces or extends the list. Loading state is
 * cleared before either the result or the failure is handled.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import com.jalsania.bumpstobabes.entity.CommentEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CommentLoadCallback extends JsonResultHandler<CommonPagerBean<CommentEntity>> {
    final CommentPresenter presenter;
    final boolean refresh;

    CommentLoadCallback(CommentPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Code code, Popup popup, CommonPagerBean<CommentEntity> data, Object extra) {
        this.presenter.hideLoadingState(refresh);
        this.presenter.handleResult(data, refresh);
    }

    @Override
    public void onFailure(Code code, Popup popup, Object extraData) {
        this.presenter.hideLoadingState(refresh);
        this.presenter.handleLoadFailure(refresh);
    }
}
