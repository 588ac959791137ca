/*
 * Passes the hot-brand page's datas list to the view, which shows it in the recommendation view
 * only when non-empty. A failure does nothing, so the recommendation view stays hidden and the
 * empty view shows alone.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class RecommendBrandCallback extends NetResultHandler<CommonPagerBean<Brand>> {
    final CollectBrandPresenter presenter;

    RecommendBrandCallback(CollectBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(Code code, Popup popup, CommonPagerBean<Brand> data, Object extra) {
        presenter.view.onGetRecommendBrandList(data.datas);
    }

    @Override
    public void onResultFailure(Code code, Popup popup, Object extra) {
        // DO NOTHING
    }
}
