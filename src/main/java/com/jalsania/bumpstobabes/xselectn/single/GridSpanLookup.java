/*
 * Span lookup for the two-column grid. It asks the presenter for each position's span: 1 for
 * content items and 2 for header or footer rows.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SingleXSelectNActivity activity;

    GridSpanLookup(SingleXSelectNActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.mPresenter.getItemViewType(position, activity.mAdapter);
    }
}
