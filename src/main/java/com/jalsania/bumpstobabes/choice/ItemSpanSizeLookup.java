/*
 * Grid span lookup that asks the fragment's presenter, at each call, how many columns a position
 * takes, so both mPresenter and mAdapter must be set before layout runs.
 */
package com.jalsania.bumpstobabes.choice;

import android.support.v7.widget.GridLayoutManager;

class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final CarefullyChoosenFragment fragment;

    ItemSpanSizeLookup(CarefullyChoosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.mPresenter.getSpanSize(position, fragment.mAdapter);
    }
}
