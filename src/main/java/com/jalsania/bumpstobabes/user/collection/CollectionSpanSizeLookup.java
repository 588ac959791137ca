/*
 * Gives the column span per grid position. While the guess-like list shows and its adapter exists,
 * that adapter decides; otherwise the presenter derives spans from the main adapter's header and
 * content counts.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.support.v7.widget.GridLayoutManager;

class CollectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final MyCollectionFragment fragment;

    CollectionSpanSizeLookup(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.isShowGuessLike() && fragment.mGuessLikeAdapter != null) {
            return fragment.mGuessLikeAdapter.getSpanSize(position);
        }
        return fragment.mPresenter.getGridSpan(position, fragment.mAdapter);
    }

}
