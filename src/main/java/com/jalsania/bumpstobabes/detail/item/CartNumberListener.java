/*
 * Adapts cart count changes to the item detail activity: each new count is passed unchanged to its
 * showCartNumberIfNeeded method, with no filtering here.
 */
package com.jalsania.bumpstobabes.detail.item;

import com.jalsania.bumpstobabes.cart.listener.CartCountListener;

class CartNumberListener implements CartCountListener {

    final ItemDetailActivity activity;

    CartNumberListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int newCount) {
        activity.showCartNumberIfNeeded(newCount);
    }

}
