/*
 * Receives the result of the delete request sent by EditModePresenter.deleteSelected and passes it
 * to the screen's EditModeListener. The presenter's selection is cleared only on success, so after
 * a failure the same items stay selected for another try.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class UnCollectCallback extends NetResultHandler<Object> {

    final EditModePresenter presenter;
    final EditModePresenter.EditModeListener listener;

    UnCollectCallback(EditModePresenter presenter, EditModePresenter.EditModeListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object data, Object originData) {
        presenter.clearSelection();
        listener.onDeleteSuccess();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object data) {
        listener.onDeleteFailure();
    }
}
