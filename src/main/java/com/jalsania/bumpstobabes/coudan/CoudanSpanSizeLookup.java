/*
 * Lets the grid ask the presenter for each position's span, so header and footer rows span two and
 * item rows span one.
 */
package com.jalsania.bumpstobabes.coudan;

import android.support.v7.widget.GridLayoutManager;

class CoudanSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CoudanFragment fragment;

    CoudanSpanSizeLookup(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.mPresenter.getSpanSize(position, fragment.mAdapter);
    }
}
