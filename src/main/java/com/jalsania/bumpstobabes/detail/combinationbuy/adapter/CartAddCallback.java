/*
 * Reacts to the outcome of adding a combination plan to the cart. On success it shows a fixed
 * toast and shakes the cart icon of the summary row that started the add.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.utils.ToastUtils;

class CartAddCallback implements CartManager.CartOperationCallback {

    final SummaryViewHolder holder;

    CartAddCallback(SummaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("已加入购物车，再次点击加入购物车可再买一套~");
        holder.shakeCartIcon();
    }

    @Override
    public void onFailure(String tip) {
        if (!TextUtils.isEmpty(tip)) {

        }
    }
}
