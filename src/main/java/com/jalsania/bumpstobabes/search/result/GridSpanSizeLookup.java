/*
 * Decides how many grid spans each position takes: in guess-like mode with an adapter it asks
 * SearchResultAdapter.getSpanSize, otherwise the presenter's getItemViewType for the main adapter
 * is returned as the span.
 */
package com.jalsania.bumpstobabes.search.result;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SearchResultFragment fragment;

    GridSpanSizeLookup(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.isGuessLike() && fragment.mGuessLikeAdapter != null) {
            return fragment.mGuessLikeAdapter.getSpanSize(position);
        } else {
            return fragment.mPresenter.getItemViewType(position, fragment.mAdapter);
        }
    }
}
