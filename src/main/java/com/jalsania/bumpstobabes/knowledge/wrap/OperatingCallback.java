/*
 * Turns the result of the operating-list request into a call on the presenter's view. On failure,
 * an empty list is passed so the view still clears its tab tags. The view is read from the
 * presenter when the result arrives, so a null view drops the result.
 */
package com.jalsania.bumpstobabes.knowledge.wrap;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;

class OperatingCallback extends NetResultHandler<OperatingBean> {

    final OperatingPresenter presenter;

    OperatingCallback(OperatingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingBean bean, Object rawData) {
        onOperatingSuccess(code, popup, bean, rawData);
    }

    /**
     * Called from onResultSuccess. A null bean makes no view call at all, unlike failure, which
     * passes an empty list.
     */
    protected void onOperatingSuccess(Code code, Popup popup, OperatingBean bean, Object rawData) {
        if(bean != null && presenter.view != null) {
            presenter.view.onGetOperatingList(bean.operatings);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        if (presenter.view != null) {
            presenter.view.onGetOperatingList(new ArrayList<Operating>());
        }
    }
}
