/*
 * Result handler for the add-to-wishlist request. Success tells the presenter's view that the item
 * is now collected, and any failure shows the collect error view. It reaches the view through the
 * presenter's package-private field.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class AddCollectCallback extends NetResultHandler<Object> {

    final ItemCollectPresenter presenter;

    AddCollectCallback(ItemCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object object, Object rawData) {
        presenter.view.showCollectResult(true);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        presenter.view.showCollectErrorView();
    }


}
