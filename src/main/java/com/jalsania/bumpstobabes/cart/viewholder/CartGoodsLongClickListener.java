/*
 * Long-click handler that passes the holder's current mWareHouseItem to mLongClickListener and
 * returns its answer. With no listener set it returns false, so the press is not consumed.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

class CartGoodsLongClickListener implements View.OnLongClickListener {

    final CartSuitInvalidViewHolder holder;

    CartGoodsLongClickListener(CartSuitInvalidViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.mLongClickListener != null) {
            return holder.mLongClickListener.onItemLongClick(holder.mWareHouseItem);
        }
        return false;
    }
}
