/*
 * Receives the pages requested by DoctorPresenter.loadMore. Success appends them through
 * onWikiLoaded with both flags true, which cancels the footer. Failure shows no error view; it
 * only dismisses the footer or the main loading, chosen by pager.isNotFirstPage.
 */
package com.jalsania.bumpstobabes.doctor.main.presenter;

import com.jalsania.bumpstobabes.entity.WikiEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class WikiListCallback extends JsonResultHandler<CommonPagerBean<WikiEntity>> {
    final DoctorPresenter presenter;

    WikiListCallback(DoctorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, CommonPagerBean<WikiEntity> data, Object extraData) {
        presenter.onWikiLoaded(data, true, true);
    }

    @Override
    public void onFailure(Code code, Popup popup, Object errorData) {
        presenter.hideLoadingState(true, presenter.pager.isNotFirstPage());
    }
}
