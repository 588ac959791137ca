/*
 * Forwards each property selection change to the popup's presenter. The presenter is read at call
 * time, so the callback always follows the one made by the latest show().
 */
package com.jalsania.bumpstobabes.detail.argusselection;

import com.jalsania.bumpstobabes.detail.argusselection.view.SKUPropertySelectionView;

class SkuPropertyCallback implements SKUPropertySelectionView.OnSKUPropertyChangedListener {
    final SelectionPopupWindow popup;

    SkuPropertyCallback(SelectionPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onSelectionChanged() {
        popup.presenter.refreshSelection();
    }
}
