/*
 * Forwards each SKU property selection change to the window's current presenter, which recomputes
 * the tip, image, prices and arrival alert.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import com.jalsania.bumpstobabes.detail.argusselection.view.SKUPropertySelectionView;

class SelectionChangedListener implements SKUPropertySelectionView.OnSKUPropertyChangedListener {

	final SelectionWindow window;

	SelectionChangedListener(SelectionWindow window) {
		this.window = window;
	}


	@Override
	public void onSelectionChanged() {
		window.presenter.refresh();
	}

}
