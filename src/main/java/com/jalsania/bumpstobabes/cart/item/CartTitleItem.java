/*
 * Cart list row of view type 9 holding a title string given at construction.
 */
package com.jalsania.bumpstobabes.cart.item;

public class CartTitleItem extends CartItem {

    private String title;

    public CartTitleItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 9;
    }

    public String getTitle() {
        return title;
    }
}
