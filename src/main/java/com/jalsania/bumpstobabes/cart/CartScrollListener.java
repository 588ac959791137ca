package com.jalsania.bumpstobabes.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CartScrollListener extends RecyclerView.OnScrollListener {
    final CartFragment fragment;

    CartScrollListener(CartFragment _this) {
        super();
        this.fragment = _this;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The button shows once the layout manager's findFirstVisibleItemPosition() reaches getCartItemCount(). Below
        // that it is GONE and takes no space.
        if (fragment.mLayoutManager.findFirstVisibleItemPosition() >= fragment.mCartAdapter.getCartItemCount()) {
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.GONE);
        }
    }
}
