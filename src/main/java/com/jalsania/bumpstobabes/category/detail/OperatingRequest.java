/*
 * Delivers one category's operating list to SecondCategoryOperatingPresenter's callback, converted
 * into display groups. A failure delivers an empty list instead.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;

class OperatingRequest extends NetResultHandler<OperatingBean> {
    private final SecondCategoryOperatingPresenter presenter;

    OperatingRequest(SecondCategoryOperatingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingBean data, Object rawData) {
        handleResult(code, popup, data, rawData);
    }

    protected void handleResult(Code code, Popup popup,OperatingBean data,Object rawData){
        // A success with null data calls back nothing, leaving whatever groups the view already
        // shows.
        if (data == null) {
            return;
        }
        if (presenter.callback != null) {
            presenter.callback.onGetOperatingGroupList(presenter.toOperatingGroups(data.operatings));
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        if (presenter.callback != null) {
            // An empty list makes the view drop its existing floors rather than keep the old ones.
            presenter.callback.onGetOperatingGroupList(new ArrayList<OperatingGroup>());
        }
    }
}
