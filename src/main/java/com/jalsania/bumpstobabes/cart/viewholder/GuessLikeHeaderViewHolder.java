/*
 * Wraps a recommendation header view as a cart row. bind copies the title only from a
 * CartTitleItem and leaves the header as it was for any other item, and the long-click and divider
 * settings do nothing.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartTitleItem;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeHeaderView;

/**
 * 购物车猜你喜欢标题ViewHolder
 */
public class GuessLikeHeaderViewHolder extends CartViewHolder {
    private VerticalGuessLikeHeaderView headerView;

    public GuessLikeHeaderViewHolder(VerticalGuessLikeHeaderView headerView) {
        super(headerView);
        this.headerView = headerView;
    }

    @Override
    public void bind(CartItem cartItem, boolean isCartEditMode) {
        if (cartItem instanceof CartTitleItem) {
            headerView.setTitle(((CartTitleItem) cartItem).getTitle());
        }
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener longClickListener) {
    }


    @Override
    public void setDividerVisible(boolean isVisible) {

    }
}
