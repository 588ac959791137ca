/*
 * Grid span lookup that delegates each position to the presenter, using the fragment's adapter for
 * header and content counts.
 */
package com.jalsania.bumpstobabes.items.hot;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeLookup
    extends GridLayoutManager.SpanSizeLookup
{
    final HotItemsFragment fragment;

    SpanSizeLookup(HotItemsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 商品的位置跨越一列，header和footer跨越两列。
     */

    @Override
    public int getSpanSize(int position) {
        return fragment.mPresenter.resolveSpanSize(position, fragment.mAdapter);
    }
}
