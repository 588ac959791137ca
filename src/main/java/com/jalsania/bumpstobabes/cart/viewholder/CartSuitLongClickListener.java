/*
 * Long-click handler that forwards the holder's current warehouseItem to longClickListener and
 * returns its result. It returns false when no listener is set.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

class CartSuitLongClickListener implements View.OnLongClickListener {

    final CartSuitViewHolder holder;

    CartSuitLongClickListener(CartSuitViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.longClickListener != null) {
            return holder.longClickListener.onItemLongClick(holder.warehouseItem);
        }
        return false;
    }
}
