/*
 * Receives the JSON reply for the all-brands request and dismisses the loading dialog that
 * AllBrandPresenter.loadAllBrands opened. It then reports to the presenter's callback. A parsed
 * bean passes its brands list on, while a null bean or a failure both end in onError.
 */
package com.jalsania.bumpstobabes.brand.all;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.brand.CollectBrandBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class BrandListNetHandler extends JsonResultHandler<CollectBrandBean> {
    final AllBrandPresenter presenter;

    BrandListNetHandler(AllBrandPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Code code, Popup popup, Object o) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.callback.onError();
    }

    @Override
    public void onSuccess(Code code, Popup popup, CollectBrandBean result, Object o1) {
        handleBrandList(code, popup, result, o1);
    }

    public void handleBrandList(Code code, Popup popup, CollectBrandBean bean, Object o1) {
        BaseActivity.requestDismissLoadingDialog();
        if (bean != null) {
            // The list is handed over as is, and AllBrandActivity sorts it in place.
            presenter.callback.onSuccess(bean.brands);
        } else {
            presenter.callback.onError();
        }
    }
}
