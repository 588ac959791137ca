/*
 * After the server records a collect, posts a CollectEvent with collect true on the default
 * EventBus; CollectBrandActivity.onEvent then sets that brand's flag and raises the count. A
 * failure is ignored, so the row keeps showing it as not collected.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import de.greenrobot.event.EventBus;

class CollectSuccessCallback extends JsonResultHandler<NetBean> {
    final CollectBrandPresenter presenter;
    final int brandId;

    CollectSuccessCallback(CollectBrandPresenter presenter, int brandId) {
        this.presenter = presenter;
        this.brandId = brandId;
    }

    @Override
    public void onSuccess(Code code, Popup popup, NetBean data, Object extra) {
        EventBus.getDefault().post(new CollectBrandActivity.CollectEvent(brandId, true));
    }

    @Override
    public void onFailure(Code code, Popup popup, Object extra) {
    }
}
