/*
 * Handles the collected-status query for ItemCollectPresenter and turns every outcome into a
 * boolean for the view. A missing body, a false flag and a failure all show the item as not
 * collected.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import com.jalsania.bumpstobabes.entity.net.detail.CollectionStatus;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CollectStatusCallback extends NetResultHandler<CollectionStatus> {

    final ItemCollectPresenter presenter;

    CollectStatusCallback(ItemCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CollectionStatus collectionStatus, Object rawData) {
        handleStatus(code, popup, collectionStatus, rawData);
    }

    protected void handleStatus(Code code, Popup popup, CollectionStatus collectionStatus, Object rawData) {
        boolean isCollected = collectionStatus != null && collectionStatus.collected;
        presenter.view.showCollectStatus(isCollected);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        presenter.view.showCollectStatus(false);
    }

    /**
     * A code of -7 makes this return true without asking the base class; every other code gets the
     * base class's answer.
     */
    @Override
    protected boolean processResultCode(Code code) {
        return ((code != null && code.getCode() == -7)|| super.processResultCode(code));
    }

    @Override
    protected boolean processPopup(Code code, Popup popup) {
        // The same -7 short-circuit applies to the popup step, so the base popup logic is not
        // consulted for that code.
        return ((code != null && code.getCode() == -7)|| super.processPopup(code, popup));
    }


}
