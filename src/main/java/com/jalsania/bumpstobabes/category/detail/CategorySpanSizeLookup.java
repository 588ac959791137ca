/*
 * Lets the GridLayoutManager ask the fragment's presenter how many spans each position takes,
 * using the fragment's adapter for the header count; mPresenter and mAdapter must both be set
 * before layout runs.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.support.v7.widget.GridLayoutManager;

class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SubCategoryFragment fragment;

    CategorySpanSizeLookup(SubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.mPresenter.getSpanSize(position, fragment.mAdapter);
    }
}
