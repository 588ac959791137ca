/*
 * Receives the result of a recommendation request for RecommendPresenter. On both success and
 * failure it first stops the loading indicator, then passes on either the items or the failure.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import com.jalsania.bumpstobabes.entity.RecommendEntity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class RecommendCallback extends JsonResultHandler<RecommendEntity> {
    final RecommendPresenter presenter;
    /**
     * Remembers which mode started the request, so the presenter updates the matching full-screen
     * or footer state.
     */
    final boolean refresh;

    RecommendCallback(RecommendPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Code code, Popup _popup, RecommendEntity data, Object extra) {
        onRecommendSuccess(code, _popup, data, extra);
    }

    public void onRecommendSuccess(Code code, Popup _popup, RecommendEntity data, Object extra) {
        presenter.stopLoading(refresh);
        presenter.handleResult(data.items, refresh);
    }

    @Override
    public void onFailure(Code code, Popup _popup, Object extra) {
        presenter.stopLoading(refresh);
        presenter.onLoadFailed(refresh);
    }
}
