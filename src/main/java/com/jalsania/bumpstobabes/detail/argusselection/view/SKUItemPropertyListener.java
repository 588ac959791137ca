/*
 * Forwards a value change in an ordinary SKU property group to the owning view's listener.
 * setSKUProperty assigns that listener before creating this object.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

class SKUItemPropertyListener implements PropertySelectionView.OnPropertySelectedListener {

    final SKUPropertySelectionView view;

    SKUItemPropertyListener(SKUPropertySelectionView view) {
        this.view = view;
    }

    @Override
    public void onValueSelected() {
        this.view.listener.onSelectionChanged();
    }

}
