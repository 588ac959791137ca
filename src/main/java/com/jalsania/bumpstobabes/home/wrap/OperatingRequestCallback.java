package com.jalsania.bumpstobabes.home.wrap;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;

class OperatingRequestCallback extends NetResultHandler<OperatingBean> {

    final WrapHomePresenter presenter;

    OperatingRequestCallback(WrapHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingBean data, Object tag) {
        handleOperatings(code, popup, data, tag);
    }

    protected void handleOperatings(Code code, Popup popup, OperatingBean data, Object tag) {
        // Success with null data does not call the listener at all, so tab tags stay as they were.
        if (data != null) {
            if (presenter.listener != null) {
                presenter.listener.onGetOperatingList(data.operatings);
            }
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object tag) {
        // Failure reports an empty list, so every tab tag is hidden.
        if (presenter.listener != null) {
            presenter.listener.onGetOperatingList(new ArrayList<Operating>());
        }
    }
}
