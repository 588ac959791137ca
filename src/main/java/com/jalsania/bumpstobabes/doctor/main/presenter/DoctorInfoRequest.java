/*
 * Delivers the doctor-profile response to DoctorPresenter through the presenter's package-visible
 * fields. A cached result and a network result both go to onDoctorInfoLoaded, and
 * presenter.loadingShown decides whether loading is hidden. A failure goes straight to the view.
 */
package com.jalsania.bumpstobabes.doctor.main.presenter;

import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class DoctorInfoRequest extends RequestManager.WrappedRequest<DoctorListItemBean> {
    final DoctorPresenter presenter;

    DoctorInfoRequest(DoctorPresenter presenter, Map<String, String> params, String urlName, RequestManager
            .RequestMethod requestMethod, Object tag) {
        super(params, urlName, requestMethod, tag);
        this.presenter = presenter;
    }

    @Override
    protected void onCacheHit(DoctorListItemBean cache, Object extraData) {
        // Calls super first so the base request still handles the cache hit. The cached bean is
        // then handed on exactly as a fresh response would be.
        super.onCacheHit(cache, extraData);
        presenter.onDoctorInfoLoaded(cache, presenter.loadingShown);
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, DoctorListItemBean doctorListItemBean, Object extraData) {
        presenter.onDoctorInfoLoaded(doctorListItemBean, presenter.loadingShown);
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object errorData) {
        // Failure shows the error view and hides the loading indicator that refresh showed.
        presenter.view.showError();
        if (presenter.loadingShown) presenter.view.hideLoading();
    }
}
