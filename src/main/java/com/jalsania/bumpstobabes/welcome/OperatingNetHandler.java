/*
 * Receives the result of the operating-list request started by WelcomePresenter.load. Success
 * stores the bean in the presenter's static cache and then notifies the presenter's callback. An
 * error only notifies, leaving any earlier cached bean in place.
 */
package com.jalsania.bumpstobabes.welcome;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class OperatingNetHandler extends SimpleNetHandler<OperatingBean> {
    final WelcomePresenter presenter;

    OperatingNetHandler(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, OperatingBean mainData, Object args) {
        handleOperating(result, msg, mainData, args);
    }

    public void handleOperating(NetResult result, BTMsg msg, OperatingBean mainData, Object args){
        // Stored before notifying, so the callback can already read
        // WelcomePresenter.getCachedBean; a null bean is stored as is.
        presenter.cachedBean = mainData;
        if(presenter.callback != null){
            presenter.callback.onSuccess(mainData);
        }
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object args) {
        if(presenter.callback != null){
            presenter.callback.onError();
        }
    }
}
