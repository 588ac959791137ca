/*
 * Forwards a value change in a combination property group to the owning view's listener.
 * setCombinationSKUProperty assigns that listener before creating this object.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

class SKUCombinationPropertyListener implements PropertySelectionView.OnPropertySelectedListener {

    final SKUPropertySelectionView view;

    SKUCombinationPropertyListener(SKUPropertySelectionView view) {
        this.view = view;
    }

    @Override
    public void onValueSelected() {
        this.view.listener.onSelectionChanged();
    }

}
