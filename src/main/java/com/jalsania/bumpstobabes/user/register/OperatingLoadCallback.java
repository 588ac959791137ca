/*
 * Handles the response to the request for post-registration operating entries. It passes the first
 * entry to the registration view, or passes null when there is none.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OperatingLoadCallback extends JsonResultHandler<OperatingBean>{
    final RegisterPresenter presenter;

    OperatingLoadCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, OperatingBean resultData, Object extra) {
        onOperatingLoaded(code, popup, (OperatingBean)resultData, extra);
    }

    public void onOperatingLoaded(Code code, Popup popup,OperatingBean bean,Object extra) {
        // Nothing is delivered if the presenter no longer holds a view.
        if(presenter.view != null){
            // A null bean, a null list or an empty list throws here and is turned into a null
            // result, so on success the view gets one callback either way.
            try {
                presenter.view.onGetCompleteOperating(bean.operatings.get(0));
            } catch (NullPointerException | IndexOutOfBoundsException e){
                presenter.view.onGetCompleteOperating(null);
            }
        }
    }

    /**
     * Failures are ignored, and the view gets no callback.
     */
    @Override
    public void onFailure(Code code, Popup popup, Object extra) {

    }
}
