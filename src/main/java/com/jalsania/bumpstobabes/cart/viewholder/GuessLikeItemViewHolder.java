/*
 * Wraps a recommendation item view as a cart row. bind feeds the goods from a CartGoodsItem into
 * the view's setupData and ignores other item types, and the long-click and divider hooks are
 * empty.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.item.CartGoodsItem;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeItemView;

/**
 * 购物车猜你喜欢商品ViewHolder
 */
public class GuessLikeItemViewHolder extends CartViewHolder {

    /**
     * The same view that was passed to super, kept with its own type so setupData can be called on
     * it.
     */
    private VerticalGuessLikeItemView itemView;

    public GuessLikeItemViewHolder(VerticalGuessLikeItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bind(CartItem cartItem, boolean isCartEditMode) {
        if (cartItem instanceof CartGoodsItem) {
            itemView.setupData(((CartGoodsItem) cartItem).getItem());
        }
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener longClickListener) {
    }


    @Override
    public void setDividerVisible(boolean isVisible) {

    }
}
