/*
 * Carries the first article page requested by DoctorPresenter.refresh. Success calls onWikiLoaded
 * with both flags false, which leaves loading untouched, so hiding it is left to the doctor-info
 * callback. Failure shows the error view and dismisses loading only when refresh showed it.
 */
package com.jalsania.bumpstobabes.doctor.main.presenter;

import com.jalsania.bumpstobabes.entity.WikiEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class WikiListRequest extends RequestManager.WrappedRequest<CommonPagerBean<WikiEntity>> {
    final DoctorPresenter presenter;

    WikiListRequest(DoctorPresenter presenter, Map<String, String> params, String urlName, RequestManager
            .RequestMethod requestMethod, Object tag) {
        super(params, urlName, requestMethod, tag);
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, CommonPagerBean<WikiEntity> data, Object extraData) {
        presenter.onWikiLoaded(data, false, false);
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object errorData) {
        presenter.onWikiFailed(presenter.loadingShown);
    }
}
