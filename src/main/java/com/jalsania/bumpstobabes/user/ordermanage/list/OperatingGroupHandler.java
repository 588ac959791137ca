/*
 * Receives the operating-group response for an OrderListPresenter and hands the parsed bean to its
 * dispatchNotices. onFailure is empty, so a failed request shows no notice.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OperatingGroupHandler extends JsonResultHandler<OperatingGroupBean>
{

    final OrderListPresenter presenter;

    OperatingGroupHandler(OrderListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, OperatingGroupBean data, Object tag) {
        handleSuccess(code, popup, data, tag);
    }

    /**
     * Data may be null; dispatchNotices returns early in that case.
     */
    public void handleSuccess(Code code, Popup popup, OperatingGroupBean data, Object tag) {
        presenter.dispatchNotices(data);
    }

    @Override
    public void onFailure(Code code, Popup popup, Object tag) {
    }
}
