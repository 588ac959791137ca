/*
 * Gives each grid position its span width by asking the recommend presenter, passing along the
 * fragment's adapter; the grid has two spans per row.
 */
package com.jalsania.bumpstobabes.user;

import android.support.v7.widget.GridLayoutManager;

class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final UserFragment fragment;

    ItemSpanLookup(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.mItemsPresenter.getSpanSize(position, fragment.mAdapter);
    }
}
