/*
 * Base RecyclerView holder for cart rows. Subclasses fill their views from a CartItem in bind,
 * along with an editing flag. They can show or hide a bottom divider, and they keep a listener
 * that is given the row's WareHouseItem on long press.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

public abstract class CartViewHolder extends RecyclerView.ViewHolder {

    public CartViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(CartItem cartItem, boolean editing);

    public abstract void setLongClickListener(OnItemLongClickListener listener);

    public abstract void setDividerVisible(boolean visible);

    /**
     * Returning true marks the long press as handled.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(WareHouseItem warehouseItem);
    }
}
