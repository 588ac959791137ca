/*
 * Scrolls the cart fragment's RecyclerView straight back to position 0 when the fast-navigate
 * button is pressed; CartScrollListener decides when the button shows.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class CartFastNavigateListener implements FastNavigateButton.OnFastNavigateClickListener {
    final CartFragment fragment;

    CartFastNavigateListener(CartFragment _this) {
        this.fragment = _this;
    }

    @Override
    public void onFastNavigateClick() {
        fragment.mRecyclerView.scrollToPosition(0);
    }
}
