/*
 * Result handler for the remove-from-wishlist request. Success tells the view that the item is no
 * longer collected, and any failure shows the same collect error view used for adds.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class RemoveCollectCallback extends NetResultHandler<Object> {

    final ItemCollectPresenter presenter;

    RemoveCollectCallback(ItemCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object object, Object rawData) {
        presenter.view.showCollectResult(false);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        presenter.view.showCollectErrorView();
    }


}
