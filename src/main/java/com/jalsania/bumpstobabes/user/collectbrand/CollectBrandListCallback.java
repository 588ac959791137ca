/*
 * Delivers the collected-brand list load to the view. A non-null response passes its brands, which
 * may be empty or null and then lead to the empty view, while a null response or a failure reports
 * an error. The loading dialog shown by loadBrands is dismissed on every path, after the view
 * update.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.brand.CollectBrandBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CollectBrandListCallback extends JsonResultHandler<CollectBrandBean> {
    final CollectBrandPresenter presenter;

    CollectBrandListCallback(CollectBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, CollectBrandBean data, Object extra) {
        if (data != null) {
            presenter.view.onSuccess(data.brands);
        } else {
            presenter.view.onError();
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onFailure(Code code, Popup popup, Object extra) {
        presenter.view.onError();
        BaseActivity.requestDismissLoadingDialog();
    }
}
