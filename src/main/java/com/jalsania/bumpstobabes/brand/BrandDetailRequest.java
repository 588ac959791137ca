/*
 * Wraps the brand-detail call made in loadData. On success it hands the parsed BrandDetailInfo to
 * the presenter's onBrandInfoLoaded. A failure does nothing, so the header keeps whatever it
 * showed before.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.entity.net.brand.BrandDetailInfo;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class BrandDetailRequest extends RequestManager.WrappedRequest<BrandDetailInfo> {
    final BrandDetailPresenter presenter;

    BrandDetailRequest(BrandDetailPresenter presenter, Map<String, String> param, String url, RequestManager.RequestMethod method, Object tag) {
        super(param, url, method, tag);
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, BrandDetailInfo data, Object tag) {
        handleSuccess(code, popup, data, tag);
    }

    /**
     * Left empty on purpose; the page's error view is driven by BrandSearchRequest instead.
     */
    @Override
    public void onRequestFail(Code code, Popup popup, Object tag) {

    }

    public void handleSuccess(Code baseCode, Popup popup, BrandDetailInfo data, Object tag) {
        presenter.onBrandInfoLoaded(data);
    }
}
