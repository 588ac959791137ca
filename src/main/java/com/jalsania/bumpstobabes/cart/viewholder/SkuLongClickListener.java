/*
 * Passes a long press on a SKU row to the holder's outside listener, along with the bound item.
 * With no listener set it returns false, so the press is not consumed.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

class SkuLongClickListener implements View.OnLongClickListener{

    SkuHolder holder;

    SkuLongClickListener(SkuHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return holder.listener != null && holder.listener.onItemLongClick(holder.item);
    }
}
