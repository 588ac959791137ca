/*
 * Handles the result of the topic filter request. A non-null FilterEntity goes to the presenter's
 * callback as success; a null body and a failed request both report an error.
 */
package com.jalsania.bumpstobabes.filter.v2;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class FilterRequestCallback extends NetResultHandler<FilterEntity> {
    final FilterPresenter presenter;

    FilterRequestCallback(FilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, FilterEntity data, Object o) {
        handleResult(code, popup, data, o);
    }

    /**
     * A success code with a null body is handled like a failure, so each result leads to exactly
     * one of the two callback calls.
     */
    protected void handleResult(Code code, Popup popup, FilterEntity data, Object o) {
        if (data != null) {
            presenter.callback.onFilterEntityGot(data);
        } else {
            presenter.callback.onFilterEntityError();
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object o) {
        presenter.callback.onFilterEntityError();
    }
}
