/*
 * Passes a long press on an invalid row to the holder's outside listener, along with the currently
 * bound item. With no listener set it returns false, so the press is not consumed.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

class InvalidSkuLongClickListener implements View.OnLongClickListener
{

    InvalidSkuHolder holder;

    InvalidSkuLongClickListener(InvalidSkuHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v)
    {
        return holder.listener != null && holder.listener.onItemLongClick(holder.item);
    }
}
