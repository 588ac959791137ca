/*
 * Gives each grid position the span the presenter returns, so session headers cover the full
 * two-column width.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup {
    final MultiXSelectNActivity activity;

    SpanSizeLookupImpl(MultiXSelectNActivity multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    @Override
    public int getSpanSize(int i) {
        return activity.mPresenter.getSpanForPosition(i);
    }
}
