/*
 * Lets the grid ask CartAdapter.getSpanSize for each position, so cart rows span 2 columns and the
 * rows after them take 1.
 */
package com.jalsania.bumpstobabes.cart;

import android.support.v7.widget.GridLayoutManager;

class CartSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CartFragment fragment;

    CartSpanSizeLookup(CartFragment _this) {
        super();
        this.fragment = _this;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.mCartAdapter.getSpanSize(position);
    }

}
