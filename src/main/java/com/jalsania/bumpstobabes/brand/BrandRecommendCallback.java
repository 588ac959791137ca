/*
 * Handles the recommended-brands response. On success it passes data.datas to the view's
 * onGetRecommendBrandList. Failures are ignored, which leaves the recommendation area as it was.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class BrandRecommendCallback extends NetResultHandler<CommonPagerBean<Brand>> {
    final BrandDetailPresenter presenter;

    BrandRecommendCallback(BrandDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(Code result, Popup popup, CommonPagerBean<Brand> data, Object userTag) {
        handleSuccess(result, popup, data, userTag);
    }

    @Override
    public void onResultFailure(Code result, Popup popup, Object userTag) {

    }

    public void handleSuccess(Code baseCode, Popup popup, CommonPagerBean<Brand> data, Object userTag) {
        presenter.view.onGetRecommendBrandList(data.datas);
    }
}
