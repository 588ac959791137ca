/*
 * Grid span lookup that lets the sub-channel presenter decide how many columns the item at each
 * position takes, using the fragment's adapter.
 */
package com.jalsania.bumpstobabes.home;

import android.support.v7.widget.GridLayoutManager;

class SubChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SubChannelFragment fragment;

    SubChannelSpanSizeLookup(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        return fragment.mPresenter.getSpanSize(i, fragment.mAdapter);
    }
}
