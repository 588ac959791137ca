/*
 * On a pull it turns on the fragment's loading state, asks CartManager to refresh the cart with
 * the fragment as the result listener, then requests the cart notice.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class CartPullRefreshListener implements PullToRefreshView.OnRefreshListener {
    final CartFragment fragment;

    CartPullRefreshListener(CartFragment _this) {
        this.fragment = _this;
    }

    @Override
    public void onRefresh() {
        fragment.changeLoadingStatus(true);
        CartManager.getInstance().addRefreshListener(fragment);
        fragment.requestCartNotice();
    }
}
