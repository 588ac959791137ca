/*
 * Wraps the first-page search that loadData sends in parallel with the brand details. Both
 * outcomes hide the overlay only when loadData showed it, as recorded in showLoadingOnRefresh. On
 * success the items are appended through onItemsLoaded; on failure the error view is shown.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class BrandSearchRequest extends RequestManager.WrappedRequest<SearchItemsBean> {
    final BrandDetailPresenter presenter;

    BrandSearchRequest(BrandDetailPresenter presenter, Map<String, String> param, String url, RequestManager.RequestMethod method, Object tag) {
        super(param, url, method, tag);
        this.presenter = presenter;

    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, SearchItemsBean data, Object tag) {
        handleSuccess(code, popup, data, tag);
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object tag) {
        if (presenter.showLoadingOnRefresh) {
            presenter.view.hideLoading();
        }
        presenter.view.showError();
    }

    public void handleSuccess(Code baseCode, Popup popup, SearchItemsBean data, Object tag) {
        if (presenter.showLoadingOnRefresh) {
            presenter.view.hideLoading();
        }
        presenter.onItemsLoaded(data);
    }
}
