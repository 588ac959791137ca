/*
 * Sets the grid span of each adapter position from the presenter's getViewTypeFor, using the
 * fragment's presenter and adapter at lookup time.
 */
package com.jalsania.bumpstobabes.category.third;

import android.support.v7.widget.GridLayoutManager;

class ThirdCategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ThirdCategoryFragment fragment;

    ThirdCategorySpanSizeLookup(ThirdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.mPresenter.getViewTypeFor(position, fragment.mAdapter);
    }
}
